/*
 * Serializable bean describing one auto-renewal subscription entry, with its identifiers, times
 * stored as Strings, a numeric amount and a status. Most accessors copy fields in and out
 * unchanged. getType_pri instead passes the stored type_pri and googleSubsNo to
 * SubscriptionNameUtils.resolveType and writes the result back before returning it.
 */
package com.soltavan.rosymance.model.bean;

import util.SubscriptionNameUtils;

import java.io.Serializable;

public class SubsAutoRenewalItem implements Serializable {
    private String commodityNo;
    private float deductionAmount;
    private String expiredTime;
    private String googleSubsNo;
    private String nextDeductTime;
    private String orderNo;
    private String subsName;
    private String subscribedTime;
    /**
     * This class declares no setter for type_pri, so it starts at 0 and its own code changes it
     * only inside getType_pri.
     */
    private int type_pri;
    private int userSubStatus;

    public String getCommodityNo() {
        return commodityNo;
    }
    public float getDeductionAmount() {
        return deductionAmount;
    }
    public String getExpiredTime() {
        return expiredTime;
    }
    public String getGoogleSubsNo() {
        return googleSubsNo;
    }
    public String getNextDeductTime() {
        return nextDeductTime;
    }
    public String getOrderNo() {
        return orderNo;
    }
    public String getSubsName() {
        return subsName;
    }
    public String getSubscribedTime() {
        return subscribedTime;
    }
    /**
     * The result is stored in type_pri, so the next call feeds the previous result back into
     * resolveType. A googleSubsNo set after the first call is seen only on a later call.
     */
    public int getType_pri() {
        return type_pri = SubscriptionNameUtils.resolveType(type_pri, googleSubsNo);
    }
    public int getUserSubStatus() {
        return userSubStatus;
    }
    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }
    public void setDeductionAmount(float deductionAmount) {
        this.deductionAmount = deductionAmount;
    }
    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }
    public void setGoogleSubsNo(String googleSubsNo) {
        this.googleSubsNo = googleSubsNo;
    }
    public void setNextDeductTime(String nextDeductTime) {
        this.nextDeductTime = nextDeductTime;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setSubsName(String subsName) {
        this.subsName = subsName;
    }
    public void setSubscribedTime(String subscribedTime) {
        this.subscribedTime = subscribedTime;
    }
    public void setUserSubStatus(int userSubStatus) {
        this.userSubStatus = userSubStatus;
    }
}
