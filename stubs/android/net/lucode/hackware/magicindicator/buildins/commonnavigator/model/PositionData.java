/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): where a tab title lies. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }
}
