/*
 * Checks that an event reported through App.eventReporter arrives at the stub server's
 * /data/event/report with its type, media source and the app's package name.
 */
package com.soltavan.rosymance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.BookServer;

/** J41: an event reported through the application reaches the server's event report. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void reportEventReachesServer() throws Exception {
        TestServer.register();
        // Reports pile up on the shared server, so only a count above this baseline shows the new
        // one has arrived.
        int before = BookServer.reports("/data/event/report").size();

        App.eventReporter().reportEvent(1205, "organic", "{\"book_id\":\"b1\"}");

        // The report is sent asynchronously, so the test polls for up to 10 seconds, idling the
        // main looper each round so that posted work can run.
        long end = System.currentTimeMillis() + 10_000;
        List<JsonObject> reports = BookServer.reports("/data/event/report");
        while (reports.size() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            reports = BookServer.reports("/data/event/report");
        }
        // The newest report is the last one in the list.
        JsonObject last = reports.get(reports.size() - 1);
        // The event type was passed as an int, but it is compared as a string.
        assertEquals("1205", last.get("eventType").getAsString());
        assertEquals("organic", last.get("mediaSource").getAsString());
        assertEquals(App.instance.getPackageName(), last.get("applicationName").getAsString());
    }
}
