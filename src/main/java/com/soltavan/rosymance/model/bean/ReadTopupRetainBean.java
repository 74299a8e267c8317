/*
 * Top-up popup data from reading: whether the user has recharged, a purchase type code and one
 * recommended product.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: (阅读充值弹框回传数据)<br/>
 */
public class ReadTopupRetainBean implements Serializable {

    private int  hasRecharge;//是否充值
    private int  purchaseType;//购买类型
    /**
     * Reuses GoodsBean, so its display getters such as getShowAmount apply; it stays null until
     * set.
     */
    private GoodsBean  recommendedProduct;//推荐产品信息


    public int getHasRecharge() {
        return hasRecharge;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public GoodsBean getRecommendedProduct() {
        return recommendedProduct;
    }

    public void setHasRecharge(int hasRecharge) {
        this.hasRecharge = hasRecharge;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setRecommendedProduct(GoodsBean recommendedProduct) {
        this.recommendedProduct = recommendedProduct;
    }
}
