/*
 * Holds one subscription record as plain serializable data: the subscription name, its order
 * number, the deducted amount and three times kept as strings. Each getter and setter reads or
 * writes one field directly, and nothing is checked or converted, so the time strings keep
 * whatever format the caller stores.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class SubsRecordBean implements Serializable {
    /**
     * A float holds decimal amounts only approximately, so 0.1f, for example, is not exactly 0.1.
     */
    private float deductionAmount;
    private String expiredTime;
    private String nextDeductTime;
    private String orderNo;
    private String subsName;
    private String subscribedTime;

    public float getDeductionAmount() {
        return this.deductionAmount;
    }

    public String getExpiredTime() {
        return this.expiredTime;
    }

    public String getNextDeductTime() {
        return this.nextDeductTime;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getSubsName() {
        return this.subsName;
    }

    public String getSubscribedTime() {
        return this.subscribedTime;
    }

    public void setDeductionAmount(float deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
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
}
