/*
 * Serializable bean of four String identifiers, one for a book and three for chapters. Each is
 * read and written through its own getter and setter with no checks.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class Submit801To803EventBean implements Serializable {
    private String book_id;
    private String chapter_id;
    /**
     * chapter_id_1 and chapter_id_2 are separate from chapter_id. Setting one never changes the
     * others, and all three start null.
     */
    private String chapter_id_1;
    private String chapter_id_2;

    public String getBook_id() {
        return book_id;
    }
    public String getChapter_id() {
        return chapter_id;
    }
    public String getChapter_id_1() {
        return chapter_id_1;
    }
    public String getChapter_id_2() {
        return chapter_id_2;
    }
    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }
    public void setChapter_id_1(String chapter_id_1) {
        this.chapter_id_1 = chapter_id_1;
    }
    public void setChapter_id_2(String chapter_id_2) {
        this.chapter_id_2 = chapter_id_2;
    }
}
