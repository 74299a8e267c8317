/*
 * Runs BookApiClient calls end to end against the stub server and blocks on each result with
 * blockingGet, so a refused request surfaces as a RuntimeException in the test. Before each test,
 * setUp starts the server if needed and registers a user whose token the following calls send.
 */
package app.book.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltavan.rosymance.TestServer;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookPageChapters;
import com.soltavan.rosymance.model.bean.BookStoreItemModel;
import com.soltavan.rosymance.model.bean.BookStoreModel;
import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The app's network layer (BookApiClient, RetrofitClient, HeaderInterceptor) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BookApiClientTest {
    private BookApiClient api;

    @Before
    public void setUp() throws Exception {
        TestServer.register();
        api = BookApiClient.getInstance();
    }

    @Test
    public void registerThenUserInfoByToken() throws Exception {
        // The token returned by getUserInfo must match the one register stored in UserPrefs.
        UserInfoModel user = api.getUserInfo().blockingGet().getData();
        assertFalse(user.getToKen().isEmpty());
        assertEquals(UserPrefs.getToken(), user.getToKen());
    }

    @Test
    public void discoverColumnsPageWithCursorAndBookDetail() throws Exception {
        List<BookStoreModel> columns = api.getBookDiscoverList().blockingGet().getData();
        assertFalse(columns.isEmpty());
        String columnNo = columns.get(0).getColumnNo();
        // Cursor 0 with a page size of 1 gives exactly one book.
        ApiResponse<List<BookStoreItemModel>> first = api.getColumnBookList(columnNo, 0, 1).blockingGet();
        assertEquals(1, first.getData().size());
        // Passing back the cursor from the first page must yield a different book, which shows the
        // cursor moves forward.
        ApiResponse<List<BookStoreItemModel>> second = api.getColumnBookList(columnNo, first.cursor, 1).blockingGet();
        assertNotEquals(first.getData().get(0).bookNo, second.getData().get(0).bookNo);

        String bookNo = first.getData().get(0).bookNo;
        assertEquals(bookNo, api.getBookDetailBean(bookNo).blockingGet().getData().getBookNo());
        // Page size 2 limits the chapter page to two records.
        BookPageChapters page = api.requestBkChapterListByPage(bookNo, 0, 2).blockingGet().getData();
        assertEquals(2, page.getRecord().size());
    }

    @Test
    public void shelfAddListRemove() throws Exception {
        String bookNo = api.getBookDiscoverList().blockingGet().getData().get(0).getBooks().get(0).bookNo;
        api.addBookToLibrary(bookNo, 1).blockingGet();
        List<BookModel> shelf = api.getBookLibraryList().blockingGet().getData();
        // After the add, the newly added book is first on the shelf.
        assertEquals(bookNo, shelf.get(0).getBookNo());
        api.removeBookFromLibrary(Collections.singletonList(bookNo)).blockingGet();
        // After the removal the shelf is empty again, so this book was the only entry.
        assertTrue(api.getBookLibraryList().blockingGet().getData().isEmpty());
    }

    @Test
    public void unlockWithEnoughCoinsThenRefusedWhenShort() throws Exception {
        String bookNo = api.getBookDiscoverList().blockingGet().getData().get(0).getBooks().get(0).bookNo;
        // 300 is enough to fetch the whole chapter list in one page.
        List<BookChapter> chapters = api.requestBkChapterListByPage(bookNo, 0, 300).blockingGet().getData().getRecord();
        // The balance is the sum of book coins and free coins, as computed by coins().
        long before = coins();
        int unlocked = 0;
        for (BookChapter c : chapters) {
            // Free chapters cost nothing and are skipped.
            if (!c.isLocked()) continue;
            try {
                api.unlockChapter(bookNo, "0", c.getChapterNo(), 3).blockingGet();
                unlocked++;
            } catch (RuntimeException refused) {
                // the balance no longer covers the price
                assertTrue(unlocked > 0);
                // At least one unlock went through, so the balance must have dropped below its
                // starting value.
                assertTrue(coins() < before);
                return;
            }
        }
        // Reached when every locked chapter was unlocked without a refusal.
        fail("a locked chapter should have been refused once the coins ran out");
    }

    private long coins() {
        // Calls refreshCoin twice, once for each kind of coin.
        return api.refreshCoin().blockingGet().getData().getBookCoins() + api.refreshCoin().blockingGet().getData().getFreeCoins();
    }

    @Test
    public void checkInOncePerDay() throws Exception {
        // The first check-in of the day must succeed; the second must be refused with a non-empty
        // message.
        api.checkIn().blockingGet();
        try {
            api.checkIn().blockingGet();
            fail();
        } catch (RuntimeException refused) {
            assertFalse(refused.getMessage().isEmpty());
        }
    }
}
