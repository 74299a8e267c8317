/*
 * Serializable bean of a user number, an activity date kept as text and an int isObtain value,
 * each stored and returned as set.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class SubsActiveDataBean implements Serializable {
    private String activityDate;
    /**
     * isObtain is an int rather than a boolean, so it is 0 until setIsObtain is called.
     */
    private int isObtain;
    private String userNo;

    public String getActivityDate() {
        return activityDate;
    }
    public int getIsObtain() {
        return isObtain;
    }
    public String getUserNo() {
        return userNo;
    }
    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }
    public void setIsObtain(int isObtain) {
        this.isObtain = isObtain;
    }
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
