/*
 * Groups book and chapter identifiers, a product identifier and numeric values into one
 * serializable bean. Each accessor pair only reads or replaces its own field, and no field affects
 * another.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class Submit606To8EventBean implements Serializable {
    private float amount;
    private String book_id;
    private String chapter_id;
    /**
     * lucky_bonus_typ is an int with no range check, so any integer the caller sets is kept and
     * returned unchanged.
     */
    private int lucky_bonus_typ;
    private int percent;
    private String product_id;

    public float getAmount() {
        return amount;
    }
    public String getBook_id() {
        return book_id;
    }
    public String getChapter_id() {
        return chapter_id;
    }
    public int getLucky_bonus_typ() {
        return lucky_bonus_typ;
    }
    public int getPercent() {
        return percent;
    }
    public String getProduct_id() {
        return product_id;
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
    public void setLucky_bonus_typ(int lucky_bonus_typ) {
        this.lucky_bonus_typ = lucky_bonus_typ;
    }
    public void setPercent(int percent) {
        this.percent = percent;
    }
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
