/*
 * Reading-tracking request: identifies a book plus the current and previous chapters, tags the
 * record with an int event code, and carries a JSON payload and a report time. Each field is a
 * plain value with a paired getter and setter.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Description: (阅读埋点)<br/>
 */
public class CountReadRequestBean implements Serializable {

    private String bookNo;//书籍ID
    private String currentChapterNo;//当前章节ID
    /**
     * Despite its name this holds an int code, not text, so it is set and compared as a number.
     */
    private int eventName;//事件的类型
    /**
     * Left null unless setPreChapterNo is called; nothing here supplies a default.
     */
    private String preChapterNo  ;//上一章ID
    private String reportJson  ;//上报参数（JSON字符串）
    private long reportTime  ;//上报时间


    public String getBookNo() {
        return bookNo;
    }

    public String getCurrentChapterNo() {
        return currentChapterNo;
    }

    public int getEventName() {
        return eventName;
    }

    public String getPreChapterNo() {
        return preChapterNo;
    }

    public String getReportJson() {
        return reportJson;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setCurrentChapterNo(String currentChapterNo) {
        this.currentChapterNo = currentChapterNo;
    }

    public void setEventName(int eventName) {
        this.eventName = eventName;
    }

    public void setPreChapterNo(String preChapterNo) {
        this.preChapterNo = preChapterNo;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
