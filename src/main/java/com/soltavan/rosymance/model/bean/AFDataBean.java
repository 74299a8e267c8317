/*
 * Serializable holder for an integer type and four strings: two values, a report JSON string and a
 * media source. Each has a plain getter and setter. Nothing is validated, so unset strings stay
 * null and the type stays 0.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class AFDataBean implements Serializable {

    private int type;
    private String afValue1, afValue2, reportJson, mediaSource;

    public String getAfValue1() {
        return afValue1;
    }

    public String getAfValue2() {
        return afValue2;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getReportJson() {
        return reportJson;
    }

    public int getType() {
        return type;
    }

    public void setAfValue1(String afValue1) {
        this.afValue1 = afValue1;
    }

    public void setAfValue2(String afValue2) {
        this.afValue2 = afValue2;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }

    public void setType(int type) {
        this.type = type;
    }
}
