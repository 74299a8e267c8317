package com.soltavan.rosymance.widget.page;

import androidx.annotation.ColorRes;

import com.soltavan.rosymance.R;

/**
 * Page backgrounds, in the order of the swatches in ReadSettingDialog (nb_read_bg_1..5), then
 * night. Each holds its background and text colour resources.
 */
public enum PageStyle {
    BG_1(R.color.nb_read_bg_1, R.color.nb_read_font_1),
    BG_2(R.color.nb_read_bg_2, R.color.nb_read_font_2),
    BG_3(R.color.nb_read_bg_3, R.color.nb_read_font_3),
    BG_4(R.color.nb_read_bg_4, R.color.nb_read_font_4),
    BG_5(R.color.nb_read_bg_5, R.color.nb_read_font_5),
    NIGHT(R.color.nb_read_bg_night, R.color.nb_read_font_night);

    private final int bgColor;
    private final int fontColor;

    PageStyle(@ColorRes int bgColor, @ColorRes int fontColor) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
    }

    @ColorRes
    public int getBgColor() {
        return bgColor;
    }

    @ColorRes
    public int getFontColor() {
        return fontColor;
    }
}
