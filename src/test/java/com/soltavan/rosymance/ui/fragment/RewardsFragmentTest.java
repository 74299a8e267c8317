package com.soltavan.rosymance.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.book.repository.BookApiClient;
import launcher.Phone;

/** The Rewards tab: check-in, daily tasks, the reading task (J25, J26, J27). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class RewardsFragmentTest {

    /** A returning user who has unlocked these chapters of Moonlit Contract (25 coins each). */
    private static void returningUserWhoUnlocked(String... chapterNos) {
        Phone.server();
        UserInfoModel user = BookApiClient.getInstance().userRegister().blockingGet().getData();
        UserPrefs.setToken(user.getToKen());
        UserPrefs.setFirstOpen(false);
        for (String no : chapterNos) BookApiClient.getInstance().unlockChapter("bk0002", "0", no, 1).blockingGet();
    }

    /** J25: checking in pays today's coins, shows the tip and clears the tab's red dot. */
    @Test
    public void checkInPaysTodaysCoins() {
        Phone phone = Reading.startApp().tab(2).pass(1000);
        assertEquals("My bonus: 50", phone.text("tv_bonus"));

        phone.find("checkInTask").findViewById(R.id.btn_submit).performClick();
        phone.pass(1500);
        assertTrue(phone.texts().contains("Bonus coins are valid for 7 days"));
        assertEquals("My bonus: 70", phone.text("tv_bonus"));
        assertEquals(View.GONE, phone.find("magic_indicator").getRootView().findViewById(R.id.red_dot).getVisibility());
    }

    /** J26: a finished daily task is claimed for its coins. */
    @Test
    public void claimsFinishedDailyTask() {
        returningUserWhoUnlocked("bk0002c3");
        Phone phone = new Phone().startMain().pass(1500).tab(2).pass(1000);
        assertEquals("My bonus: 25", phone.text("tv_bonus"));

        phone.tapText("Claim").pass(1500);
        assertEquals("Collected 10 bonus", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().contains("Claimed"));
        // The claim reloads only the task list; the balance follows when the tab shows again.
        phone.tab(0).tab(2).pass(1000);
        assertEquals("My bonus: 35", phone.text("tv_bonus"));
    }

    /** J27: the reading task's coins for two unlocked chapters are collected. */
    @Test
    public void collectsReadingTaskCoins() {
        returningUserWhoUnlocked("bk0002c3", "bk0002c4");
        Phone phone = new Phone().startMain().pass(1500).tab(2).pass(1000);

        phone.tapText("Collect 20 bonus").pass(1500);
        assertEquals("Collected 20 bonus", ShadowToast.getTextOfLatestToast());
        assertEquals("My bonus: 20", phone.text("tv_bonus"));
    }
}
