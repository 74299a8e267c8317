/*
 * Callback told when a fragment's computed visibility turns on or off.
 */
package com.soltavan.rosymance.ui.base;

public interface OnFragmentVisibilityChangedListener {

    void onFragmentVisibilityChanged(boolean isVisible);
}
