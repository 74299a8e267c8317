/*
 * Holds a chapter record: book and chapter numbers, title, order position, content location
 * fields, lock, payment and active statuses, an order token, a transaction number and a secret
 * key. Each accessor reads or writes one field directly, and nothing is validated or derived. Any
 * field left unset is null for strings and 0 for numbers.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class UnlockResBean implements Serializable {
    private int active;
    private String bookNo;
    private String chapterNo;
    private String contentUrl;
    private String googleOrderToken;
    private long id;
    /**
     * lockStatus and paymentStatus are raw ints whose meaning comes from the code that fills them.
     * A value of 0 is also what an unset field holds, so the two cases look the same.
     */
    private int lockStatus;
    private int orderBy;
    private String ossObjectKey;

    /**
     * This getter comes before the paymentStatus field it reads. Java lets a method use a field
     * declared later in the class body, so the order has no effect.
     */
    public int getPaymentStatus() {
        return this.paymentStatus;
    }

    private int paymentStatus;
    /**
     * secretKey is an ordinary non-transient String field, so it is written into the object's
     * serialized form like every other field.
     */
    private String secretKey;
    private String title;
    private String transNo;

    public int getActive() {
        return this.active;
    }

    public String getBookNo() {
        return this.bookNo;
    }

    public String getChapterNo() {
        return this.chapterNo;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public String getGoogleOrderToken() {
        return this.googleOrderToken;
    }

    public long getId() {
        return this.id;
    }

    public int getLockStatus() {
        return this.lockStatus;
    }

    public int getOrderBy() {
        return this.orderBy;
    }

    public String getOssObjectKey() {
        return this.ossObjectKey;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTransNo() {
        return this.transNo;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setChapterNo(String chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setGoogleOrderToken(String googleOrderToken) {
        this.googleOrderToken = googleOrderToken;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setOssObjectKey(String ossObjectKey) {
        this.ossObjectKey = ossObjectKey;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
