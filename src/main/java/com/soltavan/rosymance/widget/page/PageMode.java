package com.soltavan.rosymance.widget.page;

/**
 * Page-turn styles; each trailing comment names its style.
 */
public enum PageMode {
    SIMULATION,//仿真
    COVER,//覆盖
    SLIDE,//滑动
    NONE,//无
    SCROLL//滚动
}
