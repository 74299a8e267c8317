/*
 * Serializable page of chapters: a total count and an ArrayList of BookChapter records. The total
 * is stored separately, so it need not equal the record list's size.
 */
package com.soltavan.rosymance.model.bean;

import com.soltavan.rosymance.model.read.BookChapter;

import java.io.Serializable;
import java.util.ArrayList;

public class BookPageChapters implements Serializable {

    private int total;
    private ArrayList<BookChapter> record;

    public ArrayList<BookChapter> getRecord() {
        return record;
    }

    public int getTotal() {
        return total;
    }

    public void setRecord(ArrayList<BookChapter> record) {
        this.record = record;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
