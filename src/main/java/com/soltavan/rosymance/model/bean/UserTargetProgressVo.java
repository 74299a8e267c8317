/*
 * Records progress on one activity target: the chapters accumulated, the coins awarded, 0/1
 * completion and collection flags, and the collection time. UserCurrentActivityTaskVo holds a list
 * of these. The accessors store and return values unchanged, so nothing links completionStatus to
 * the chapter count or coinCollectionStatus to the collection time.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * @Description 任务目标进度实体
 */
public class UserTargetProgressVo implements Serializable {

    /**
     * 累积完成的章节数
     */
    private int accumulateChapters;

    /**
     * [未领取-0,已领取-1]
     */
    private int coinCollectionStatus;

    /**
     * 暴莓领取时间
     */
    protected String coinCollectionTime;

    /**
     * 达到该目标奖励的暴莓数
     */
    private int coins;

    /**
     * 完成状态 未完成-0 已完成-1
     */
    private int completionStatus;

    public int getAccumulateChapters() {
        return this.accumulateChapters;
    }

    public int getCoinCollectionStatus() {
        return this.coinCollectionStatus;
    }

    /**
     * coinCollectionTime is protected rather than private, so subclasses and classes in this
     * package can read and write it without going through these accessors.
     */
    public String getCoinCollectionTime() {
        return this.coinCollectionTime;
    }

    public int getCoins() {
        return this.coins;
    }

    public int getCompletionStatus() {
        return this.completionStatus;
    }

    public void setAccumulateChapters(int accumulateChapters) {
        this.accumulateChapters = accumulateChapters;
    }

    public void setCoinCollectionStatus(int coinCollectionStatus) {
        this.coinCollectionStatus = coinCollectionStatus;
    }

    public void setCoinCollectionTime(String coinCollectionTime) {
        this.coinCollectionTime = coinCollectionTime;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCompletionStatus(int completionStatus) {
        this.completionStatus = completionStatus;
    }
}
