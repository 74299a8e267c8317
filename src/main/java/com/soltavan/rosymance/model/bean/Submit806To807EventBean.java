/*
 * Serializable bean that gathers many independent values for one event: String identifiers, int
 * counters and flags, and float amounts. Each getter returns its field exactly as stored and each
 * setter replaces it. There is no validation, no derived value and no link between fields, so the
 * bean is only as consistent as the caller that fills it. Fields that are never set keep Java
 * defaults: null for Strings and 0 or 0.0 for numbers.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class Submit806To807EventBean implements Serializable {
    private String activity;
    /**
     * The three float fields, amount, sub_amount and topup_1st, hold fractional values with binary
     * rounding, so a value such as 0.1 is not stored exactly.
     */
    private float amount;
    private String book_id;
    private String chapter_id;
    private String highlights_chapter;
    private int increase_per;
    /**
     * jump_unlock is an int, not a boolean, so values other than 0 and 1 are stored as given.
     */
    private int jump_unlock;
    private int percent;
    private int point;
    private String product_id;
    private float sub_amount;
    private String sub_product_id;
    /**
     * subscribed_product_id_lasttime is a field of its own, apart from product_id and
     * sub_product_id. The bean never copies one of them into another.
     */
    private String subscribed_product_id_lasttime;
    private float topup_1st;

    public String getActivity() {
        return activity;
    }

    public float getAmount() {
        return amount;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getHighlights_chapter() {
        return highlights_chapter;
    }

    public int getIncrease_per() {
        return increase_per;
    }

    public int getJump_unlock() {
        return jump_unlock;
    }

    public int getPercent() {
        return percent;
    }

    public int getPoint() {
        return point;
    }

    public String getProduct_id() {
        return product_id;
    }

    public float getSub_amount() {
        return sub_amount;
    }

    public String getSub_product_id() {
        return sub_product_id;
    }

    public String getSubscribed_product_id_lasttime() {
        return subscribed_product_id_lasttime;
    }

    public float getTopup_1st() {
        return topup_1st;
    }

    public void setActivity(String activity) {
        this.activity = activity;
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

    public void setHighlights_chapter(String highlights_chapter) {
        this.highlights_chapter = highlights_chapter;
    }

    public void setIncrease_per(int increase_per) {
        this.increase_per = increase_per;
    }

    public void setJump_unlock(int jump_unlock) {
        this.jump_unlock = jump_unlock;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSub_amount(float sub_amount) {
        this.sub_amount = sub_amount;
    }

    public void setSub_product_id(String sub_product_id) {
        this.sub_product_id = sub_product_id;
    }

    public void setSubscribed_product_id_lasttime(String subscribed_product_id_lasttime) {
        this.subscribed_product_id_lasttime = subscribed_product_id_lasttime;
    }

    public void setTopup_1st(float topup_1st) {
        this.topup_1st = topup_1st;
    }
}
