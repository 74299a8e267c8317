/*
 * Carries a user's subscription flags and ratios for one userNo as plain int and String fields
 * with matching getters and setters. UserSubsInfoDataBean has the same five scalar fields, but its
 * getters can derive values from a product list. Here every getter returns the stored value
 * directly.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class SubscriptionInfo implements Serializable {
    /**
     * Each int status is 0 until it is set.
     */
    private int hugeBonusStatus;
    private int maxBonusRatio;
    private int premiumDiscountStatus;
    private int unlockDiscount;
    private String userNo;

    public int getHugeBonusStatus() {
        return this.hugeBonusStatus;
    }

    public int getMaxBonusRatio() {
        return this.maxBonusRatio;
    }

    public int getPremiumDiscountStatus() {
        return this.premiumDiscountStatus;
    }

    public int getUnlockDiscount() {
        return this.unlockDiscount;
    }

    public String getUserNo() {
        return this.userNo;
    }

    public void setHugeBonusStatus(int hugeBonusStatus) {
        this.hugeBonusStatus = hugeBonusStatus;
    }

    public void setMaxBonusRatio(int maxBonusRatio) {
        this.maxBonusRatio = maxBonusRatio;
    }

    public void setPremiumDiscountStatus(int premiumDiscountStatus) {
        this.premiumDiscountStatus = premiumDiscountStatus;
    }

    public void setUnlockDiscount(int unlockDiscount) {
        this.unlockDiscount = unlockDiscount;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
