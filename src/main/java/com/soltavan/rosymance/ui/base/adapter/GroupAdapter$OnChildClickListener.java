/*
 * Callback for a click on a child row, given its group and child indexes.
 */
package com.soltavan.rosymance.ui.base.adapter;

import android.view.View;

public interface GroupAdapter$OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
