/*
 * Wraps a single drawer exposure count, returned as an int.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class DrawerExposureRecordCountVo implements Serializable {

    private int exposureTimes;

    public int getExposureTimes() {
        return exposureTimes;
    }

    public void setExposureTimes(int exposureTimes) {
        this.exposureTimes = exposureTimes;
    }
}
