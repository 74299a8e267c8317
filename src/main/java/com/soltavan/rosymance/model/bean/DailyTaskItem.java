/*
 * One daily reading task: its number and name, coin reward and expiry, chapter progress against a
 * chapter target, and a completion status code. canClaim turns the status into a yes/no by
 * comparing it with CAN_CLAIM.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class DailyTaskItem implements Serializable {

    /**
     * The status code canClaim tests for; no other status values are named here.
     */
    public static final int CAN_CLAIM = 2;

    private int coinExpireDays;
    private int coins;
    private int completeStatus;
    private String dailyTaskNo;
    /**
     * Chapters read so far, kept beside taskChapters as two raw counts. No ratio or cap is
     * computed here, so progress above the target passes through unchanged.
     */
    private int progressChapters;
    private int taskChapters;
    private String taskName;


    public int getCoinExpireDays() {
        return coinExpireDays;
    }

    public int getCoins() {
        return coins;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public String getDailyTaskNo() {
        return dailyTaskNo;
    }

    public int getProgressChapters() {
        return progressChapters;
    }

    public int getTaskChapters() {
        return taskChapters;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setCoinExpireDays(int coinExpireDays) {
        this.coinExpireDays = coinExpireDays;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    public void setDailyTaskNo(String dailyTaskNo) {
        this.dailyTaskNo = dailyTaskNo;
    }

    public void setProgressChapters(int progressChapters) {
        this.progressChapters = progressChapters;
    }

    public void setTaskChapters(int taskChapters) {
        this.taskChapters = taskChapters;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * 是否可领取
     */
    public boolean canClaim() {
        // Exact match only: status 2 gives true, while 0 (the default), 1 or 3 give false.
        return completeStatus == CAN_CLAIM;
    }

}
