/*
 * Holds two fixed integer identifiers, one for text and one for a toggle.
 */
package com.ms.square.android.expandabletextview;

public final class ExpandableTextResIds {
    public static final int textId = 2131296591;
    public static final int toggleId = 2131296592;
}
