/*
 * Callback given the clicked view and the position of its item.
 */
package com.soltavan.rosymance.ui.base;

import android.view.View;

public interface  BaseAdapter$OnItemClickListener {
    void itemClick(View view, int position);
}
