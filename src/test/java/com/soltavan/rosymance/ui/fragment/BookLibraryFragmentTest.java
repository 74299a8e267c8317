package com.soltavan.rosymance.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.book.repository.BookApiClient;
import launcher.Phone;

/** The Library tab: the shelf from the server, opening a book, editing the shelf (J13, J14). */
@RunWith(RobolectricTestRunner.class)
public class BookLibraryFragmentTest {

    /** A returning user whose server shelf holds these books, added the given way (1 by the user). */
    private static void returningUserWithShelf(int addMode, String... bookNos) {
        Phone.server();
        UserInfoModel user = BookApiClient.getInstance().userRegister().blockingGet().getData();
        UserPrefs.setToken(user.getToKen());
        UserPrefs.setFirstOpen(false);
        for (String bookNo : bookNos) BookApiClient.getInstance().addBookToLibrary(bookNo, addMode).blockingGet();
    }

    /** J13: the shelf is listed from the server and a book opens in the reader. */
    @Test
    public void shelfListsServerBooksAndOpensOne() {
        returningUserWithShelf(1, "bk0002");
        Phone phone = new Phone().startMain().pass(1500);

        phone.tapText("Moonlit Contract").pass(1000);
        assertTrue(phone.top() instanceof ReadActivity);
        assertEquals("1", phone.top().getIntent().getStringExtra("extra_from"));
    }

    /** J13 rule: an empty shelf leads to the Discover tab. */
    @Test
    public void emptyShelfLeadsToDiscover() {
        returningUserWithShelf(1);
        Phone phone = new Phone().startMain().pass(1500);

        phone.tap("book_library_btn_discover").pass(1000);
        assertTrue(phone.texts().contains("Editor's Picks"));
    }

    /** J14: edit (the Select all / Remove bar shows at once), select a book, confirm the removal: it leaves the shelf here and on the server. */
    @Test
    public void editAndRemoveBook() {
        returningUserWithShelf(1, "bk0002");
        Phone phone = new Phone().startMain().pass(1500);

        phone.tap("book_library_edit");
        assertTrue(phone.find("book_library_pop_menu").isShown());
        phone.tap("coll_book_cb_selected");
        assertEquals("Remove(1)", phone.text("book_library_remove"));
        phone.tap("book_library_remove").tap("confirm_action").pass(1500);

        assertTrue(BookApiClient.getInstance().getBookLibraryList().blockingGet().getData().isEmpty());
        assertTrue(phone.texts().contains("Your library is empty. Find a book you like in Discover."));
    }

    /** J14 rule: one of two books ticked and left with Done is no longer selected, so Remove in the next edit deletes nothing. */
    @Test
    public void doneDropsTheSelection() {
        returningUserWithShelf(1, "bk0002", "bk0003");
        Phone phone = new Phone().startMain().pass(1500);

        phone.tap("book_library_edit").tap("coll_book_cb_selected").tap("book_library_done").pass(1000);
        phone.tap("book_library_edit").tap("book_library_remove");

        assertNull(phone.findOrNull("confirm_action"));
        assertEquals(2, BookApiClient.getInstance().getBookLibraryList().blockingGet().getData().size());
    }

    /** J14 rule: a book the app shelved by itself (not the user) can't be edited away. */
    @Test
    public void autoShelvedBookOffersNoEdit() {
        returningUserWithShelf(2, "bk0003");
        Phone phone = new Phone().startMain().pass(1500);

        assertTrue(phone.texts().contains("Winter Orchard"));
        assertNull(phone.findOrNull("book_library_edit"));
    }
}
