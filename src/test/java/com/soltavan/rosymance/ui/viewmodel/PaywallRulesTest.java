/*
 * Checks the chapter lock flag, and the balance check, for a newly registered user on the test
 * server. chapters() fetches the list again on every call, so a local change to one BookChapter is
 * gone on the next fetch.
 */
package com.soltavan.rosymance.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.book.repository.BookApiClient;

import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.UnlockResBean;
import com.soltavan.rosymance.model.bean.UserCoinsBean;
import com.soltavan.rosymance.model.read.BookChapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import viewstate.ViewState;

/** The reader's paywall rules: which chapter is locked, and whether the balance covers a chapter. */
@RunWith(RobolectricTestRunner.class)
public class PaywallRulesTest {
    private static final String BOOK = "bk0002"; // chapters 1-2 free, 3-4 cost 25, 5-6 cost 30
    private final BookApiClient api = BookApiClient.getInstance();

    @Before
    public void setUp() throws Exception {
        TestServer.register(); // a new user with 50 free coins
    }

    /**
     * With these arguments one request returns the whole chapter list. Index 1 is the free second
     * chapter and index 2 is the first paid one.
     */
    private List<BookChapter> chapters() {
        return BookApiClient.getInstance().requestBkChapterListByPage(BOOK, 0, 300).blockingGet().getData().getRecord();
    }

    @Test
    public void onlyLockStatusOneOpensAChapter() {
        List<BookChapter> list = chapters();
        assertFalse(list.get(1).isLocked());
        assertTrue(list.get(2).isLocked());
        // Per the test name, only a lock status of 1 opens a chapter, so clearing the status to
        // null still reads as locked.
        list.get(2).setLockStatus(null);
        assertTrue(list.get(2).isLocked());

        // The unlock happens on the server, and a fresh fetch shows it. The locally edited object
        // above is not used again.
        api.unlockChapter(BOOK, "0", list.get(2).getChapterNo(), 3).blockingGet();
        assertFalse(chapters().get(2).isLocked());
    }

    @Test
    public void enoughCoinsUntilTheBalanceFallsBelowThePrice() throws Exception {
        CoinsViewModel coins = new CoinsViewModel();
        WalletViewModel wallet = new WalletViewModel();
        List<BookChapter> list = chapters();
        String third = list.get(2).getChapterNo();
        String fifth = list.get(4).getChapterNo();

        UserCoinsBean before = Await.next(coins.getSubsWithCoinLiveData(),
                () -> coins.loadSubsWithCoinInfo(BOOK, third)).getData().getRefreshCoins();
        // This checks the 50 free coins against the third chapter's price of 25.
        assertTrue(before.isEnoughCoins()); // 50 >= 25

        ViewState<UnlockResBean> unlocked = Await.next(wallet.getUnlockResultLiveData(),
                () -> wallet.requestUnlockChapter(BOOK, "0", third, 3));
        assertNotNull(unlocked.getData());

        UserCoinsBean after = Await.next(coins.getSubsWithCoinLiveData(),
                () -> coins.loadSubsWithCoinInfo(BOOK, fifth)).getData().getRefreshCoins();
        // The unlock through WalletViewModel spent 25 of the 50. The fifth chapter costs 30, so 25
        // no longer covers it.
        assertEquals(25, after.getFreeCoins());
        assertFalse(after.isEnoughCoins()); // 25 < 30
    }
}
