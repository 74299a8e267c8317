/*
 * Request body for reporting a counted event: the package name and media source it is attributed
 * to, an int event type, a consume time, a JSON payload and a report timestamp. Setters only store
 * values; nothing here checks or fills them.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

public class CountEventRequestBean implements Serializable {

    private String applicationName;//投放包名
    private int consumeTime;//分享事件回传ConsumeTime
    private int eventType;//事件类型
    private String mediaSource;//来源渠道
    /**
     * Kept as ready-made text, so any structured data must be serialized to JSON before it is set;
     * no parsing happens here.
     */
    private String reportJson;//上报数据（JSON字符串）
    /**
     * Held as a long with no conversion; the unit is whatever the caller supplies.
     */
    private long reportTime;//上报时间


    public String getApplicationName() {
        return applicationName;
    }

    public int getConsumeTime() {
        return consumeTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getReportJson() {
        return reportJson;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setConsumeTime(int consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
