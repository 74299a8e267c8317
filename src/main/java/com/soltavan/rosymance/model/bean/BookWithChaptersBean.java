/*
 * Serializable book detail bundled with its chapters. It holds an id, a book number, a title, a
 * brief introduction, a cover URL, an author, a language name, an int book type, a reader count
 * and the BookChapter list. Every field is private and exposed only through plain getters and
 * setters, with no checks on the values.
 */
package com.soltavan.rosymance.model.bean;

import com.soltavan.rosymance.model.read.BookChapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookWithChaptersBean implements Serializable {

  /**
   * Held apart from bookNo; nothing here ties the two together.
   */
  private String id;
  private String bookNo;
  private String title;
  private String briefIntroduction;
  private String coverImageUrl;
  private String authorName;
  private String language; //语言名称
  private int bookType;
  /**
   * An int count; unset, it reads 0.
   */
  private int readers;
  /**
   * Starts empty, so getChapterInfoList stays non-null until setChapterInfoList receives null. The
   * setter keeps the caller's list rather than a copy.
   */
  private List<BookChapter> chapterInfoList = new ArrayList<>();

  public String getAuthorName() {
    return authorName;
  }

  public String getBookNo() {
    return bookNo;
  }

  public int getBookType() {
    return bookType;
  }

  public String getBriefIntroduction() {
    return briefIntroduction;
  }

  public List<BookChapter> getChapterInfoList() {
    return chapterInfoList;
  }

  public String getCoverImageUrl() {
    return coverImageUrl;
  }

  public String getId() {
    return id;
  }

  public String getLanguage() {
    return language;
  }

  public int getReaders() {
    return readers;
  }

  public String getTitle() {
    return title;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public void setBookNo(String bookNo) {
    this.bookNo = bookNo;
  }

  public void setBookType(int bookType) {
    this.bookType = bookType;
  }

  public void setBriefIntroduction(String briefIntroduction) {
    this.briefIntroduction = briefIntroduction;
  }

  public void setChapterInfoList(List<BookChapter> chapterInfoList) {
    this.chapterInfoList = chapterInfoList;
  }

  public void setCoverImageUrl(String coverImageUrl) {
    this.coverImageUrl = coverImageUrl;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setReaders(int readers) {
    this.readers = readers;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
