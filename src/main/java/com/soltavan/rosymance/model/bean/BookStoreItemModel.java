/*
 * Serializable book record whose public fields callers may read directly or through accessors.
 * Besides plain getters and setters it derives two display strings: getPublishStatusStr maps
 * publishStatus to a localized label, and getReadCount formats reads through CommonUtils. tags and
 * themes start as empty lists, so they stay non-null unless a setter is passed null.
 */
package com.soltavan.rosymance.model.bean;

import com.blankj.utilcode.util.StringUtils;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍信息 首页/追更/我的书籍
 */
public class BookStoreItemModel implements Serializable {

    /**
     * Fixed serial version. Changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 13321L;

    public String bookMessage; //书籍简介
    public String bookNo; //书籍编号
    public String title; //书籍标题
    public String language; //语言名称

    public List<TagNewModel> tags = new ArrayList<>(); //标签信息

    public int reads; //阅读数
    /**
     * This is the only private data field, so it can be reached only through its accessors.
     */
    private int bookDetailStatus;
    public String authorName; //作者名称
    public int publishStatus; //书籍状态
    public int bookType;
    public String coverImageUrl; //书籍封面地址
    public List<BookThemeModel> themes = new ArrayList<>(); //书籍主题
    public String themeNo;

    public String getAuthorName() {
        return authorName;
    }

    public int getBookDetailStatus() {
        return bookDetailStatus;
    }

    public String getBookMessage() {
        return bookMessage;
    }

    public String getBookNo() {
        return bookNo;
    }

    public int getBookType() {
        return bookType;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public String getPublishStatusStr() {
        // Only 0 gives the ongoing label. 1 and every other value, including negative or unknown
        // codes, fall to the completed label; for example, publishStatus 5 shows completed.
        switch (publishStatus) {
            case 0:
                return StringUtils.getString(R.string.book_publish_status_ongoing);
            case 1:
                return StringUtils.getString(R.string.book_publish_status_completed);
            default:
                return StringUtils.getString(R.string.book_publish_status_completed);
        }
    }

    public String getReadCount() {
        // Formatting is left entirely to CommonUtils.formatReadCount, whose result is returned as
        // is.
        return CommonUtils.formatReadCount(reads);
    }

    public int getReads() {
        return reads;
    }

    public List<TagNewModel> getTags() {
        return tags;
    }

    public String getThemeNo() {
        return themeNo;
    }

    public List<BookThemeModel> getThemes() {
        return themes;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBookDetailStatus(int bookDetailStatus) {
        this.bookDetailStatus = bookDetailStatus;
    }

    public void setBookMessage(String bookMessage) {
        this.bookMessage = bookMessage;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setReads(int reads) {
        this.reads = reads;
    }

    /**
     * Stores the given list as is. Passing null replaces the empty default, and getTags then
     * returns null.
     */
    public void setTags(List<TagNewModel> tags) {
        this.tags = tags;
    }

    public void setThemeNo(String themeNo) {
        this.themeNo = themeNo;
    }

    public void setThemes(List<BookThemeModel> themes) {
        this.themes = themes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
