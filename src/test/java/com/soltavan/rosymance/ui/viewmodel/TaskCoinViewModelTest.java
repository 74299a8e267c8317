/*
 * Registers a new user and spends coins unlocking paid chapters of the first book on the Discover
 * list. It then reads the daily-task and reading-task state through TaskCoinViewModel's LiveData,
 * using Await.next. JUnit builds a new test instance for each test method, so each test gets a
 * fresh view model.
 */
package com.soltavan.rosymance.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.book.repository.BookApiClient;

import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.DailyTaskClaimResult;
import com.soltavan.rosymance.model.bean.DailyTaskItem;
import com.soltavan.rosymance.model.bean.UserCurrentActivityTaskVo;
import com.soltavan.rosymance.model.read.BookChapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import report.EventReporter;
import viewstate.ViewState;

/** J26 daily tasks and J27 the reading (accumulate) task, after the user has unlocked chapters. */
@RunWith(RobolectricTestRunner.class)
public class TaskCoinViewModelTest {
    private final TaskCoinViewModel viewModel = new TaskCoinViewModel();

    @Before
    public void setUp() throws Exception {
        TestServer.register();
    }

    @Test
    public void dailyTaskBecomesClaimableAndIsClaimed() throws Exception {
        // Unlocking one paid chapter is enough for the first daily task to become claimable.
        unlockChapters(1);

        DailyTaskItem first = Await.next(viewModel.getDailyTaskLiveData(), viewModel::loadDailyTasks).getData().getTasks().get(0);
        assertTrue(first.canClaim());

        ViewState<DailyTaskClaimResult> claim = Await.next(viewModel.getDailyTaskClaimLiveData(),
                () -> viewModel.claimDailyTaskBonus(first.getDailyTaskNo()));
        assertNull(claim.getError());
        // After the claim, the task comes back with complete status 3.
        assertEquals(3, claim.getData().getTask().getCompleteStatus());
    }

    @Test
    public void readingTaskCoinsAreCollected() throws Exception {
        // Checking in first raises the new user's balance from 50 to 70, so the two unlocks below
        // can be paid.
        BookApiClient.getInstance().checkIn().blockingGet();
        unlockChapters(2);

        UserCurrentActivityTaskVo task = Await.next(viewModel.getActivityTaskLiveData(), viewModel::loadReadTaskCoins).getData();
        assertEquals(1, task.getCompletedTargetCount());
        // Two unlocked chapters complete one target of the reading task, which leaves 20 coins
        // ready to collect.
        assertEquals(20, EventReporter.getCoinsCanBeCollect());

        assertNull(Await.next(viewModel.getCollectCoinsLiveData(), () -> viewModel.collectCoins(0)).getError());
        // Collecting brings the collectable count kept by EventReporter back to 0.
        assertEquals(0, EventReporter.getCoinsCanBeCollect());
        // 50 new-user coins + 20 check-in - 60 for two chapters + 20 collected
        assertEquals(30, Await.next(viewModel.getAvailableCoinsLiveData(), viewModel::loadAvailableCoins).getUserAvailableCoins());
    }

    /**
     * Walks the chapters in list order and unlocks only the locked ones; free chapters are skipped
     * and do not count. The zero check runs before each chapter, so a count of 0 unlocks nothing.
     * If there are fewer locked chapters than count, the loop just ends at the end of the list.
     */
    private void unlockChapters(int count) {
        BookApiClient api = BookApiClient.getInstance();
        String bookNo = api.getBookDiscoverList().blockingGet().getData().get(0).getBooks().get(0).bookNo;
        for (BookChapter c : api.requestBkChapterListByPage(bookNo, 0, 300).blockingGet().getData().getRecord()) {
            if (count == 0) return;
            if (c.isLocked()) {
                api.unlockChapter(bookNo, "0", c.getChapterNo(), 3).blockingGet();
                count--;
            }
        }
    }
}
