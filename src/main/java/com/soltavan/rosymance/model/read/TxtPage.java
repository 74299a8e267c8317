/*
 * Serializable page of laid-out text: a position, a title, a count of title lines and the body
 * lines, plus an int type.
 */
package com.soltavan.rosymance.model.read;

import com.blankj.utilcode.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TxtPage implements Serializable {
    public int position;
    public String title;
    public int titleLines;
    public List<String> lines = new ArrayList<>();

    private int type;

    public int getType() {
        return type;
    }

    /**
     * CollectionUtils.isEmpty treats a null list as empty, so a page with zero title lines and
     * null lines counts as empty.
     */
    public boolean isEmpty() {
        return titleLines == 0 && CollectionUtils.isEmpty(lines);
    }

    public void setType(int type) {
        this.type = type;
    }
}
