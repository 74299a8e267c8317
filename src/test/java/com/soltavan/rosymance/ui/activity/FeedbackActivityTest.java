/*
 * Drives the feedback form opened from the Me tab. Each test reads how many requests the stub
 * server has logged on /user/info/userFeedback before it submits. A good send then shows as
 * exactly one more entry whose fields match the typed text, and a refused form shows as an
 * unchanged count with the screen still open.
 */
package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.soltavan.rosymance.Reading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import launcher.Phone;
import stubserver.BookServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class FeedbackActivityTest {

    /**
     * Starts on tab 3, waits 1000 ms, taps book_personal_feed_back, and fails unless
     * FeedbackActivity is on top.
     */
    private Phone feedbackScreen() {
        Phone phone = Reading.startApp().tab(3).pass(1000);
        phone.tap("book_personal_feed_back");
        assertTrue(phone.top() instanceof FeedbackActivity);
        return phone;
    }

    /** J36: a filled form reaches the server and the screen closes. */
    @Test
    public void feedbackIsSentToServer() {
        Phone phone = feedbackScreen();
        // A baseline is taken because the log is counted, not cleared, so earlier entries must not
        // affect the result.
        int before = BookServer.reports("/user/info/userFeedback").size();
        phone.type("feedback_email_address", "rosa@mail.test").type("feedback_subject", "Chapter 3")
                .type("feedback_description", "The text stops halfway.").tap("feedback_button").pass(1000);

        List<JsonObject> sent = BookServer.reports("/user/info/userFeedback");
        assertEquals(before + 1, sent.size());
        // The newest entry is the one this send produced, and its email, subject and content
        // fields must equal the typed values.
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("rosa@mail.test", last.get("email").getAsString());
        assertEquals("Chapter 3", last.get("subject").getAsString());
        assertEquals("The text stops halfway.", last.get("content").getAsString());
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** Each field's error shows in turn, and nothing is sent until the form is valid. */
    @Test
    public void fieldErrorsStopTheSend() {
        Phone phone = feedbackScreen();
        int before = BookServer.reports("/user/info/userFeedback").size();

        // The checks run in a fixed order: empty email, malformed email, subject, then
        // description. Each tap shows only the first field that fails.
        phone.tap("feedback_button");
        assertEquals("Please enter your email address", phone.text("feedback_email_error_text"));
        phone.type("feedback_email_address", "rosa.mail.test").tap("feedback_button");
        assertEquals("Please enter a valid email address", phone.text("feedback_email_error_text"));
        phone.type("feedback_email_address", "rosa@mail.test").tap("feedback_button");
        // Once the email is valid, its error view is gone from the screen and the subject's error
        // takes its place.
        assertTrue(phone.findOrNull("feedback_email_error_text") == null);
        assertEquals("Please enter a subject", phone.text("feedback_subject_error_text"));
        phone.type("feedback_subject", "Chapter 3").tap("feedback_button");
        assertEquals("Please describe the problem", phone.text("feedback_desc_error_text"));

        assertEquals(before, BookServer.reports("/user/info/userFeedback").size());
        assertTrue(phone.top() instanceof FeedbackActivity);
    }
}
