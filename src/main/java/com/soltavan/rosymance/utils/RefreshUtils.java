/*
 * Configures a SmartRefreshLayout for pull-to-refresh only, turning off load-more and over-scroll
 * bounce and drag, and installs a MaterialHeader tinted with the app's primary color.
 */
package com.soltavan.rosymance.utils;

import android.content.Context;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltavan.rosymance.R;

public class RefreshUtils {

    public static void setupRefreshLayout(Context context, SmartRefreshLayout mRefreshLayout){
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setRefreshHeader(header);
    }
}
