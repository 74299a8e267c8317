/*
 * Describes one task rule as three integers: a serial number, a chapters-to-unlock count and an
 * insert-page show count. The getters and setters are plain and do no validation, so negative
 * values are stored as given.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class TaskRuleItem implements Serializable {
    private int chaptersToUnlock;
    private int insertPageShowTimes;
    private int serialNumber;

    public int getChaptersToUnlock() {
        return this.chaptersToUnlock;
    }

    public int getInsertPageShowTimes() {
        return this.insertPageShowTimes;
    }

    public int getSerialNumber() {
        return this.serialNumber;
    }

    public void setChaptersToUnlock(int chaptersToUnlock) {
        this.chaptersToUnlock = chaptersToUnlock;
    }

    public void setInsertPageShowTimes(int insertPageShowTimes) {
        this.insertPageShowTimes = insertPageShowTimes;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }
}
