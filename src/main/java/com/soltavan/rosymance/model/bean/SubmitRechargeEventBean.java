/*
 * Serializable bean that holds one base set of values alongside two numbered sets, suffixed _1 and
 * _2, each with its own amount, hot, increase_per, percent and product_id. The getters and setters
 * only copy values in and out. Nothing ties a numbered set to the base fields or to the other set,
 * so the caller must keep each suffix's fields describing the same entry. Unset fields stay null
 * or 0.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class SubmitRechargeEventBean implements Serializable {
    private String activity;

    /**
     * The three amounts are floats, so a value such as 9.99 is kept with binary rounding rather
     * than exactly.
     */
    private float amount;
    private float amount_1;
    private float amount_2;

    private String book_id;
    private String chapter_id;

    /**
     * hot_1 and hot_2 are ints with no range check, so any integer that is set is returned
     * unchanged.
     */
    private int hot_1;
    private int hot_2;

    private int increase_per_1;
    private int increase_per_2;

    /**
     * percent_1 and percent_2 hold whole numbers. A caller with 12.5 must round it before calling
     * setPercent_1, because the int parameter cannot take a fraction without a cast.
     */
    private int percent_1;
    private int percent_2;

    private int point;

    private String product_id;
    private String product_id_1;
    private String product_id_2;

    public String getActivity() {
        return activity;
    }
    public float getAmount() {
        return amount;
    }
    public float getAmount_1() {
        return amount_1;
    }
    public float getAmount_2() {
        return amount_2;
    }
    public String getBook_id() {
        return book_id;
    }
    public String getChapter_id() {
        return chapter_id;
    }
    public int getHot_1() {
        return hot_1;
    }
    public int getHot_2() {
        return hot_2;
    }
    public int getIncrease_per_1() {
        return increase_per_1;
    }
    public int getIncrease_per_2() {
        return increase_per_2;
    }
    public int getPercent_1() {
        return percent_1;
    }
    public int getPercent_2() {
        return percent_2;
    }
    public int getPoint() {
        return point;
    }
    public String getProduct_id() {
        return product_id;
    }
    public String getProduct_id_1() {
        return product_id_1;
    }
    public String getProduct_id_2() {
        return product_id_2;
    }
    public void setActivity(String activity) {
        this.activity = activity;
    }
    public void setAmount(float amount) {
        this.amount = amount;
    }
    public void setAmount_1(float amount_1) {
        this.amount_1 = amount_1;
    }
    public void setAmount_2(float amount_2) {
        this.amount_2 = amount_2;
    }
    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }
    public void setHot_1(int hot_1) {
        this.hot_1 = hot_1;
    }
    public void setHot_2(int hot_2) {
        this.hot_2 = hot_2;
    }
    public void setIncrease_per_1(int increase_per_1) {
        this.increase_per_1 = increase_per_1;
    }
    public void setIncrease_per_2(int increase_per_2) {
        this.increase_per_2 = increase_per_2;
    }
    public void setPercent_1(int percent_1) {
        this.percent_1 = percent_1;
    }
    public void setPercent_2(int percent_2) {
        this.percent_2 = percent_2;
    }
    public void setPoint(int point) {
        this.point = point;
    }
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    public void setProduct_id_1(String product_id_1) {
        this.product_id_1 = product_id_1;
    }
    public void setProduct_id_2(String product_id_2) {
        this.product_id_2 = product_id_2;
    }
}
