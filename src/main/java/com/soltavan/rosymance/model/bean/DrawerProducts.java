/*
 * Drawer purchase offer: recommended GoodsBean products, a DrawerSubsBean subscription block, the
 * last subscribed product number and an int status for the unlock-chapter popup. The subscription
 * block exposes its first product through DrawerSubsBean.getCurrentSubs.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;
import java.util.List;

public class DrawerProducts implements Serializable {

    private String lastSubCommodityNo;//上一次订阅的产品编号
    private List<GoodsBean>  recommendedProducts;
    private int  skipChapterUnlockStatus;//解锁章节弹框是否弹出
    /**
     * Both this and recommendedProducts stay null until set; no defaults are created.
     */
    private DrawerSubsBean  subscriptionProduct;
    public String getLastSubCommodityNo() {
        return lastSubCommodityNo;
    }

    public List<GoodsBean> getRecommendedProducts() {
        return recommendedProducts;
    }

    public int getSkipChapterUnlockStatus() {
        return skipChapterUnlockStatus;
    }

    public DrawerSubsBean getSubscriptionProduct() {
        return subscriptionProduct;
    }

    public void setLastSubCommodityNo(String lastSubCommodityNo) {
        this.lastSubCommodityNo = lastSubCommodityNo;
    }

    public void setRecommendedProducts(List<GoodsBean> recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }

    public void setSkipChapterUnlockStatus(int skipChapterUnlockStatus) {
        this.skipChapterUnlockStatus = skipChapterUnlockStatus;
    }

    public void setSubscriptionProduct(DrawerSubsBean subscriptionProduct) {
        this.subscriptionProduct = subscriptionProduct;
    }
}
