/*
 * Registers a fresh user on the test server, then calls CheckInViewModel for the status, a
 * check-in, a repeated check-in and the status again. Each call goes through Await.next, so each
 * LiveData result is read before the next request starts. UserState.hasReward is expected to go
 * from true to false once today is signed.
 */
package com.soltavan.rosymance.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.CheckInResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.UserState;
import viewstate.ViewState;

/** J25: daily check-in, once a day. */
@RunWith(RobolectricTestRunner.class)
public class CheckInViewModelTest {

    @Test
    public void checksInOnceThenIsRefusedTheSameDay() throws Exception {
        TestServer.register();
        CheckInViewModel viewModel = new CheckInViewModel();

        assertFalse(Await.next(viewModel.getRequestCheckInDataResult(), viewModel::requestCheckInData2).getData().isTodaySigned());
        assertTrue(UserState.hasReward());

        ViewState<CheckInResult> first = Await.next(viewModel.getRequestCheckInResultData(), viewModel::requestCheckIn2);
        assertNull(first.getError());
        // The first check-in of the day pays 20 coins and carries no error.
        assertEquals(20, first.getData().getCoins());

        ViewState<CheckInResult> second = Await.next(viewModel.getRequestCheckInResultData(), viewModel::requestCheckIn2);
        // A second check-in on the same day comes back as an error state, not as data.
        assertNotNull(second.getError());

        assertTrue(Await.next(viewModel.getRequestCheckInDataResult(), viewModel::requestCheckInData2).getData().isTodaySigned());
        assertFalse(UserState.hasReward());
    }
}
