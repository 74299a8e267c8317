/*
 * Record submitted to match an order number with a Google Play product id and purchase token.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: (提交下单记录匹配谷歌订单)<br/>
 */
public class RechargeRecordBean implements Serializable {

    /**
     * All three fields are plain strings with no checks; a null stays null.
     */
    private String googleProductId;//第三方商品编码
    private String purchaseToken;//购买结果返回的谷歌购买凭证
    private String transNo;//中台订单号


    public String getGoogleProductId() {
        return googleProductId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
