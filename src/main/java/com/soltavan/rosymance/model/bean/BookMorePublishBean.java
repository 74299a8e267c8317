/*
 * Serializable pairing of a module name with an ArrayList of BookModel entries. The setter stores,
 * and the getter returns, the same list reference, so a caller's later changes show through.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BookMorePublishBean implements Serializable {
    private String moduleName; //模块名称
    private ArrayList<BookModel> bookMorePublishes;  //书籍

    public ArrayList<BookModel> getBookMorePublishes() {
        return bookMorePublishes;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setBookMorePublishes(ArrayList<BookModel> bookMorePublishes) {
        this.bookMorePublishes = bookMorePublishes;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
