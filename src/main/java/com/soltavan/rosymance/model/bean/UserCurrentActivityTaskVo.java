/*
 * Describes a user's progress in a coin-collecting activity: the activity times, the coins to
 * collect today and tomorrow, chapter counts, status flags and a list of UserTargetProgressVo
 * targets. Nearly every accessor maps straight onto one field. getMoreChapters instead derives its
 * result from nextTargetChapters and unlockedChapters, so those two fields must be set for it to
 * mean anything. The target list is held by reference, so this object and its callers share it.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 当前活动任务实体
 */
public class UserCurrentActivityTaskVo implements Serializable {

    /**
     * 是否全部领取完毕
     */
    private boolean allCoinsCollected;

    /**
     * 活动开始时间
     */
    private String beginTime;

    /**
     * 今天可领取的coins
     */
    private int coinsCanBeCollect;

    /**
     * 今天领取后 明天可领取的coins
     */
    private int coinsCanBeCollectTomorrow;

    /**
     * 用户达成的目标数
     */
    private int completedTargetCount;

    /**
     * 活动结束时间
     */
    private String endTime;

    /**
     * 活动时间是否到期
     */
    private boolean exceedActivityDuration;

    /**
     * 首笔支付时间是否已过完成时长
     */
    private boolean expired;

    /**
     * 所有任务放弃领取时间
     */
    private String finalCollectTime;

    /**
     * 是否充值过
     */
    private boolean hasRecharged;

    /**
     * 更多章节解锁
     */
    private int moreChapters;


    /**
     * 下一目标章节数
     */
    private int nextTargetChapters;

    /**
     * 订阅获取暴莓奖励
     */
    private int subscribeToGetBonus;

    /**
     * 活动订阅类型
     */
    private int subscribeType;

    /**
     * 目标列表
     */
    private ArrayList<UserTargetProgressVo> targets;

    /**
     * 解锁章节数
     */
    private int unlockedChapters;
    /**
     * 有效天数
     */
    private int validCollectDays;

    /**
     * 显示最终暴莓
     */
    private boolean showFinalTarget = false;

    /**
     * Times are stored as strings with no parsing, so their format is whatever the data source
     * supplies.
     */
    public String getBeginTime() {
        return this.beginTime;
    }

    /**
     * When unset, this is 0, which reads the same as having nothing to collect.
     */
    public int getCoinsCanBeCollect() {
        return this.coinsCanBeCollect;
    }

    public int getCoinsCanBeCollectTomorrow() {
        return this.coinsCanBeCollectTomorrow;
    }

    public int getCompletedTargetCount() {
        return this.completedTargetCount;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getFinalCollectTime() {
        return this.finalCollectTime;
    }

    /**
     * Reads the same field as isHasRecharged below, so both names return identical values and
     * setHasRecharged changes both.
     */
    public boolean getHasRecharged() {
        return this.hasRecharged;
    }

    /**
     * 距下一目标还需解锁的章节数
     */
    public int getMoreChapters() {
        // Computed on each call from the two chapter counts; the value passed to setMoreChapters
        // does not affect it. It never goes below zero, even past the target: next 30 with
        // unlocked 12 gives 18, and next 30 with unlocked 35 gives 0.
        return Math.max(0, nextTargetChapters - unlockedChapters);
    }

    /**
     * Feeds getMoreChapters together with getUnlockedChapters, so changing either value changes
     * the remaining count on the next call.
     */
    public int getNextTargetChapters() {
        return this.nextTargetChapters;
    }

    public int getSubscribeToGetBonus() {
        return this.subscribeToGetBonus;
    }

    public int getSubscribeType() {
        return this.subscribeType;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this object. It is null until setTargets is called.
     */
    public ArrayList<UserTargetProgressVo> getTargets() {
        return this.targets;
    }

    public int getUnlockedChapters() {
        return this.unlockedChapters;
    }

    public int getValidCollectDays() {
        return this.validCollectDays;
    }

    /**
     * Like the other boolean flags here, this is false when never set.
     */
    public boolean isAllCoinsCollected() {
        return this.allCoinsCollected;
    }

    public boolean isExceedActivityDuration() {
        return this.exceedActivityDuration;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public boolean isHasRecharged() {
        return this.hasRecharged;
    }

    /**
     * Starts as false from its field initializer and becomes true only through setShowFinalTarget.
     */
    public boolean isShowFinalTarget() {
        return showFinalTarget;
    }

    public void setAllCoinsCollected(boolean allCoinsCollected) {
        this.allCoinsCollected = allCoinsCollected;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCoinsCanBeCollect(int coinsCanBeCollect) {
        this.coinsCanBeCollect = coinsCanBeCollect;
    }

    public void setCoinsCanBeCollectTomorrow(int coinsCanBeCollectTomorrow) {
        this.coinsCanBeCollectTomorrow = coinsCanBeCollectTomorrow;
    }

    public void setCompletedTargetCount(int completedTargetCount) {
        this.completedTargetCount = completedTargetCount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExceedActivityDuration(boolean exceedActivityDuration) {
        this.exceedActivityDuration = exceedActivityDuration;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setFinalCollectTime(String finalCollectTime) {
        this.finalCollectTime = finalCollectTime;
    }

    public void setHasRecharged(boolean hasRecharged) {
        this.hasRecharged = hasRecharged;
    }

    /**
     * The stored value is kept and serialized with the object, but getMoreChapters never reads it.
     * To move the remaining count, change nextTargetChapters or unlockedChapters instead.
     */
    public void setMoreChapters(int moreChapters) {
        this.moreChapters = moreChapters;
    }

    public void setNextTargetChapters(int nextTargetChapters) {
        this.nextTargetChapters = nextTargetChapters;
    }

    public void setShowFinalTarget(boolean showFinalTarget) {
        this.showFinalTarget = showFinalTarget;
    }

    public void setSubscribeToGetBonus(int subscribeToGetBonus) {
        this.subscribeToGetBonus = subscribeToGetBonus;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    /**
     * Keeps the reference that is passed in, so later changes to the caller's list also show up
     * through getTargets.
     */
    public void setTargets(ArrayList<UserTargetProgressVo> targets) {
        this.targets = targets;
    }

    /**
     * With nextTargetChapters at 30, setting 25 here makes getMoreChapters return 5.
     */
    public void setUnlockedChapters(int unlockedChapters) {
        this.unlockedChapters = unlockedChapters;
    }

    public void setValidCollectDays(int validCollectDays) {
        this.validCollectDays = validCollectDays;
    }
}
