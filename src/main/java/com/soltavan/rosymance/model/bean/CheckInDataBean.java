/*
 * Carries the check-in panel state: coin expiry days, the per-day CheckInProgressVo entries and a
 * signed-today code. getTomorrowBonusTip checks that code through isTodaySigned, then walks the
 * entries to build a localized tip from App.instance string resources.
 */
package com.soltavan.rosymance.model.bean;

import com.soltavan.rosymance.App;
import com.soltavan.rosymance.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签到任务
 */
public class CheckInDataBean implements Serializable {
    private int coinExpireDays; //币过期天数
    private ArrayList<CheckInProgressVo> tasks; //签到记录列表
    private int todaySignedIn; //今日是否已签到: 2-是

    public int getCoinExpireDays() {
        return coinExpireDays;
    }

    public ArrayList<CheckInProgressVo> getTasks() {
        return tasks;
    }

    public int getTodaySignedIn() {
        return todaySignedIn;
    }

    /**
     * Returns "" unless signed today. Otherwise the first entry in list order with
     * completionStatus 1 supplies its coins: statuses 2, 2, 1 (30 coins) give the tip with "30".
     * With no such entry, the new-round text is returned. tasks must be non-null when signed.
     */
    public String getTomorrowBonusTip() {
        if (isTodaySigned()) {
            for (CheckInProgressVo vo : tasks) {
                if (vo.getCompletionStatus() == 1) {
                    return App.instance.getString(R.string.check_in_to_get_s_bonus_tomorrow, vo.getCoins()+"");
                }
            }
            return App.instance.getString(R.string.a_new_round_of_check_ins_opens_tomorrow);
        } else {
            return "";
        }
    }

    public boolean isTodaySigned() {
        // Only the value 2 counts; the default 0 and every other code read as not signed.
        return todaySignedIn == 2;
    }

    public void setCoinExpireDays(int coinExpireDays) {
        this.coinExpireDays = coinExpireDays;
    }

    public void setTasks(ArrayList<CheckInProgressVo> tasks) {
        this.tasks = tasks;
    }

    public void setTodaySignedIn(int todaySignedIn) {
        this.todaySignedIn = todaySignedIn;
    }
}
