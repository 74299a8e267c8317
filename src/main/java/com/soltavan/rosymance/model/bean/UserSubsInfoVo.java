/*
 * Describes one subscription product for a user: its product id string, bonus ratio, unlock
 * discount and subscription status. UserSubsInfoDataBean reads userSubStatus to derive its
 * huge-bonus and premium-discount statuses, treating a status of 1 as subscribed and matching
 * googleSubsNo against a fixed product id.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class UserSubsInfoVo implements Serializable {
    private String googleSubsNo;
    private int maxBonusRatio;
    private int unlockDiscount;
    private int userSubStatus;

    public String getGoogleSubsNo() {
        return this.googleSubsNo;
    }

    public int getMaxBonusRatio() {
        return this.maxBonusRatio;
    }

    public int getUnlockDiscount() {
        return this.unlockDiscount;
    }

    public int getUserSubStatus() {
        return this.userSubStatus;
    }

    public void setGoogleSubsNo(String googleSubsNo) {
        this.googleSubsNo = googleSubsNo;
    }

    public void setMaxBonusRatio(int maxBonusRatio) {
        this.maxBonusRatio = maxBonusRatio;
    }

    public void setUnlockDiscount(int unlockDiscount) {
        this.unlockDiscount = unlockDiscount;
    }

    public void setUserSubStatus(int userSubStatus) {
        this.userSubStatus = userSubStatus;
    }
}
