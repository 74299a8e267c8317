/*
 * Bundles a coin-balance bean (UserCoinsBean) with a subscription bean (SubscriptionInfo) and an
 * int maximum discount ratio, so one serializable object carries all three.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class SubsWithCoinInfoBean implements Serializable {

    private int maxDiscountRatio;
    /**
     * Both nested beans stay null until their setters are called, so code that calls
     * getRefreshCoins or getSubscriptionInfo must handle null.
     */
    private UserCoinsBean refreshCoins;
    private SubscriptionInfo subscriptionInfo;

    public int getMaxDiscountRatio() {
        return this.maxDiscountRatio;
    }

    public UserCoinsBean getRefreshCoins() {
        return this.refreshCoins;
    }

    public SubscriptionInfo getSubscriptionInfo() {
        return this.subscriptionInfo;
    }

    public void setMaxDiscountRatio(int maxDiscountRatio) {
        this.maxDiscountRatio = maxDiscountRatio;
    }

    public void setRefreshCoins(UserCoinsBean refreshCoins) {
        this.refreshCoins = refreshCoins;
    }

    public void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }
}
