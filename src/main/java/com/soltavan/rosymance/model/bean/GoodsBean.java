/*
 * Store product for a top-up offer: price, coin amounts and rates, product identifiers, a Google
 * Play ProductDetails and recommendation flags. Display getters turn these into strings:
 * getShowAmount prefixes the price, and the bonus getters fill the book_recharge_bonus string
 * resource through blankj StringUtils. getTempAddCoins and getTempAddBonusCoins split the coins a
 * purchase grants into base and bonus parts. The bonus part uses the same basic-or-free choice as
 * getShowFreeCoins.
 */
package com.soltavan.rosymance.model.bean;

import com.android.billingclient.api.ProductDetails;
import com.blankj.utilcode.util.StringUtils;
import com.soltavan.rosymance.R;

import java.io.Serializable;

/**
 * Description: (商品数据)<br/>
 */
public class GoodsBean implements Serializable {

    /**
     * Stored as a float, so the shown text carries float formatting.
     */
    private float amount;//金额
    private int basicFreeCoins;//基础赠币数
    private int basicRate;//基础获币比例
    private long bookCoins;//获得书币数量
    private String commodityName;//商品名称
    private String commodityNo;//商品编号
    private int commodityType;//商品类型
    private long extraFreeCoins;//额外赠币数
    private int extraRate;//额外赠币比例
    private float firstRechargeAmount;//首次充值金额
    private long freeCoins;//赠币数量
    private int freeCoinsRate;//赠币比例
    /**
     * Set only through setGpProductDetail; no method here reads it besides its getter.
     */
    private ProductDetails gpProductDetail;//Gp商品详情
    private int isRecommended;//是否首页推荐
    private float lastRechargeAmount;//上次充值金额
    private String thirdPartyCommodityNo;//第三方商品编号
    /**
     * Stored as given; nothing here keeps it equal to bookCoins plus the bonus sums.
     */
    private long totalCoins;//币总数

    public float getAmount() {
        return amount;
    }

    public int getBasicFreeCoins() {
        return basicFreeCoins;
    }

    public int getBasicRate() {
        return basicRate;
    }

    public long getBookCoins() {
        return bookCoins;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public long getExtraFreeCoins() {
        return extraFreeCoins;
    }

    public int getExtraRate() {
        return extraRate;
    }

    public float getFirstRechargeAmount() {
        return firstRechargeAmount;
    }

    public long getFreeCoins() {
        return freeCoins;
    }

    public int getFreeCoinsRate() {
        return freeCoinsRate;
    }

    public ProductDetails getGpProductDetail() {
        return gpProductDetail;
    }

    public int getIsRecommended() {
        return isRecommended;
    }

    public float getLastRechargeAmount() {
        return lastRechargeAmount;
    }

    /**
     * Plain concatenation uses Float.toString, so 4.99f gives "US$ 4.99" and 5f gives "US$ 5.0".
     * No currency or locale formatting is applied.
     */
    public String getShowAmount() {
        return "US$ " + amount;
    }

    public String getShowExtraFreeCoins() {
        // Only the extra part is shown; for example, extraFreeCoins 50 fills the resource with
        // "50".
        return StringUtils.getString(R.string.book_recharge_bonus, extraFreeCoins + "");
    }

    public String getShowFreeCoins() {
        // basicFreeCoins wins when it is above 0, else freeCoins is used: basic 0 and free 200
        // fill "200", while basic 120 and free 200 fill "120".
        return StringUtils.getString(R.string.book_recharge_bonus, ((basicFreeCoins > 0 ? basicFreeCoins : freeCoins) + ""));
    }

    /**
     * 赠币总数: 基础赠币加上额外赠币
     */
    public long getTempAddBonusCoins() {
        // Makes the same choice as getShowFreeCoins, then adds extraFreeCoins. Basic 100, free
        // 300, extra 50 give 150; basic 0, free 300, extra 50 give 350. The int basic count is
        // widened to long by the conditional.
        return (basicFreeCoins > 0 ? basicFreeCoins : freeCoins) + extraFreeCoins;
    }

    /**
     * 购买获得的书币数
     */
    public long getTempAddCoins() {
        // Excludes every bonus; add getTempAddBonusCoins for the full grant.
        return bookCoins;
    }

    public String getThirdPartyCommodityNo() {
        return thirdPartyCommodityNo;
    }

    public long getTotalCoins() {
        return totalCoins;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBasicFreeCoins(int basicFreeCoins) {
        this.basicFreeCoins = basicFreeCoins;
    }

    public void setBasicRate(int basicRate) {
        this.basicRate = basicRate;
    }

    public void setBookCoins(long bookCoins) {
        this.bookCoins = bookCoins;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setExtraFreeCoins(long extraFreeCoins) {
        this.extraFreeCoins = extraFreeCoins;
    }

    public void setExtraRate(int extraRate) {
        this.extraRate = extraRate;
    }

    public void setFirstRechargeAmount(float firstRechargeAmount) {
        this.firstRechargeAmount = firstRechargeAmount;
    }

    public void setFreeCoins(long freeCoins) {
        this.freeCoins = freeCoins;
    }

    public void setFreeCoinsRate(int freeCoinsRate) {
        this.freeCoinsRate = freeCoinsRate;
    }

    public void setGpProductDetail(ProductDetails gpProductDetail) {
        this.gpProductDetail = gpProductDetail;
    }

    public void setIsRecommended(int isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setLastRechargeAmount(float lastRechargeAmount) {
        this.lastRechargeAmount = lastRechargeAmount;
    }

    public void setThirdPartyCommodityNo(String thirdPartyCommodityNo) {
        this.thirdPartyCommodityNo = thirdPartyCommodityNo;
    }

    public void setTotalCoins(long totalCoins) {
        this.totalCoins = totalCoins;
    }
}
