/*
 * Callback for a click on a group row, given the group's index.
 */
package com.soltavan.rosymance.ui.base.adapter;

import android.view.View;

public interface GroupAdapter$OnGroupClickListener {
    void onGroupClick(View view, int groupPosition);

}
