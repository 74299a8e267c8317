package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.book.repository.BookApiClient;
import launcher.Phone;
import repository.BookRepository;
import stubserver.BookServer;

/** The start: first launch, deep link, registration, tabs, update prompt (J1-J5). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** J1: loading, the home guide with its genre and tag picks, then the book list is made. */
    @Test
    public void firstLaunchShowsLoadingThenHomeGuide() {
        Phone.server();
        Phone phone = new Phone().startMain().pass(600);
        assertTrue(phone.texts().contains("Loading…"));

        phone.pass(4000);
        assertEquals("Pick the genres you like", phone.text("tv_tip"));
        phone.tap("tv_content");
        assertEquals(View.VISIBLE, phone.find("view_cover").getVisibility());
        phone.pass(3000).tap("tv_skip");
        assertEquals("Pick the tags you like", phone.text("tv_tip"));
        assertTrue(phone.texts().contains("Second chance"));

        phone.pass(3000).tap("btn_continue");
        assertTrue(phone.texts().contains("Customizing your book list…"));
        assertEquals(2, SPUtils.getInstance().getInt("deal_local_data_progress"));
        // No preinstalled book ships: none opens, and the default book goes on the shelf instead.
        phone.pass(5000);
        assertFalse(phone.texts().contains("Customizing your book list…"));
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(phone.texts().contains("The Lighthouse Keeper's Daughter"));
    }

    /** J2: a link to a book with no preinstalled copy opens it from the server at its chapter. */
    @Test
    public void deepLinkOpensBookInReader() {
        Phone.server();
        Phone phone = new Phone().start(link("rosymance://open?bookNo=bk0002&chapterNo=bk0002c2&type=2")).pass(3000);

        assertTrue(phone.top() instanceof ReadActivity);
        assertTrue(phone.top().getIntent().getStringExtra("extra_coll_book").contains("\"bookNo\":\"bk0002\""));
        assertEquals("bk0002c2", BookRepository.getInstance().getBookRecord("bk0002").getCurrentChapterNo());
    }

    /** J2 rule: for a user registered earlier the link opens the book after a user refresh. */
    @Test
    public void deepLinkForRegisteredUserOpensBook() {
        Phone.server();
        UserPrefs.setToken(BookApiClient.getInstance().userRegister().blockingGet().getData().getToKen());
        UserPrefs.setFirstOpen(false);
        Phone phone = new Phone().start(link("rosymance://open?bookNo=bk0003&chapterNo=bk0003c1")).pass(2000);

        assertTrue(phone.top() instanceof ReadActivity);
        assertEquals("bk0003c1", BookRepository.getInstance().getBookRecord("bk0003").getCurrentChapterNo());
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClassName(RuntimeEnvironment.getApplication(), Phone.MAIN);
    }

    /** J3: the first load registers the device and keeps the token and the user. */
    @Test
    public void firstLoadRegisters() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        new Phone().startMain().pass(1500);

        assertFalse(UserPrefs.getToken().isEmpty());
        assertEquals(UserPrefs.getUserNo(), BookRepository.getInstance().getUserInfo().getUserNo());
    }

    /** J4: tabs switch pages, the Rewards dot shows an open check-in, back twice leaves. */
    @Test
    public void tabsRedDotAndBackTwiceToExit() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        Phone phone = new Phone().startMain().pass(2000);
        assertEquals(View.VISIBLE, phone.find("red_dot").getVisibility());

        phone.tab(1).pass(1000);
        assertTrue(phone.texts().contains("Editor's Picks"));
        phone.tab(3);
        assertTrue(phone.texts().contains("My wallet"));

        phone.back();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.top().isFinishing());
        phone.top().onBackPressed();
        assertTrue(phone.top().isFinishing());
    }

    /** J4 rule: a second back more than two seconds after the first only asks again. */
    @Test
    public void lateSecondBackAsksAgain() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        Phone phone = new Phone().startMain().pass(500).back().pass(2100);

        phone.top().onBackPressed();
        assertFalse(phone.top().isFinishing());
    }

    /** J5: a newer version on the server brings the update prompt, which opens the store. */
    @Test
    public void newerVersionShowsUpdatePrompt() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        BookServer.setLatestVersion("1.2.0");
        try {
            Phone phone = new Phone().startMain().pass(2000);
            assertEquals("Smoother page turning and small fixes.", phone.text("tv_content"));
            phone.tap("btn_sure");
            assertEquals("com.android.vending", phone.outside.get(0).getPackage());
            assertNull(phone.findOrNull("btn_sure"));
        } finally {
            BookServer.setLatestVersion("1.1.10");
        }
    }

    /** J5 rule: an optional update is offered once a day, not on every start. */
    @Test
    public void updatePromptOncePerDay() {
        Phone.server();
        UserPrefs.setFirstOpen(false);
        BookServer.setLatestVersion("1.2.0");
        try {
            new Phone().startMain().pass(2000).tap("btn_cancel");
            Phone again = new Phone().startMain().pass(2000);
            assertNull(again.findOrNull("btn_sure"));
        } finally {
            BookServer.setLatestVersion("1.1.10");
        }
    }

    /** J5 rule: the first launch after install never shows the update prompt. */
    @Test
    public void firstLaunchHidesUpdatePrompt() {
        Phone.server();
        BookServer.setLatestVersion("1.2.0");
        try {
            Phone phone = new Phone().startMain().pass(2000);
            assertNull(phone.findOrNull("btn_update"));
        } finally {
            BookServer.setLatestVersion("1.1.10");
        }
    }
}
