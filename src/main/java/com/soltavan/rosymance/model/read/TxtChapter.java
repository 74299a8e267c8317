/*
 * Serializable holder for one chapter of a text book: identifiers, title, link and a start/end
 * pair. Setters store values exactly as given and getters return them unchanged; the title getter
 * is the only one that alters its output.
 */
package com.soltavan.rosymance.model.read;

import com.soltavan.rosymance.utils.CommonUtils;

import java.io.Serializable;

public class TxtChapter implements Serializable {

    String bookId;
    String chapterNo;
    String title;
    String link;
    /**
     * start and end are stored as passed, with no check that start is not after end.
     */
    long start;
    long end;

    public String getBookId() {
        return bookId;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public long getEnd() {
        return end;
    }

    public String getLink() {
        return link;
    }

    public long getStart() {
        return start;
    }

    /**
     * Returns an empty string when CommonUtils.isNullOrEmpty reports true, otherwise the title
     * with outer whitespace trimmed; the field itself and toString keep the raw value.
     */
    public String getTitle() {
        return CommonUtils.isNullOrEmpty(title) ? "" : title.trim();
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterNo(String chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TxtChapter{" +
                "title='" + title + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
