/*
 * Serializable preview of one chapter: the book and chapter numbers, the preview text, a coin
 * cost, a maximum free-coins rate and an auto-unlock flag, each with a plain getter and setter.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class BookChapterPreviewBean implements Serializable {

    /**
     * An int, not a boolean; unset, it reads 0.
     */
    private int autoUnlock;
    private String bookNo;
    private String chapterNo;
    private String chapterPreview;
    /**
     * Held as a long, so coin amounts beyond the int range fit.
     */
    private long coins;
    /**
     * A float with no bounds checked here; an unset rate reads 0.0.
     */
    private float maxFreeCoinsRate;

    public int getAutoUnlock() {
        return autoUnlock;
    }

    public String getBookNo() {
        return bookNo;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public String getChapterPreview() {
        return chapterPreview;
    }

    public long getCoins() {
        return coins;
    }

    public float getMaxFreeCoinsRate() {
        return maxFreeCoinsRate;
    }

    public void setAutoUnlock(int autoUnlock) {
        this.autoUnlock = autoUnlock;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setChapterNo(String chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setChapterPreview(String chapterPreview) {
        this.chapterPreview = chapterPreview;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setMaxFreeCoinsRate(float maxFreeCoinsRate) {
        this.maxFreeCoinsRate = maxFreeCoinsRate;
    }
}
