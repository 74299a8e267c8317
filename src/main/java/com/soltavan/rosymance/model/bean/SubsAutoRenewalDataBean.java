/*
 * Serializable bean that pairs a user's profile values with a list of SubsAutoRenewalItem entries
 * and two status-and-expiry pairs. The getters and setters move values in and out unchanged. The
 * list is held by reference, so a caller that adds to the list returned by getAutoRenewal also
 * changes this bean's contents.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubsAutoRenewalDataBean implements Serializable {
    /**
     * This is null until setAutoRenewal is called, so readers must handle null as well as an empty
     * list.
     */
    private ArrayList<SubsAutoRenewalItem> autoRenewal;
    private String headUrl;
    /**
     * Expiry times are Strings, not parsed dates, so their format is whatever the caller supplies.
     */
    private String hugeBonusExpiredTime;
    private int hugeBonusStatus;
    private String nickName;
    private String premiumDiscountExpiredTime;
    private int premiumDiscountStatus;
    private String userNo;

    public ArrayList<SubsAutoRenewalItem> getAutoRenewal() {
        return autoRenewal;
    }
    public String getHeadUrl() {
        return headUrl;
    }
    public String getHugeBonusExpiredTime() {
        return hugeBonusExpiredTime;
    }
    public int getHugeBonusStatus() {
        return hugeBonusStatus;
    }
    public String getNickName() {
        return nickName;
    }
    public String getPremiumDiscountExpiredTime() {
        return premiumDiscountExpiredTime;
    }
    public int getPremiumDiscountStatus() {
        return premiumDiscountStatus;
    }
    public String getUserNo() {
        return userNo;
    }
    public void setAutoRenewal(ArrayList<SubsAutoRenewalItem> autoRenewal) {
        this.autoRenewal = autoRenewal;
    }
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    public void setHugeBonusExpiredTime(String hugeBonusExpiredTime) {
        this.hugeBonusExpiredTime = hugeBonusExpiredTime;
    }
    public void setHugeBonusStatus(int hugeBonusStatus) {
        this.hugeBonusStatus = hugeBonusStatus;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public void setPremiumDiscountExpiredTime(String premiumDiscountExpiredTime) {
        this.premiumDiscountExpiredTime = premiumDiscountExpiredTime;
    }
    public void setPremiumDiscountStatus(int premiumDiscountStatus) {
        this.premiumDiscountStatus = premiumDiscountStatus;
    }
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
