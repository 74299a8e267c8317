/*
 * Response after claiming a daily task, wrapping the updated DailyTaskItem.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: (每日任务领取后返回数据)<br/>
 */
public class DailyTaskClaimResult implements Serializable {

    private DailyTaskItem task;

    public DailyTaskItem getTask() {
        return task;
    }

    public void setTask(DailyTaskItem task) {
        this.task = task;
    }
}
