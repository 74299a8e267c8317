package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavan.rosymance.R;
import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.read.TxtPage;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.SpHelper;
import com.soltavan.rosymance.widget.page.PageLoader;
import com.soltavan.rosymance.widget.page.PageMode;
import com.soltavan.rosymance.widget.page.PageStyle;
import com.soltavan.rosymance.widget.page.PageView;
import com.soltavan.rosymance.widget.page.ReaderPreferenceUtils;

import app.book.repository.BookApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import launcher.Phone;
import repository.BookRepository;
import store.PageStyleManager;

/**
 * The reader's jobs (J15-J19, J22), each from the home screen against the stub server. The test
 * host measures text at one pixel per character, so a paragraph takes one line; the tests that turn
 * pages inside a chapter use a small screen, where a chapter of the stub books takes two pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private static final String LIGHTHOUSE = "ff8080818902740d018905fd718a35a9";
    private static final String CONTRACT = "bk0002";

    private static Phone showDiscover(Phone phone) {
        return phone.tab(1).passUntil(() -> phone.findOrNull("book_discover_item_name") != null, 5000);
    }

    /** Lets time pass until the reader shows a laid-out page. */
    private static Phone reading(Phone phone) {
        return phone.passUntil(() -> phone.top() instanceof ReadActivity && phone.findOrNull("read_pv_page") != null
                && loader(phone).getStatus() == PageLoader.STATUS_FINISH, 5000).pass(300);
    }

    /** Discover, then the card of "Moonlit Contract", which opens straight in the reader. */
    private static Phone openContract(Phone phone) {
        showDiscover(phone).tapText("Moonlit Contract");
        return reading(phone);
    }

    private static PageLoader loader(Phone phone) {
        return ((PageView) phone.find("read_pv_page")).getPageLoader(null);
    }

    private static String firstLine(PageLoader loader) {
        TxtPage page = loader.getPageAt(loader.getCurPageIndex());
        return page.lines.get(page.titleLines);
    }

    private static void nextPage(Phone phone) {
        phone.tapAt("read_pv_page", 0.95f, 0.95f).pass(200);
    }

    private static void menu(Phone phone) {
        phone.tapAt("read_pv_page", 0.5f, 0.5f).pass(200);
    }

    /** Back until the reader has closed (the exit dialogs of the day take one back each). */
    private static void leave(Phone phone) {
        for (int i = 0; i < 3 && phone.top() instanceof ReadActivity; i++) phone.back().passUntil(() -> !(phone.top() instanceof ReadActivity), 700);
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** J15: from Discover through the details page; the chapter list saved in Room. (From the shelf: J22.) */
    @Test
    public void bookOpensFromDiscoverThroughItsDetailsWithItsChapterListInRoom() {
        Phone phone = showDiscover(Reading.startApp());
        phone.tapText("The Lighthouse Keeper's Daughter").passUntil(() -> phone.findOrNull("book_new_detail_start_read") != null, 5000);
        assertTrue(phone.top() instanceof BookNewDetailActivity);
        phone.tap("book_new_detail_start_read");
        reading(phone);

        assertTrue(phone.top() instanceof ReadActivity);
        phone.passUntil(() -> BookRepository.getInstance().getChapterCount(LIGHTHOUSE) == 8, 3000);
        List<BookChapter> chapters = BookRepository.getInstance().getBookChapters(LIGHTHOUSE).blockingGet();
        assertEquals(8, chapters.size());
        assertEquals(LIGHTHOUSE + "c8", chapters.get(7).getChapterNo());
        assertEquals(8, SpHelper.getInstance().getInt("chapter_num_" + LIGHTHOUSE, 0));
        PageLoader loader = loader(phone);
        assertEquals(PageLoader.STATUS_FINISH, loader.getStatus());
        assertEquals("The Lamp on the Rock", loader.getPageAt(0).lines.get(0));
    }

    /** J15: a book longer than one page of the chapter list (300) gets the rest by a second request; all in Room and in the contents. */
    @Test
    public void longBookLoadsItsChapterListPageByPage() {
        Phone phone = reading(Reading.openAt("bk0016", 0));
        phone.passUntil(() -> BookRepository.getInstance().getChapterCount("bk0016") == 301, 5000);

        List<BookChapter> chapters = BookRepository.getInstance().getBookChapters("bk0016").blockingGet();
        assertEquals(301, chapters.size());
        assertEquals("bk0016c301", chapters.get(300).getChapterNo());
        assertEquals(301, ((ListView) phone.top().findViewById(R.id.read_iv_category)).getAdapter().getCount());
    }

    /** J16; also issue 3's chapter file: downloaded by DownloadUtil, decrypted by ChapterDownloadListener. */
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void freeChapterIsDownloadedDecryptedAndTurnedThroughIntoTheNext() throws Exception {
        Phone phone = openContract(Reading.startApp());
        assertTrue(phone.top() instanceof ReadActivity);
        PageLoader loader = loader(phone);
        assertEquals(PageLoader.STATUS_FINISH, loader.getStatus());
        assertTrue(firstLine(loader).startsWith("Iris Calloway had exactly eleven days"));
        byte[] downloaded = Files.readAllBytes(new File(Constant.rootDir + CONTRACT + "/" + CONTRACT + "c1_de.rm").toPath());
        assertFalse(new String(downloaded, "UTF-8").contains("Iris Calloway"));

        nextPage(phone);
        assertEquals(0, loader.getCurChapterIndex());
        assertEquals(1, loader.getCurPageIndex());
        nextPage(phone);
        assertEquals(1, loader.getCurChapterIndex());
        assertEquals(0, loader.getCurPageIndex());
        assertEquals("Terms and Conditions", loader.getPageAt(0).lines.get(0));
        phone.tapAt("read_pv_page", 0.05f, 0.05f).pass(200);
        assertEquals(0, loader.getCurChapterIndex());
        assertEquals(1, loader.getCurPageIndex());
        assertTrue(firstLine(loader).startsWith("It was true."));
    }

    /** J17: a free chapter opens directly; a locked one (a user who never recharged) shows its preview and the unlock panel. */
    @Test
    public void contentsDrawerJumpsToAFreeChapterAndShowsALockedOneAsItsPreview() {
        Phone phone = openContract(Reading.startApp());
        PageLoader loader = loader(phone);
        ListView contents = phone.top().findViewById(R.id.read_iv_category);

        menu(phone);
        phone.tap("read_img_category");
        contents.performItemClick(null, 1, 1);
        reading(phone);
        assertEquals(1, loader.getCurChapterIndex());
        assertTrue(firstLine(loader).startsWith("She did not sign it that night."));
        assertNull(phone.findOrNull("frameLayout"));

        menu(phone);
        phone.tap("read_img_category");
        contents.performItemClick(null, 2, 2);
        phone.passUntil(() -> phone.findOrNull("frameLayout") != null, 5000);
        assertEquals(2, loader.getCurChapterIndex());
        assertTrue(phone.texts().contains("25 coins to read this chapter"));
        StringBuilder shown = new StringBuilder();
        for (String line : loader.getPageAt(0).lines) shown.append(line);
        assertTrue(shown.toString().startsWith("The Vale Family Dinner"));
        assertFalse(shown.toString().contains("Cousin Miles"));
    }

    /** J18: font size, spacing, page mode, background and the two switches hold in a new reader. */
    @Test
    public void settingsAndMoreSettingsHoldWhenTheReaderIsOpenedAgain() {
        Phone phone = openContract(Reading.startApp());
        menu(phone);
        phone.tap("read_img_setting");
        phone.tap("read_setting_tv_font_plus");
        phone.tap("spacePlus");
        phone.tap("read_setting_rb_slide");
        ((RecyclerView) phone.find("read_setting_rv_bg")).getChildAt(2).performClick();
        phone.tap("read_setting_tv_more").pass(500);
        assertTrue(phone.top() instanceof MoreSettingActivity);
        phone.tap("more_setting_rl_volume");
        phone.tap("more_setting_rl_full_screen");
        phone.back();
        leave(phone);

        openContract(phone);
        PageLoader loader = loader(phone);
        assertTrue(phone.top().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        phone.pass(500);
        assertEquals(1, loader.getCurChapterIndex());
        assertTrue(PageStyleManager.getInstance().isFullScreen());
        menu(phone);
        phone.tap("read_img_setting");
        assertEquals("18", phone.text("read_setting_tv_font"));
        assertEquals("18", phone.text("tv_space"));
        assertTrue(((RadioButton) phone.find("read_setting_rb_slide")).isChecked());
        assertEquals(PageStyle.BG_3, PageStyleManager.getInstance().getPageStyle());
        assertEquals(PageMode.SLIDE, PageStyleManager.getInstance().getPageMode());
    }

    /** J19: the page left is saved in Room and the server's read record, and the next open starts there. */
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void progressIsSavedOnLeavingPushedToTheServerAndRestoredOnTheNextOpen() {
        Phone phone = openContract(Reading.startApp());
        PageLoader loader = loader(phone);
        nextPage(phone);
        nextPage(phone);
        nextPage(phone);
        assertEquals(1, loader.getCurChapterIndex());
        assertEquals(1, loader.getCurPageIndex());
        leave(phone);
        phone.pass(500);

        BookRecordModel record = BookRepository.getInstance().getBookRecord(CONTRACT);
        assertEquals(CONTRACT + "c2", record.getCurrentChapterNo());
        assertEquals(1, record.getCurrentPage());
        BookRecordModel pushed = BookApiClient.getInstance().getReadRecord().blockingGet().getData().get(0);
        assertEquals(CONTRACT + "c2", pushed.getCurrentChapterNo());
        assertEquals(1, pushed.getCurrentPage());

        openContract(phone);
        loader = loader(phone);
        assertEquals(1, loader.getCurChapterIndex());
        assertEquals(1, loader.getCurPageIndex());
    }

    /** J22: the floating add button; the shelf then opens the book in the reader. */
    @Test
    public void addButtonPutsTheBookOnTheShelfWhereItOpensAgain() {
        Phone phone = openContract(Reading.startApp());
        menu(phone);
        phone.tap("img_add_library");
        phone.tap("btn_sure").passUntil(() -> BookRepository.getInstance().hasBook(CONTRACT), 5000).pass(300);
        assertTrue(BookRepository.getInstance().hasBook(CONTRACT));
        assertEquals(CONTRACT, BookApiClient.getInstance().getBookLibraryList().blockingGet().getData().get(0).getBookNo());
        assertNull(phone.findOrNull("img_add_library"));
        leave(phone);

        phone.tab(0).passUntil(() -> phone.findOrNull("coll_book_tv_name") != null, 5000);
        phone.tap("coll_book_tv_name");
        reading(phone);
        assertTrue(phone.top() instanceof ReadActivity);
        assertEquals(CONTRACT, loader(phone).getBookModel().getBookNo());
        menu(phone);
        assertTrue(phone.find("read_img_setting").isShown());
        assertNull(phone.findOrNull("img_add_library"));
    }

    /**
     * J22 rule: leaving after more than five minutes of reading asks to add the book; Add shelves it
     * and closes the reader. ReadActivity is instrumented so that its clock is the test's clock.
     */
    @Test
    @Config(instrumentedPackages = "com.soltavan.rosymance.ui.activity.ReadActivity")
    public void leavingAfterALongReadOffersToAddTheBook() {
        Phone phone = openContract(Reading.startApp());
        for (int i = 0; i < 3; i++) ReaderPreferenceUtils.shouldShowReadBackTip(); // the back tip had its three showings today
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        phone.back();
        assertTrue(phone.texts().contains("Add this book to your library so you can find it easily next time?"));
        phone.tap("btn_sure").passUntil(() -> phone.top() instanceof MainActivity, 5000);
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(BookRepository.getInstance().hasBook(CONTRACT));
        assertEquals(CONTRACT, BookApiClient.getInstance().getBookLibraryList().blockingGet().getData().get(0).getBookNo());
    }

    /** The menu's feedback sheet, open when the reader is recreated (a rotation), comes back and sends. */
    @Test
    public void feedbackSheetOutlivesARecreatedReader() {
        Phone phone = openContract(Reading.startApp());
        menu(phone);
        phone.tap("img_menu").tap("re_feedback");
        phone.stack.peek().recreate();
        phone.pass(500);
        phone.tap("radio_2").tap("submit_action");
        assertEquals("Thanks for your feedback", phone.toast());
    }
}
