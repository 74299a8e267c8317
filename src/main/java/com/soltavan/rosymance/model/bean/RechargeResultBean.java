/*
 * Purchase result: the Google order token, an int payment status and the transaction number.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: (购买结果)<br/>
 */
public class RechargeResultBean implements Serializable {

    private String googleOrderToken;//谷歌订单号
    /**
     * Kept as an int code; nothing here names or checks its values.
     */
    private int paymentStatus;//购买结果
    private String transNo;//交易单号

    public String getGoogleOrderToken() {
        return googleOrderToken;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setGoogleOrderToken(String googleOrderToken) {
        this.googleOrderToken = googleOrderToken;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
