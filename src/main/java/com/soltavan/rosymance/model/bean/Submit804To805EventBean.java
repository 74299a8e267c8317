package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Highlights exposure event (804 proactive, 805 passive): the book, the chapter being read and the
 * chapter whose highlight is shown.
 */
public class Submit804To805EventBean implements Serializable {
    private String book_id;
    private String chapter_id;
    private String chapter_id_point;

    public String getBook_id() {
        return book_id;
    }
    public String getChapter_id() {
        return chapter_id;
    }
    public String getChapter_id_point() {
        return chapter_id_point;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }
    public void setChapter_id_point(String chapter_id_point) {
        this.chapter_id_point = chapter_id_point;
    }
}
