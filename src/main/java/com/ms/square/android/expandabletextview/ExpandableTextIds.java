/*
 * Holds two fixed integer identifiers, one for text and one for a toggle.
 */
package com.ms.square.android.expandabletextview;

public final class ExpandableTextIds {
    public static final int textId = 2131230952;
    public static final int toggleId = 2131230967;
}
