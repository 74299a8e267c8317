/*
 * Packs a book id and its position for a recommend-page tracking event.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * 推荐页书籍埋点信息打包
 */
public class RecommendBookSubmitEventBean implements Serializable {
    /**
     * The lower-case name bookid is kept in the field and in both accessors.
     */
    private String bookid;
    private int position;

    public String getBookid() {
        return bookid;
    }

    public int getPosition() {
        return position;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
