/*
 * Starts the test server without registering anyone and clears the stored token. It then registers
 * through the app-wide UserInfoViewModel and checks that the new token lands in UserPrefs and the
 * user in BookRepository.
 */
package com.soltavan.rosymance.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.soltavan.rosymance.App;
import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repository.BookRepository;

/** J3: the app-wide user view model registers the device and publishes the user. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoViewModelTest {

    @Test
    public void registerStoresTokenAndPublishesUser() throws Exception {
        TestServer.start();
        // The token is reset first, so a token found later can only come from this registration.
        UserPrefs.setToken("");
        UserInfoViewModel viewModel = App.instance.getUserViewModel();

        UserInfoModel user = Await.next(viewModel.getUserInfo(), viewModel::register);

        assertFalse(user.getToKen().isEmpty());
        assertEquals(user.getToKen(), UserPrefs.getToken());
        // The published user and the copy held by BookRepository must carry the same user number.
        assertEquals(user.getUserNo(), BookRepository.getInstance().getUserInfo().getUserNo());
    }
}
