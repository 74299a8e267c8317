/*
 * Opens each legal page from the settings and subscription screens and reads the address the
 * WebView last loaded through Robolectric's shadow, using page(), which first asserts
 * WebViewActivity is on top. The second test recreates the activity, as a turn of the phone would,
 * and expects the same address and title again.
 */
package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import launcher.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class WebViewActivityTest {

    /** J38: each legal page opens in WebViewActivity at the address of its type. */
    @Test
    public void legalPagesOpenAtTheirAddresses() {
        Phone phone = Reading.startApp().tab(3).tap("book_personal_settings");

        phone.tap("book_privacy_policy");
        assertEquals("https://www.novelreader.example/policy.html", page(phone));
        phone.back().tap("book_terms_service");
        assertEquals("https://www.novelreader.example/service.html", page(phone));

        // Two backs leave the terms page and then settings, returning to the Me tab; the
        // subscription screen's notes text holds the agreement as a link, tapped by its words.
        phone.back().back().tap("re_subscribe").pass(1500).tapLink("tv_notes", "Subscription Service Agreement");
        assertEquals("https://www.novelreader.example/SubscribeToes_es.html", page(phone));
    }

    /** J38 rule: a page recreated (a turn of the phone) loads its address again under its title. */
    @Test
    public void recreatedPageLoadsAgain() {
        Phone phone = Reading.startApp().tab(3).tap("book_personal_settings").tap("book_privacy_policy");
        // recreate() rebuilds the top activity from its saved state; the pass lets the new WebView
        // load before the checks.
        phone.stack.peek().recreate();
        phone.pass(500);

        assertEquals("https://www.novelreader.example/policy.html", page(phone));
        assertEquals("Privacy Policy", phone.text("toolbar_title"));
    }

    private static String page(Phone phone) {
        assertTrue(phone.top() instanceof WebViewActivity);
        // getLastLoadedUrl returns the most recent address given to this WebView, and each page
        // opened is a new activity with its own WebView.
        return Shadows.shadowOf((WebView) phone.top().findViewById(R.id.myWebView)).getLastLoadedUrl();
    }
}
