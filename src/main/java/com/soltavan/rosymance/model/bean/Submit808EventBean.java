/*
 * Serializable bean of five String values, including a user identifier and two chapter
 * identifiers, each kept and returned exactly as set.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class Submit808EventBean implements Serializable {
    private String book_id;
    /**
     * chapter_id_cur and chapter_id_tar are independent. The code checks neither that they differ
     * nor that either belongs to book_id.
     */
    private String chapter_id_cur;
    private String chapter_id_tar;
    private String type;
    private String user_id;

    public String getBook_id() {
        return book_id;
    }
    public String getChapter_id_cur() {
        return chapter_id_cur;
    }
    public String getChapter_id_tar() {
        return chapter_id_tar;
    }
    public String getType() {
        return type;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
    public void setChapter_id_cur(String chapter_id_cur) {
        this.chapter_id_cur = chapter_id_cur;
    }
    public void setChapter_id_tar(String chapter_id_tar) {
        this.chapter_id_tar = chapter_id_tar;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
