/*
 * Preview chapter entry: book and chapter numbers, orderBy and point ints, position_pri, and the
 * preview text in wonderContent.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description:  試閲章节
 */
public class PointPreviewBean implements Serializable {

    private String bookNo;
    private String chapterNo;
    /**
     * Kept as a raw int; no sorting happens in this class.
     */
    private int orderBy;
    private int point;
    /**
     * The field, getter and setter all keep the underscore, so position_pri is used as written
     * wherever it is mapped by field or accessor.
     */
    private int position_pri;
    /**
     * Stored as given; nothing here trims or checks its length.
     */
    private String wonderContent;

    public String getBookNo() {
        return bookNo;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public int getPoint() {
        return point;
    }

    public int getPosition_pri() {
        return position_pri;
    }

    public String getWonderContent() {
        return wonderContent;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setChapterNo(String chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPosition_pri(int position_pri) {
        this.position_pri = position_pri;
    }

    public void setWonderContent(String wonderContent) {
        this.wonderContent = wonderContent;
    }
}
