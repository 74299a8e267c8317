/*
 * Result returned after a check-in: the coins credited, the position in the current round, the
 * date and tomorrow's reward. isLastCheckIn derives a yes/no flag from the position.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * 签到后返回结果
 */
public class CheckInResult implements Serializable {

    private int coins; //币数
    private int completionStatus; //完成状态
    private int indexInRound; //当前签到在本轮中的序号
    private String signInDate; //签到日期
    private int tomorrowCoins; //明日签到奖励

    public int getCoins() {
        return coins;
    }

    public int getCompletionStatus() {
        return completionStatus;
    }

    public int getIndexInRound() {
        return indexInRound;
    }

    public String getSignInDate() {
        return signInDate;
    }

    public int getTomorrowCoins() {
        return tomorrowCoins;
    }

    /**
     * True only when indexInRound is exactly 2; the default 0 and every other value give false, so
     * a change in how positions are numbered changes this answer.
     */
    public boolean isLastCheckIn() {
        return indexInRound == 2;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCompletionStatus(int completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setIndexInRound(int indexInRound) {
        this.indexInRound = indexInRound;
    }

    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }

    public void setTomorrowCoins(int tomorrowCoins) {
        this.tomorrowCoins = tomorrowCoins;
    }
}
