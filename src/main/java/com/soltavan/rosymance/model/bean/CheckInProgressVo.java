/*
 * One day's entry in the check-in list, with its coin reward, status code and date text.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class CheckInProgressVo implements Serializable {
    private int coins; //签到奖励
    /**
     * Status 1 marks the entry whose coins CheckInDataBean.getTomorrowBonusTip shows as tomorrow's
     * bonus.
     */
    private int completionStatus; //完成状态
    private String signInDate; //签到日期

    public int getCoins() {
        return coins;
    }

    public int getCompletionStatus() {
        return completionStatus;
    }

    public String getSignInDate() {
        return signInDate;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCompletionStatus(int completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }
}
