/*
 * Daily task list response: coin expiry days for the panel plus the DailyTaskItem entries.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DailyTaskData implements Serializable {

    private int coinExpireDays;
    /**
     * Stays null until set; no empty list is created here.
     */
    private ArrayList<DailyTaskItem> tasks;


    public int getCoinExpireDays() {
        return coinExpireDays;
    }

    public ArrayList<DailyTaskItem> getTasks() {
        return tasks;
    }

    public void setCoinExpireDays(int coinExpireDays) {
        this.coinExpireDays = coinExpireDays;
    }

    public void setTasks(ArrayList<DailyTaskItem> tasks) {
        this.tasks = tasks;
    }

}
