/*
 * Serializable bean describing one subscription product: pricing, coin counts, discount values,
 * status and a Google Play Billing ProductDetails object. Plain accessors copy values in and out
 * unchanged. getType_pri resolves type_pri through SubscriptionNameUtils.resolveType using
 * googleSubsNo and stores the result, so its answer can change after setGoogleSubsNo or
 * setType_pri. SubsProductDataBean holds a list of these.
 */
package com.soltavan.rosymance.model.bean;

import com.android.billingclient.api.ProductDetails;

import util.SubscriptionNameUtils;

import java.io.Serializable;

public class SubsProductBean implements Serializable {
    private int bookCoins;
    private String claimedCheckInBonus;
    /**
     * commodityAmount is a float, so a value such as 4.99 is kept with binary rounding rather than
     * exactly.
     */
    private float commodityAmount;
    private String commodityNo;
    private String googleSubsNo;
    /**
     * Holds a ProductDetails object from the Play Billing library. It stays null until
     * setGpProductDetail is called, so readers must check it before use.
     */
    private ProductDetails gpProductDetail;
    private int maxBonusRatio;
    /**
     * maxFreeCoins, perFreeCoins and totalCoins are longs while bookCoins is an int. Only the long
     * fields can hold counts above 2,147,483,647.
     */
    private long maxFreeCoins;
    private int monthMaxCount;
    private long perFreeCoins;
    private String subsExpirationDate;
    private String subsName;
    private long totalCoins;
    /**
     * Set explicitly to 0, the same as Java's default. getType_pri passes this value to
     * resolveType until setType_pri or an earlier getType_pri call replaces it.
     */
    private int type_pri = 0;
    private int unlockDiscount;
    private int userSubStatus;

    public int getBookCoins() {
        return bookCoins;
    }
    public String getClaimedCheckInBonus() {
        return claimedCheckInBonus;
    }
    public float getCommodityAmount() {
        return commodityAmount;
    }
    public String getCommodityNo() {
        return commodityNo;
    }
    public String getGoogleSubsNo() {
        return googleSubsNo;
    }
    public ProductDetails getGpProductDetail() {
        return gpProductDetail;
    }
    public int getMaxBonusRatio() {
        return maxBonusRatio;
    }
    public long getMaxFreeCoins() {
        return maxFreeCoins;
    }
    public int getMonthMaxCount() {
        return monthMaxCount;
    }
    public long getPerFreeCoins() {
        return perFreeCoins;
    }
    public String getSubsExpirationDate() {
        return subsExpirationDate;
    }
    public String getSubsName() {
        return subsName;
    }
    public long getTotalCoins() {
        return totalCoins;
    }
    /**
     * This getter has a side effect: it overwrites type_pri with the resolved value. A value given
     * to setType_pri is therefore replaced by whatever resolveType returns on the next read.
     */
    public int getType_pri() {
        return type_pri = SubscriptionNameUtils.resolveType(type_pri, googleSubsNo);
    }
    public int getUnlockDiscount() {
        return unlockDiscount;
    }
    public int getUserSubStatus() {
        return userSubStatus;
    }
    public void setBookCoins(int bookCoins) {
        this.bookCoins = bookCoins;
    }
    public void setClaimedCheckInBonus(String claimedCheckInBonus) {
        this.claimedCheckInBonus = claimedCheckInBonus;
    }
    public void setCommodityAmount(float commodityAmount) {
        this.commodityAmount = commodityAmount;
    }
    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }
    public void setGoogleSubsNo(String googleSubsNo) {
        this.googleSubsNo = googleSubsNo;
    }
    public void setGpProductDetail(ProductDetails gpProductDetail) {
        this.gpProductDetail = gpProductDetail;
    }
    public void setMaxBonusRatio(int maxBonusRatio) {
        this.maxBonusRatio = maxBonusRatio;
    }
    public void setMaxFreeCoins(long maxFreeCoins) {
        this.maxFreeCoins = maxFreeCoins;
    }
    public void setMonthMaxCount(int monthMaxCount) {
        this.monthMaxCount = monthMaxCount;
    }
    public void setPerFreeCoins(long perFreeCoins) {
        this.perFreeCoins = perFreeCoins;
    }
    public void setSubsExpirationDate(String subsExpirationDate) {
        this.subsExpirationDate = subsExpirationDate;
    }
    public void setSubsName(String subsName) {
        this.subsName = subsName;
    }
    public void setTotalCoins(long totalCoins) {
        this.totalCoins = totalCoins;
    }
    public void setType_pri(int type_pri) {
        this.type_pri = type_pri;
    }
    public void setUnlockDiscount(int unlockDiscount) {
        this.unlockDiscount = unlockDiscount;
    }
    public void setUserSubStatus(int userSubStatus) {
        this.userSubStatus = userSubStatus;
    }
}
