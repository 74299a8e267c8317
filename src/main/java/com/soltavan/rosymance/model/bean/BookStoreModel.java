/*
 * Serializable book-store column: a column name, a column number and an int column type, plus the
 * BookStoreItemModel entries in it. The fields are public and also have plain accessors.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookStoreModel implements Serializable {
    /**
     * Starts as an empty list, so getBooks stays non-null until setBooks is passed null. The
     * setter keeps the caller's list rather than copying it.
     */
    public List<BookStoreItemModel> books = new ArrayList<>(); //首页书籍

    public String columnName; //主栏目名称
    public String columnNo; //主栏目编号
    public int columnType; //栏目类型


    public List<BookStoreItemModel> getBooks() {
        return books;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnNo() {
        return columnNo;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setBooks(List<BookStoreItemModel> books) {
        this.books = books;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

}
