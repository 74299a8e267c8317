/*
 * Drives the home screen under Robolectric and checks its effects through BookServer's recorded
 * reports and stored preferences. A read reported with no token waits in the static pendingReads
 * queue until starting MainActivity gets a token and flushes it. A later pause and resume must
 * then store a per-user subscription date. The second test looks for a tab-click line in the
 * analytics log, then makes a purchase-logging call that passes simply by not throwing.
 */
package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.soltavan.rosymance.model.bean.CountReadRequestBean;
import com.soltavan.rosymance.ui.viewmodel.ReadReportViewModel;
import com.soltavan.rosymance.utils.AppsFlyerUtils;
import com.soltavan.rosymance.utils.SpHelper;
import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import launcher.Phone;
import stubserver.BookServer;

/** J40-J42: what the home screen refreshes after login and on resume, and the reports and analytics on the way. */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {

    /**
     * True when any report has both this bookNo and this eventName, compared as strings, so the
     * int event 1 set below matches "1"; an empty list gives false.
     */
    private static boolean hasBook(List<JsonObject> reports, String eventName, String bookNo) {
        for (JsonObject r : reports) {
            if (bookNo.equals(r.get("bookNo").getAsString()) && eventName.equals(r.get("eventName").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void readQueuedWhileLoggedOutIsSentAfterLoginAndResumeRefreshesTheCampaign() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        CountReadRequestBean read = new CountReadRequestBean();
        read.setBookNo("queued-book");
        read.setEventName(1);
        new ReadReportViewModel().reportRead(read);          // no token yet: event 21 now, the read queued
        assertEquals(1, ReadReportViewModel.pendingReads.size());

        Phone phone = new Phone().startMain().pass(4000);    // the app registers, then flushes the queue
        assertFalse(UserPrefs.getToken().isEmpty());
        // The same read shows up twice: as event "21" on the unregistered path, sent while there
        // was no token, and as event "1" on the read path once logged in.
        assertTrue(hasBook(BookServer.reports("/data/unregister/event/report"), "21", "queued-book"));
        assertTrue(hasBook(BookServer.reports("/data/buried/point/report"), "1", "queued-book"));
        assertTrue(ReadReportViewModel.pendingReads.isEmpty());

        phone.stack.peek().pause().resume();                 // back to the home screen
        phone.pass(1500);
        // The key carries the user number, so the date is looked up for the user who just
        // registered; the empty default means nothing was stored.
        assertFalse(SpHelper.getInstance().getString("user_subs_active_date_" + UserPrefs.getUserNo(), "").isEmpty());
    }

    @Test
    public void analyticsCallsRunWithoutFailingTheApp() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        ShadowLog.clear();
        new Phone().startMain().pass(2000).tab(1).tab(0);
        boolean logged = false;
        // One FA log message containing the event name is enough; ShadowLog was cleared above, so
        // only this run's lines count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) logged |= item.msg.contains("library_tab_click");
        assertTrue(logged);
        AppsFlyerUtils.logPurchase("T1", 4.99f, "IAP");
    }
}
