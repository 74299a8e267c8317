/*
 * Carries a serializable set of fields for one event, mixing text values held as Strings with
 * numbers held as int and float. Every getter returns its field as stored and every setter
 * overwrites it, with no checks, defaults or derived values. Strings that are never set stay null
 * and numbers stay 0.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class Submit604EventBean implements Serializable {
    private String activity;
    /**
     * Amount is the only float here, while percent and increase_per are ints. A value of 12.5 fits
     * this field but must be rounded by the caller before it goes into those int setters.
     */
    private float amount;
    private String book_id;
    private String chapter_id;
    private String from;
    private String highlights_chapter;
    private int increase_per;
    private int percent;
    private int point;
    private String product_id;
    /**
     * Although it is named like a flag, this is a plain int with no range check. Any value, not
     * just 0 or 1, is stored and returned as given.
     */
    private int reader_lucky_bonus_pop_up;
    private String reason;
    private String result;
    /**
     * Type is a String, not an enum, so any text is accepted, including null or empty.
     */
    private String type;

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
    public String getFrom() {
        return from;
    }
    public String getHighlights_chapter() {
        return highlights_chapter;
    }
    public int getIncrease_per() {
        return increase_per;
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
    public int getReader_lucky_bonus_pop_up() {
        return reader_lucky_bonus_pop_up;
    }
    public String getReason() {
        return reason;
    }
    public String getResult() {
        return result;
    }
    public String getType() {
        return type;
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
    public void setFrom(String from) {
        this.from = from;
    }
    public void setHighlights_chapter(String highlights_chapter) {
        this.highlights_chapter = highlights_chapter;
    }
    public void setIncrease_per(int increase_per) {
        this.increase_per = increase_per;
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
    public void setReader_lucky_bonus_pop_up(int reader_lucky_bonus_pop_up) {
        this.reader_lucky_bonus_pop_up = reader_lucky_bonus_pop_up;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public void setType(String type) {
        this.type = type;
    }
}
