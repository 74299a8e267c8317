/*
 * Message for a reading color change, giving background and text colors as ints plus a position.
 */
package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * 改变背景色消息
 */
public class ReadChangeColorMsg implements Serializable {
    /**
     * Colors travel as ints with no conversion here; position is stored beside them unchecked.
     */
    private int bgColor;
    private int position;
    private int txtColor;

    public int getBgColor() {
        return bgColor;
    }

    public int getPosition() {
        return position;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }
}
