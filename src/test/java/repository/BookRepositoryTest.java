/*
 * Makes one round trip through the BookRepository singleton. It saves a shelf book, stores
 * chapters in two pages and then replaces them, saves and reads back a reading record, and finally
 * deletes the book. Each check relies on the steps before it, so the calls have to run in this
 * order.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.model.read.BookChapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {

    /**
     * Every chapter belongs to book "b1"; the fourth argument is its order, used in its title.
     */
    private static BookChapter chapter(String no, int order) {
        return new BookChapter(no, "b1", 1, order, "Chapter " + order, "url", "key", 0, null, 0);
    }

    @Test
    public void shelfBookChaptersAndRecordRoundTrip() {
        BookRepository repo = BookRepository.getInstance();
        BookModel book = new BookModel();
        book.setId("id1");
        book.setBookNo("b1");
        book.setLibraryFlag(0);
        repo.saveCollBooks(Collections.singletonList(book));
        assertTrue(repo.hasBook("b1"));
        assertEquals("b1", repo.getCollBooks().blockingGet().get(0).getBookNo());

        // True replaces the stored list and false appends to it, so c3 follows c1 and c2, making
        // three chapters.
        repo.saveBookChapters(Arrays.asList(chapter("c1", 1), chapter("c2", 2)), true);
        repo.saveBookChapters(Collections.singletonList(chapter("c3", 3)), false);
        List<BookChapter> chapters = repo.getBookChapters("b1").blockingGet();
        assertEquals(Arrays.asList("c1", "c2", "c3"), Arrays.asList(chapters.get(0).getChapterNo(),
                chapters.get(1).getChapterNo(), chapters.get(2).getChapterNo()));
        assertEquals(3, repo.getChapterCount("b1"));
        // a new first page replaces the stored list
        repo.saveBookChapters(Collections.singletonList(chapter("c1", 1)), true);
        assertEquals(1, repo.getChapterCount("b1"));

        // The record stores chapter "c1", and its last argument comes back as the page position 5.
        repo.saveBookRecord(new BookRecordModel("b1", "c1", 2, 0, 0, 0, "u", "0", 0, 5));
        BookRecordModel record = repo.getBookRecord("b1");
        assertEquals("c1", record.getCurrentChapterNo());
        assertEquals(5, record.getPagePos());
        // A book with no saved record gives null rather than an exception.
        assertNull(repo.getBookRecord("b2"));

        // Deletion takes book numbers, not ids.
        repo.deleteCollBooks(Collections.singletonList("b1"));
        assertFalse(repo.hasBook("b1"));
    }
}
