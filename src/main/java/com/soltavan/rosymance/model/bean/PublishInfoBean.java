/*
 * Update info for one book: its number and the chapter update time.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: 更新数据（Dto）
 */
public class PublishInfoBean implements Serializable {

     private String bookNo;
     /**
      * Held as a String, so any date comparison needs parsing by the caller.
      */
     private String chapterUpdateTime;

    public String getBookNo() {
        return bookNo;
    }

    public String getChapterUpdateTime() {
        return chapterUpdateTime;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setChapterUpdateTime(String chapterUpdateTime) {
        this.chapterUpdateTime = chapterUpdateTime;
    }
}
