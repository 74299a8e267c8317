package com.soltavan.rosymance.ui.fragment;

import static com.soltavan.rosymance.Reading.chapterText;
import static com.soltavan.rosymance.Reading.loader;
import static com.soltavan.rosymance.Reading.openAt;
import static com.soltavan.rosymance.Reading.serverCoins;
import static com.soltavan.rosymance.Reading.serverLocked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import app.book.repository.BookApiClient;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.utils.UserPrefs;

import launcher.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J20 and J21, the reader's paywall. Moonlit Contract (bk0002) has chapters 1-2 free, 3-4 at 25
 * coins and 5-6 at 30; a new user has 50 bonus coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Reading.PHONE)
public class UnlockFragmentTest {

    @Test
    public void enoughCoinsUnlockTheChapterOnTheServerAndShowItsText() {
        Phone phone = openAt("bk0002", 2);
        assertTrue(phone.texts().contains("25 coins to read this chapter"));
        assertTrue(phone.texts().contains("Balance: 0 coins, 50 bonus"));
        assertFalse(chapterText(phone).contains("Dinnerwaslongandcomplicated")); // the preview only

        phone.tap("lin_deal"); // auto-unlock off: one chapter
        phone.tap("btn_submit").pass(1500);

        assertFalse(serverLocked("bk0002", 2));
        assertTrue(serverLocked("bk0002", 3));
        assertEquals(25, serverCoins());
        assertEquals(25, UserPrefs.freeCoins);
        assertNull(phone.findOrNull("btn_submit"));
        assertTrue(chapterText(phone).contains("Dinnerwaslongandcomplicated"));
    }

    @Test
    public void tooFewCoinsOpenTheTopUpDrawerInsteadOfUnlocking() {
        Phone phone = Reading.startApp();
        // the 50 coins already went on chapters 3 and 4: none left for chapter 5 at 30
        BookApiClient.getInstance().unlockChapter("bk0002", "0", "bk0002c3", 3).blockingGet();
        BookApiClient.getInstance().unlockChapter("bk0002", "0", "bk0002c4", 3).blockingGet();
        openAt(phone, "bk0002", 4);
        assertTrue(phone.texts().contains("30 coins to read this chapter"));
        assertEquals("Top up and unlock", phone.text("btn_submit"));

        phone.tap("btn_submit").pass(1000);

        assertTrue(phone.texts().contains("Total coins")); // the reader's top-up drawer
        assertTrue(serverLocked("bk0002", 4));
        assertEquals(0, serverCoins());
    }

    @Test
    public void autoUnlockOpensTheNextLockedChapterWhileCoinsLast() {
        Phone phone = openAt("bk0002", 2);
        assertTrue(((CheckBox) phone.find("cb_deal")).isChecked());
        phone.tap("btn_submit").pass(2500); // chapter 3 by hand, with auto-unlock on for the book

        assertTrue(UserPrefs.isBookAutoUnlocked("bk0002"));
        assertFalse(serverLocked("bk0002", 3)); // chapter 4 went as the reader came to it
        assertEquals(0, serverCoins());
        phone.tapAt("read_pv_page", 0.5f, 0.5f).tap("read_tv_next_chapter").pass(1000);
        assertEquals(3, loader(phone).getCurChapterIndex());
        assertTrue(chapterText(phone).contains("ThenshewalkedintothegardenandsawAdrian"));
        assertTrue(phone.texts().contains("Total coins")); // the next one will need a top-up
        phone.back(); // closes the drawer

        phone.tap("read_tv_next_chapter").pass(1500);
        assertEquals(4, loader(phone).getCurChapterIndex());
        assertTrue(serverLocked("bk0002", 4));
        assertEquals("Top up and unlock", phone.text("btn_submit"));
    }
}
