/*
 * Holds one event's values as a mutable, serializable bean. Each private field has a matching
 * getter and setter that store and return it unchanged, with no validation, so callers fill it
 * through setters and read it back the same way.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class Submit603EventBean implements Serializable {
    /**
     * Amount is a float, so a decimal value such as 4.99 is kept with binary rounding rather than
     * exactly. Point beside it is a whole-number int.
     */
    private float amount;
    private String book_id;
    private String chapter_id;
    private String code;
    private int point;
    private String product_id;
    private String result;

    public float getAmount() {
        return amount;
    }
    public String getBook_id() {
        return book_id;
    }
    public String getChapter_id() {
        return chapter_id;
    }
    public String getCode() {
        return code;
    }
    public int getPoint() {
        return point;
    }
    public String getProduct_id() {
        return product_id;
    }
    public String getResult() {
        return result;
    }
    public void setAmount(float amount) {
        this.amount = amount;
    }
    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setPoint(int point) {
        this.point = point;
    }
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    public void setResult(String result) {
        this.result = result;
    }
}
