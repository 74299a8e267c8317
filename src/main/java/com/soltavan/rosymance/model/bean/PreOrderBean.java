/*
 * Result of pre-ordering, carrying only the transaction number string.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: (预下单)<br/>
 */
public class PreOrderBean implements Serializable {

    private String transNo;//交易单号

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
