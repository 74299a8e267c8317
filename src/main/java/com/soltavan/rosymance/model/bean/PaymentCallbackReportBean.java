/*
 * Report of a billing callback: the billing result and purchases as text, an int event type, a
 * JSON payload and a report time, all stored without checks.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: (支付回调上报)<br/>
 */
public class PaymentCallbackReportBean implements Serializable {

    /**
     * billingResult and purchases are Strings, so billing objects must be turned into text before
     * they are set.
     */
    private String  billingResult;
    /**
     * An int code whose values are chosen by the caller; nothing here maps them.
     */
    private int  eventType;
    private String  purchases;
    private String  reportJson;//上报数据（JSON字符串）
    private long  reportTime;//上报时间


    public String getBillingResult() {
        return billingResult;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPurchases() {
        return purchases;
    }

    public String getReportJson() {
        return reportJson;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setBillingResult(String billingResult) {
        this.billingResult = billingResult;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setPurchases(String purchases) {
        this.purchases = purchases;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
