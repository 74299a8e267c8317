/*
 * Turns chapter text into fixed-height pages and draws them onto the page view's bitmaps, together
 * with a header, a page-number footer, a battery gauge and the clock. Three page lists,
 * previousPages, currentPages and nextPages, surround currentChapterIndex so that crossing a
 * chapter boundary can reuse pages already laid out. Subclasses supply the text through
 * isChapterCached and openChapterReader. Missing text is downloaded via ChapterDownloadListener.
 * Locked chapters go through a preview cache, a preview request or an unlock request, and the
 * callbacks of these reload and redraw the chapter. The constructor starts loadBookRecord, which
 * picks the start chapter; refreshPageWithUnlock then loads it and restores the saved page once,
 * and status gates both drawing and page turning.
 */
package com.soltavan.rosymance.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.soltavan.rosymance.R;
import com.soltavan.rosymance.model.bean.BookChapterPreviewBean;
import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.BookRecordModel;
import com.soltavan.rosymance.model.bean.CountReadRequestBean;
import com.soltavan.rosymance.model.bean.SubmitRechargeEventBean;
import com.soltavan.rosymance.model.bean.UnlockResBean;
import com.soltavan.rosymance.model.read.BookChapter;
import com.soltavan.rosymance.model.read.TxtChapter;
import com.soltavan.rosymance.model.read.TxtPage;
import com.soltavan.rosymance.model.remote.ApiResponse;
import com.soltavan.rosymance.ui.activity.ReadActivity;
import com.soltavan.rosymance.ui.viewmodel.CoinsViewModel;
import com.soltavan.rosymance.ui.viewmodel.ReadReportViewModel;
import com.soltavan.rosymance.utils.CacheFileUtils;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DebugLog;
import com.soltavan.rosymance.utils.DebugLogger;
import com.soltavan.rosymance.utils.DimenUtils;
import com.soltavan.rosymance.utils.DownloadUtil;
import com.soltavan.rosymance.utils.NetworkUtils;
import com.soltavan.rosymance.utils.RxUtils;
import com.soltavan.rosymance.utils.ToastUtils2;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.utils.UserPrefs2;
import app.book.repository.BookApiClient;
import repository.BookRepository;
import store.PageStyleManager;
import report.EventReporter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PageLoader {
    // 当前章节列表
    protected List<BookChapter> chapters;
    // 书籍
    protected BookModel bookModel;
    // 状态相关
    protected int status = STATUS_LOADING;

    /**
     * Cleared by the first refreshPageWithUnlock call; until then onSizeChanged only redraws the
     * current state without loading a chapter.
     */
    private boolean isFirstOpen = true;

    // 章节序号记录
    protected int currentChapterIndex = 0;
    /**
     * Chapter index before the latest chapter move. adjustCurPageAfterChange compares it with
     * currentChapterIndex to tell the direction of that move, and the restore methods swap the
     * two.
     */
    private int lastChapterIndex = 0;
    /**
     * Pages of the chapters before and after the current one, or null when they are not laid out.
     * Chapter moves rotate the three lists. Text size and spacing changes drop the neighbours
     * because they were laid out with the old metrics.
     */
    private List<TxtPage> previousPages;
    List<TxtPage> currentPages;
    List<TxtPage> nextPages;
    /**
     * Collects the preview, unlock, record-upload and chapter-save subscriptions.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Preview data keyed as bookNo + "_" + chapterNo, for example book B1 chapter 12 as "B1_12".
     * onPreviewResponse fills it, and handlePreview and getPreview read it.
     */
    private ConcurrentHashMap<String, BookChapterPreviewBean> previewCache = new ConcurrentHashMap<>();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the loader;
     * ChapterDownloadListener posts its UI steps through it.
     */
    Handler mainHandler = new Handler();

    // 当前页
    private TxtPage currentPage;
    /**
     * The page shown before the latest turn; adjustCurPageAfterChange can return to it.
     */
    private TxtPage lastPage;
    // 上下文
    private Context context;
    // 页面显示的属性
    private int marginWidth;          // 左右与边缘的距离
    /**
     * Used at both top and bottom, so visibleHeight loses twice this value.
     */
    private int marginHeight;         // 上下与边缘的距离
    private int textSize;
    private int titleTextSize;
    private int textSpacing;
    private int titleSpacing;
    /**
     * drawPage adds this plus the text size after a line ending in \n; updateTextSize sets it
     * equal to the text size.
     */
    private int textLineHeight;         // 段落结尾行的间距
    /**
     * Set to twice the title size. paginate charges it once for the title, and drawPage adds it
     * above the first title line and again after the last one.
     */
    private int paragraphSpacing;          // 段落距离

    /**
     * Added to every drawn y position in the header and body; visibleHeight only subtracts it when
     * onSizeChanged runs.
     */
    private int headerOffset;

    // 绘制提示的画笔
    private Paint batteryPaint;
    private Paint headerPaint;
    private Paint titlePaint;
    private Paint bgPaint;
    private TextPaint contentPaint;
    /**
     * Percentage that scales the width of the battery fill.
     */
    private int batteryLevel;

    // 页面尺寸与颜色
    private int textWidth;
    private int textColor;
    private int bgColor;
    /**
     * Height left for content: the view height minus both vertical margins and headerOffset.
     */
    private int visibleHeight;
    private int viewWidth;
    private int viewHeight;

    private PageStyleManager readConfig;
    private PageMode pageMode;
    private PageStyle pageStyle;
    private boolean isNightMode;

    // 监听器
    protected OnPageChangeListener pageChangeListener;
    /**
     * Subscription of the latest next-chapter preload, set here or by PreloadObserver. It is
     * disposed before a new preload, on jumpToChapter and on release.
     */
    Disposable pageDisposable;
    /**
     * While false, refreshPageWithUnlock only shows the loading state, canTurnPage refuses turns
     * and jumpToPage returns false.
     */
    protected boolean isOpened;  // 是否打开
    private ReadReportViewModel readCounter;

    private BookRecordModel bookRecord;
    /**
     * Set once the first successful load has placed the reader on the saved page; until then
     * onSizeChanged does not paginate again.
     */
    private boolean isRecordRestored;

    // 页面视图
    private PageView pageView;

    // 阅读相关viewModel
    private CoinsViewModel readMenuView;

    /**
     * Chapter numbers with an unlock request in flight, guarded by synchronizing on the map
     * itself. unlockChapter skips a chapter that is already present, and onUnlockFailed removes
     * the entry so a later attempt can send again.
     */
    private HashMap<String, String> unlockingChapters = new HashMap<>();

    // 是否已经释放
    private boolean isReleased;

    /**
     * Saved in the record as "1" when true and "0" otherwise.
     */
    private boolean channelFlag;

    /**
     * Static, so it outlives this loader; each unlock response with data replaces it with the
     * book, chapter and point of the chapter just unlocked.
     */
    public static SubmitRechargeEventBean lastRechargeEvent;

    /**
     * Counts unlock responses that carried data during this loader's life.
     */
    public int unlockedCount = 0;

    private String unlockSource;

    /**
     * One-shot request for a trailing empty page, consumed by the next paginate call.
     */
    private boolean emptyPageNeeded = false;

    /**
     * The order matters. initConfig sets readConfig and the sizes before initPaints uses them.
     * initPaints ends in setNightMode, which needs pageView and the paints and sets the colours.
     * initPageView then passes that background colour on. loadBookRecord runs last and completes
     * asynchronously.
     */
    public PageLoader(PageView pageView, BookModel bookModel) {
        this.context = pageView.getContext();
        this.pageView = pageView;
        this.bookModel = bookModel;
        this.chapters = new ArrayList<>(1);
        initConfig();
        initPaints();
        initPageView();
        loadBookRecord();
    }

    private static void logError(Throwable e) throws Exception {
        DebugLogger.logError(e);
    }

    /**
     * Returns false until the loader is opened, and while status is STATUS_PARSE or
     * STATUS_PARSE_ERROR. STATUS_ERROR is turned back into STATUS_LOADING here, so the turn is
     * allowed and, since status is not STATUS_FINISH, goes straight to the neighbouring chapter.
     */
    private boolean canTurnPage() {
        if (!isOpened) {
            return false;
        }
        if (status == STATUS_PARSE_ERROR || status == STATUS_PARSE) {
            return false;
        } else if (status == STATUS_ERROR) {
            status = STATUS_LOADING;
        }
        return true;
    }

    private static void onEmptyResult(Boolean result) throws Exception {
    }

    /**
     * Swaps currentChapterIndex and lastChapterIndex rather than decrementing, so it lands on the
     * previous chapter only when lastChapterIndex holds it. Example: last 4 and current 5 become
     * current 4 and last 5. The current pages become nextPages, the cached previous pages become
     * current, and the reader is put on their last page.
     */
    private void restorePrevChapter() {
        int tempChapterIndex = lastChapterIndex;
        lastChapterIndex = currentChapterIndex;
        currentChapterIndex = tempChapterIndex;
        // 保留当前页面为下一页页面
        nextPages = currentPages;
        // 将上一章的缓存页面转为currentPages
        currentPages = previousPages;
        previousPages = null;
        // 通知监听器
        notifyChapterChange();
        // 设置为上一章的最后一页
        currentPage = getLastPage();
        // 重置last记录
        lastPage = null;
    }

    private static void logUnlockError(Throwable e) throws Exception {
        DebugLog.logErrorDefaultTag("Error: " + e.getMessage());
    }

    /**
     * Mirror of restorePrevChapter: after the index swap the current pages become previousPages,
     * the cached next pages become current, and the reader lands on page 0.
     */
    private void restoreNextChapter() {
        int tempChapterIndex = lastChapterIndex;
        lastChapterIndex = currentChapterIndex;
        currentChapterIndex = tempChapterIndex;
        // 保留当前页面为上一页页面
        previousPages = currentPages;
        // 将下一章的缓存页面转为currentPages
        currentPages = nextPages;
        nextPages = null;
        // 通知监听器
        notifyChapterChange();
        // 重置当前页为章节第一页
        currentPage = getPage(0);
        // 重置last记录
        lastPage = null;
    }

    /**
     * Returns the chapter's pages, or null when there is nothing to show yet. In that case a
     * download or a preview or unlock request may have been started, and its callback loads the
     * chapter again. An empty chapter list or an index past the end also returns null.
     */
    final List<TxtPage> loadPageList(int chapterIndex) throws Exception {
        if (CollectionUtils.isEmpty(chapters) || chapterIndex > chapters.size() - 1) {
            return null;
        }
        BookChapter bookChapter = chapters.get(chapterIndex);
        TxtChapter txtChapter = toTxtChapter(bookChapter);
        //判断章节是否存在
        if (!isChapterCached(txtChapter)) {
            // Not cached. A locked chapter goes to the preview path. An unlocked chapter without a
            // content URL or secret key returns null and starts nothing, so it stays in the
            // loading state.
            if (bookChapter.isLocked() || TextUtils.isEmpty(bookChapter.getContentUrl())
                    || TextUtils.isEmpty(bookChapter.getSecretKey())) {
                DebugLog.logInfoWithTag("reader_debug", "loadPageList BookChapter is locked.");
                if (bookChapter.isLocked()) {
                    return handlePreview(bookChapter, chapterIndex);
                }
            } else {
                //去下载章节
                downloadChapter(bookChapter, chapterIndex);
            }
            return null;
        } else {
            // Cached but still locked: the saved file is not read, and the preview is paginated
            // instead.
            if (bookChapter.isLocked()) {
                //return preview page list
                return handlePreview(bookChapter, chapterIndex);
            } else {
                // 从文件中加载章节
                BufferedReader bufferedReader = openChapterReader(txtChapter);
                if (bufferedReader != null) {
                    return paginate(bookChapter, bufferedReader);
                } else {
                    // 如果缓存文件丢失，重新下载
                    if (!bookChapter.isLocked()
                            && !TextUtils.isEmpty(bookChapter.getContentUrl())
                            && !TextUtils.isEmpty(bookChapter.getSecretKey())) {
                        // The chapter counts as cached but no reader could be opened, so it is
                        // downloaded again when it has a URL and a key.
                        downloadChapter(bookChapter, chapterIndex);
                    }
                    return null;
                }
            }
        }
    }

    /**
     * Returns a reader over the stored chapter text, or null when it cannot be opened;
     * loadPageList treats null as a lost cache file.
     */
    protected abstract BufferedReader openChapterReader(TxtChapter txtChapter) throws Exception;

    public TxtChapter toTxtChapter(BookChapter bookChapter) {
        TxtChapter txtChapter = new TxtChapter();
        txtChapter.setBookId(bookChapter.getBookNo());
        txtChapter.setTitle(bookChapter.getTitle());
        txtChapter.setChapterNo(bookChapter.getChapterNo());
        txtChapter.setLink(bookChapter.getContentUrl());
        return txtChapter;
    }

    /**
     * Decides whether loadPageList reads local text or starts a download.
     */
    protected abstract boolean isChapterCached(TxtChapter txtChapter);


    /**
     * Reports the current index and page count to the listener; a null page list is reported as 0
     * pages.
     */
    private void notifyChapterChange() {
        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(currentChapterIndex);
            pageChangeListener.onPageCountChange(currentPages != null ? currentPages.size() : 0);
        }
    }

    /**
     * Breaks the title, and then each line read from the reader, into display lines no wider than
     * textWidth, and groups them into pages. rHeight starts at getContentHeight, and each line
     * costs one text size plus titleSpacing or textSpacing. When less than one content line would
     * remain, the gathered lines become a page and rHeight resets. On API 23 and up, from the
     * first line containing <p>, <p or <html onward, the rest of the input is collected and laid
     * out as HTML by a StaticLayout instead.
     */
    private List<TxtPage> paginate(BookChapter bookChapter, BufferedReader bufferedReader) {
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        // 获取到内容高度
        int rHeight = getContentHeight();
        DebugLog.logErrorDefaultTag("rHeight 1: " + rHeight);
        String paragraph = bookChapter.getTitle();
        // 附加一个字段，记录title的行数
        int titleLines = 0;
        // 是否正在处理标题
        boolean isTitle = true;
        boolean isHtmlParase = false;
        StringBuilder sb = new StringBuilder();
        try {
            // The title is the first paragraph and is taken before anything is read; the isTitle
            // term lets that first pass run without calling readLine.
            while (isTitle || (bufferedReader != null && (paragraph = bufferedReader.readLine()) != null)) {
                if (!isTitle) {
                    // 当段落是Html内容时，之后的内容统一进行Html解析，而非逐行排版
                    // <p> 表示段落列表的开头
                    if (!isHtmlParase && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (paragraph.contains("<p>")
                            || paragraph.contains("<html") || paragraph.contains("<p "))) {
                        // Once this is set, this line and every later one go into sb unchanged,
                        // and the line-by-line layout below is skipped for them.
                        isHtmlParase = true;
                    }
                    if (isHtmlParase) {
                        sb.append(paragraph);
                    }
                } else {
                    // The title pays paragraphSpacing once up front, matching the paragraphSpacing
                    // that drawPage adds above the first title line.
                    rHeight -= paragraphSpacing;
                }
                if (isHtmlParase) {
                    continue;
                }
                if (paragraph != null) {
                    while (paragraph.length() > 0) {
                        // One line height is charged before fitting. Example with content height
                        // 100, text size 40 and spacing 20: 100 - 40 = 60 leaves 20 > 0, so the
                        // line is added and rHeight drops to 40. The next line makes it 0, 0 - 40
                        // <= 0, and the page closes.
                        rHeight -= isTitle ? titlePaint.getTextSize() : contentPaint.getTextSize();

                        if (rHeight - contentPaint.getTextSize() <= 0) {
                            // 创建Page
                            TxtPage page = new TxtPage();
                            page.position = pages.size();
                            page.title = CommonUtils.identity(bookChapter.getTitle(), context);
                            page.lines.addAll(lines);
                            page.titleLines = titleLines;
                            pages.add(page);
                            // 重置Lines
                            lines.clear();
                            rHeight = getContentHeight();
                            DebugLog.logErrorDefaultTag("rHeight 2: " + rHeight);
                            titleLines = 0;
                            // continue keeps the unconsumed paragraph text, so it is laid out
                            // again from the top of the new page and nothing is lost at the break.
                            continue;
                        }
                        // 测量一行能容纳的字符数
                        int count = isTitle ? titlePaint.breakText(paragraph, true, textWidth, null)
                                : contentPaint.breakText(paragraph, true, textWidth, null);
                        // breakText has given how many leading characters fit in textWidth with
                        // the title or content paint.
                        String subStr = paragraph.substring(0, count);

                        if (count != paragraph.length()) {
                            // 在最后一个空格处断行
                            int lastSpaceIndex = subStr.lastIndexOf(" ");
                            // Backs up to the last space so that words are not split. Example: if
                            // "hello world foo" fits 13 characters, "hello world f", the space at
                            // index 11 makes count 12 and the line "hello world ". A space at
                            // index 0, or no space, keeps the hard break.
                            if (lastSpaceIndex > 0) {
                                count = lastSpaceIndex + 1; // +1 保留空格
                                subStr = paragraph.substring(0, count);
                            }
                        }
                        // A segment that is exactly a newline is consumed without adding a line or
                        // charging spacing.
                        if (!subStr.equals("\n")) {
                            lines.add(subStr);
                            if (isTitle) {
                                titleLines += 1;
                                rHeight -= titleSpacing;
                            } else {
                                rHeight -= textSpacing;
                            }
                        }
                        paragraph = paragraph.substring(count);
                    }
                }
                if (!isTitle) {
                    lines.size();
                }
                // 首段分页后，更改标志位
                if (isTitle) {
                    isTitle = false;
                }
            }

            // 创建章节的最后一页
            if (!isHtmlParase && lines.size() != 0) {
                // Closes the last, partly filled page. In the HTML case this is skipped: the lines
                // gathered so far (at least the title) and the remaining rHeight carry over into
                // the HTML loop below and share its first page.
                TxtPage page = new TxtPage();
                page.position = pages.size();
                page.title = CommonUtils.identity(bookChapter.getTitle(), context);
                page.lines = new ArrayList<>(lines);
                page.titleLines = titleLines;
                pages.add(page);
                lines.clear();
            }
        } catch (Exception e) {
            // A read or layout exception ends the loop. Pages already closed are kept, but the
            // partly filled page is dropped because the block above is skipped.
            DebugLog.logErrorDefaultTag("\u5f02\u5e38\uff1a" + e.getMessage());
        }

        // 解析html内容并分页
        if (isHtmlParase) {
            // The TextView only holds the parsed text and supplies layout settings to
            // buildStaticLayout.
            String content = sb.toString();
            TextView textView = new TextView(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                textView.setText(Html.fromHtml(content));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout layout = buildStaticLayout(textView, textWidth);
                // s is the start offset of the next layout line; each line is the text from s to
                // that line's end.
                int s = 0;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    String subStr = textView.getText().subSequence(s, layout.getLineEnd(i)).toString();
                    s = layout.getLineEnd(i);
                    rHeight -= contentPaint.getTextSize();
                    // Newlines are stripped from each slice, so drawPage advances by the normal
                    // line interval after these lines.
                    String s1 = subStr.replace("\n", "");
                    // Unlike the plain path, the line that overflows is not retried. It opens the
                    // new page and is charged its text size plus textSpacing there.
                    if (rHeight - contentPaint.getTextSize() <= 0) {
                        // 创建Page
                        TxtPage page = new TxtPage();
                        page.position = pages.size();
                        page.title = CommonUtils.identity(bookChapter.getTitle(), context);
                        page.lines.addAll(lines);
                        page.titleLines = titleLines;
                        pages.add(page);
                        // 重置Lines
                        lines.clear();
                        rHeight = getContentHeight();
                        DebugLog.logErrorDefaultTag("rHeight 3: " + rHeight);
                        lines.add(s1);
                        rHeight -= textSpacing + contentPaint.getTextSize();
                        titleLines = 0;
                        continue;
                    }
                    lines.add(s1);
                    rHeight -= textSpacing;

                    if (!isTitle) {
                        lines.size();
                    }
                }
                // 创建章节的最后一页
                if (lines.size() != 0) {
                    TxtPage page = new TxtPage();
                    page.position = pages.size();
                    page.title = CommonUtils.identity(bookChapter.getTitle(), context);
                    page.lines = new ArrayList<>(lines);
                    page.titleLines = titleLines;
                    pages.add(page);
                    lines.clear();
                }
            } else {
                return null;
            }
        }
        // Blank trailing lines and pages are removed first, so any extra empty page follows the
        // last real text.
        trimTrailingBlank(pages);

        // 最后添加一空页面
        int emptyType = pageChangeListener != null ? pageChangeListener.canAddEmptyPage() : 0;
        // The extra page is added only when setEmptyPageNeeded was called and the listener returns
        // a type above 0. The flag is consumed by the next paginate call, which may be a preload
        // of the following chapter. The page type lets saveRecord recognise it.
        if (pageChangeListener != null && emptyType > 0 && emptyPageNeeded) {
            emptyPageNeeded = false;
            TxtPage page = new TxtPage();
            page.position = pages.size();
            page.title = "";
            page.lines = new ArrayList<>();
            page.titleLines = 0;
            page.setType(emptyType);
            pages.add(page);
        }
        return pages;
    }

    /**
     * Exceptions from clear, such as UnsupportedOperationException from a list that cannot be
     * changed, are ignored.
     */
    private void clearList(List list) {
        if (list != null) {
            try {
                list.clear();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes a trailing line when it is empty after trim and after stripping the trailing
     * characters in the pattern. A page left without lines is removed, and the one before it is
     * examined next. Stops at the first line with visible content. Example: a last page ["text", "
     * ", ""] becomes ["text"], and a last page [" "] is removed.
     */
    private List<TxtPage> trimTrailingBlank(List<TxtPage> pages) {
        if (CollectionUtils.isNotEmpty(pages)) {
            // The outer counter only bounds how many pages can be examined; the page examined is
            // always the list's current last page.
            for (int i = pages.size() - 1; i >= 0; i--) {
                if (CollectionUtils.isNotEmpty(pages) && i < pages.size()) {
                    TxtPage page = pages.get(pages.size() - 1);
                    if (CollectionUtils.isNotEmpty(page.lines)) {
                        for (int j = page.lines.size() - 1; j >= 0; j--) {
                            if (CollectionUtils.isNotEmpty(page.lines) && j < page.lines.size()) {
                                List<String> lines = page.lines;
                                String last = lines.get(lines.size() - 1);
                                last = last.trim();
                                last = last.replaceAll("[\\s\\u3000\\u00A0\\uFEFF\\u200B\\u2011\\u200D\\u200C\\t\\n\\r\\t]+$", "");
                                if (CommonUtils.isNullOrEmpty(last)) {
                                    page.lines.remove(page.lines.size() - 1);
                                    if (CollectionUtils.isEmpty(page.lines)) {
                                        pages.remove(pages.size() - 1);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return pages;
    }

    /**
     * Maps the result of loadPageList to status. Null gives STATUS_LOADING. An empty list gives
     * STATUS_EMPTY and gets one blank page, so currentPages is not empty. Any other list gives
     * STATUS_FINISH. An exception clears currentPages and sets STATUS_ERROR. The listener is
     * notified in every case.
     */
    final void loadChapter(int chapterIndex) {
        try {
            currentPages = loadPageList(chapterIndex);
            if (currentPages != null) {
                if (currentPages.isEmpty()) {
                    status = STATUS_EMPTY;
                    // 添加一个空数据
                    TxtPage page = new TxtPage();
                    page.lines = new ArrayList<>(1);
                    currentPages.add(page);
                } else status = STATUS_FINISH;
            } else {
                status = STATUS_LOADING;
            }
        } catch (Exception e) {
            currentPages = null;
            status = STATUS_ERROR;
        }
        notifyChapterChange();
    }

    /**
     * With a cached preview, several outcomes are possible. If book plus free coins cover its
     * price and auto-unlock is on, an unlock request is sent. An empty preview text is requested
     * again. Otherwise the preview text is paginated and, for the current chapter, passed to the
     * listener along with an unlock tip. Without a cached preview, a locked chapter is unlocked
     * when coins reach a fixed 100 and auto-unlock is on, and otherwise its preview is requested.
     * Only the pagination branch returns pages. Example: 30 book plus 80 free coins against a
     * price of 120 shows the preview.
     */
    private List<TxtPage> handlePreview(BookChapter bookChapter, int chapterIndex) {
        BookChapterPreviewBean data = previewCache.get(bookChapter.getBookNo() + "_" + bookChapter.getChapterNo());
        if (data != null) {
            long total = data.getCoins();
            long userTotal = UserPrefs.bookCoins + UserPrefs.freeCoins;
            if (userTotal >= total && UserPrefs.isBookAutoUnlocked(bookModel.getBookNo())) {
                //发起自动解锁
                unlockChapter(bookChapter, chapterIndex);
            } else {
                String content = data.getChapterPreview();
                if (CommonUtils.isNullOrEmpty(content)) {
                    requestPreview(bookChapter, true, chapterIndex);
                } else {
                    if (chapterIndex == currentChapterIndex) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onGetPreviewData(data);
                            pageChangeListener.showUnlockTip(currentChapterIndex);
                        }
                    }

                    // The preview string is read back line by line through paginate, like a
                    // chapter file, using the platform default charset both ways.
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(content.getBytes());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    return paginate(bookChapter, new BufferedReader(bufferedReader));
                }
            }

        } else {
            if (chapterIndex < chapters.size() && chapters.get(chapterIndex).isLocked()) {
                long userTotal = UserPrefs.bookCoins + UserPrefs.freeCoins;
                if (userTotal >= 100 && UserPrefs.isBookAutoUnlocked(bookModel.getBookNo())) {
                    DebugLog.logErrorDefaultTag("read: \u672a\u83b7\u53d6\u5230\u9884\u89c8\u5185\u5bb9\uff0c\u4f46\u4f59\u989d\u8db3\u591f\uff0c\u76f4\u63a5\u89e6\u53d1\u89e3\u9501");
                    unlockChapter(bookChapter, chapterIndex);
                } else {
                    requestPreview(bookChapter, true, chapterIndex);
                }
            }
        }
        return null;
    }

    /**
     * Each call starts a new download into a cache location keyed by book number and URL-encoded
     * chapter number, with its own listener bound to chapterIndex. Exceptions are ignored, so a
     * failed start leaves the chapter in STATUS_LOADING.
     */
    private void downloadChapter(BookChapter bookChapter, int chapterIndex) {
        try {
            File directory = CacheFileUtils.getCacheFile(bookChapter.getBookNo(), CommonUtils.urlEncode(bookChapter.getChapterNo()));
            String downloadUrl = bookChapter.getContentUrl();

            ChapterDownloadListener downloadListener = new ChapterDownloadListener(this, bookChapter, chapterIndex);
            DownloadUtil.getInstance().download(downloadUrl, directory, downloadListener);
        } catch (Exception e) {
        }
    }

    /**
     * Draws on the page view's background bitmap. Normally it fills the bitmap with bgColor, then
     * adds the header and the "page/count" footer. With isClearRect it only repaints the
     * bottom-right strip from mid-width down, so a battery or clock update leaves the rest
     * untouched. Battery and time are drawn in both cases.
     */
    private void drawHeaderFooter(Bitmap bitmap, boolean isClearRect) {
        Canvas c = new Canvas(bitmap);
        int margin = DimenUtils.dpToPx(3);
        if (!isClearRect) {
            c.drawColor(bgColor);
            if (!chapters.isEmpty()) {
                // 绘制页眉
                float yPos2 = margin - headerPaint.getFontMetrics().top;
                // With content loaded, the header is the page's title. Otherwise, once opened, the
                // chapter title is shown when currentChapterIndex lies within the list (diff < 0).
                switch (status) {
                    case STATUS_FINISH:
                        if (currentPage != null) {
                            c.drawText(CommonUtils.nullToEmpty(currentPage.title),
                                    marginWidth, yPos2 + headerOffset, headerPaint);
                        }
                        break;
                    default:
                        if (isOpened) {
                            int diff = currentChapterIndex - chapters.size();
                            if (diff < 0)
                                c.drawText(CommonUtils.nullToEmpty(chapters.get(currentChapterIndex).getTitle()),
                                        marginWidth, yPos2 + headerOffset, headerPaint);
                        }
                }

                // 绘制页脚
                if (status == STATUS_FINISH && currentPage != null) {
                    // Example: the third of 12 pages has position 2 and shows "3/12".
                    float yPos = viewHeight - headerPaint.getFontMetrics().bottom - margin;
                    String page = (currentPage.position + 1) + "/" + (currentPages.size());
                    c.drawText(CommonUtils.nullToEmpty(page), marginWidth, yPos, headerPaint);
                }
            }
        } else {
            bgPaint.setColor(bgColor);
            c.drawRect(viewWidth / 2, viewHeight - marginHeight + DimenUtils.dpToPx(2), viewWidth, viewHeight, bgPaint);
        }
        // 画电池
        int visibleRight = viewWidth - marginWidth;
        int visibleBottom = viewHeight - margin;

        // The battery body is as wide as "xxx" and as tall as the header text size. A 2dp head
        // sits at the right margin, with the body to its left.
        int batteryWidth = (int) headerPaint.measureText("xxx");
        int batteryHeight = (int) headerPaint.getTextSize();
        int border = DimenUtils.dpToPx(6);
        // 电池头
        int batteryHeadLeft = visibleRight - DimenUtils.dpToPx(2);
        int batteryHeadTop = visibleBottom - (batteryHeight + border) / 2;
        Rect rectHead = new Rect(batteryHeadLeft, batteryHeadTop, visibleRight, border + batteryHeadTop - DimenUtils.dpToPx(2));
        batteryPaint.setStyle(Paint.Style.FILL);
        c.drawRect(rectHead, batteryPaint);

        // 电池外框
        int batteryLeft = batteryHeadLeft - batteryWidth;
        int batteryTop = visibleBottom - batteryHeight;
        int batteryBottom = visibleBottom - DimenUtils.dpToPx(2);
        Rect rect = new Rect(batteryLeft, batteryTop, batteryHeadLeft, batteryBottom);

        batteryPaint.setStyle(Paint.Style.STROKE);
        batteryPaint.setStrokeWidth(1);
        c.drawRect(rect, batteryPaint);

        // 电量
        float px = (rect.width() - 2 - 1) * (batteryLevel / 100.0f);
        // The fill keeps a 2px inset inside the stroked frame and scales with batteryLevel.
        // Example: a frame 40px wide at level 50 gives (40 - 3) * 0.5 = 18.5px of fill.
        float innerLeft = batteryLeft + 1 + 1;
        RectF rectF = new RectF(innerLeft, batteryTop + 1 + 1, px + innerLeft, batteryBottom - 1 - 1);
        batteryPaint.setStyle(Paint.Style.FILL);
        c.drawRect(rectF, batteryPaint);

        float yPos1 = viewHeight - headerPaint.getFontMetrics().bottom - margin;
        // 绘制当前时间
        String time = CommonUtils.formatDate(System.currentTimeMillis(), "HH:mm");
        float timeWidth = headerPaint.measureText(time);
        // The "HH:mm" time sits left of the battery with a 4dp gap, on the footer baseline.
        c.drawText(time, batteryLeft - timeWidth - DimenUtils.dpToPx(4), yPos1, headerPaint);

    }

    /**
     * Paginates the chapter after the current one in the background and stores it in nextPages on
     * success. A pending preload is disposed first, so an earlier preload from here can no longer
     * deliver. A null page list makes the Single fail because RxJava 2 rejects null; the error is
     * ignored, so nextPages keeps its previous value.
     */
    private void preloadNextChapter() {
        int nextChapterIndex = currentChapterIndex + 1;
        if (chapters != null && nextChapterIndex < chapters.size()) {
            BookChapter bookChapter = chapters.get(nextChapterIndex);
            if (!hasNextChapter()) {
                return;
            }
            //取消上次的任务
            if (pageDisposable != null) {
                pageDisposable.dispose();
            }
            Single.<List<TxtPage>>create(e -> loadPagesAsync(nextChapterIndex, e))
                    .compose(RxUtils::applyIoToMainSchedulers)
                    .subscribe(new SingleObserver<List<TxtPage>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            pageDisposable = d;
                        }

                        @Override
                        public void onSuccess(List<TxtPage> txtPages) {
                            nextPages = txtPages;
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Draws the body onto bitmap, which SCROLL mode first clears to bgColor. Any status other than
     * STATUS_FINISH draws one centred tip. STATUS_LOADING and STATUS_PARSE show the loading text,
     * and the error and empty states show the failure text.
     */
    private void drawPage(Bitmap bitmap) {
        Canvas c = new Canvas(bitmap);
        // 按照模式去进行展示
        if (pageMode == PageMode.SCROLL) {
            c.drawColor(bgColor);
        }
        switch (status) {
            default:
                // 绘制提示文字
                String tip;
                if (status == STATUS_LOADING || status == STATUS_PARSE) {
                    tip = context.getString(R.string.book_reading_loading);
                } else if (status == STATUS_ERROR || status == STATUS_EMPTY
                        || status == STATUS_PARSE_ERROR || status == STATUS_CATEGORY_EMPTY) {
                    tip = context.getString(R.string.book_reading_load_failure);
                } else {
                    tip = "";
                }
                Paint.FontMetrics fontMetrics = contentPaint.getFontMetrics();
                // textHeight is negative (top minus bottom), so pivotY falls below the middle.
                // Example: view height 1000 with top -40 and bottom 10 gives textHeight -50 and a
                // baseline at 525.
                float textHeight = fontMetrics.top - fontMetrics.bottom;
                float textWidth = contentPaint.measureText(tip);
                float pivotX = (viewWidth - textWidth) / 2;
                float pivotY = (viewHeight - textHeight) / 2;
                c.drawText(tip, pivotX, pivotY, contentPaint);
                break;
            case STATUS_FINISH:
                float top;
                if (this.pageMode == PageMode.SCROLL) {
                    // Starts at the first baseline: at the top of the view in SCROLL mode, and
                    // below marginHeight otherwise.
                    top = -contentPaint.getFontMetrics().top;
                } else {
                    top = marginHeight - contentPaint.getFontMetrics().top;
                }
                // Line advances: interval after a normal line, para after a line ending with \n,
                // titleInterval between title lines, and titlePara after the last title line.
                int interval = textSpacing + (int) contentPaint.getTextSize();
                int para = textLineHeight + (int) contentPaint.getTextSize();
                int titleInterval = titleSpacing + (int) titlePaint.getTextSize();
                int titlePara = paragraphSpacing + (int) contentPaint.getTextSize();
                // 绘制内容
                if (currentPage != null && CollectionUtils.isNotEmpty(currentPage.lines)) {
                    // The first titleLines entries of the page are title lines, centred with
                    // titlePaint; paragraphSpacing is added above the first of them.
                    for (int i = 0; i < currentPage.titleLines; ++i) {

                        String titleLine = currentPage.lines.get(i);
                        if (i == 0) { // 首行添加行间距
                            top += paragraphSpacing;
                        }
                        int x = (int) (viewWidth - titlePaint.measureText(titleLine)) / 2;
                        c.drawText(CommonUtils.nullToEmpty(titleLine), x, top + headerOffset, titlePaint);
                        if (i == currentPage.titleLines - 1) {
                            top += titlePara;
                        } else {
                            top += titleInterval;
                        }
                    }
                    for (int i = currentPage.titleLines; i < currentPage.lines.size(); ++i) {
                        String line = currentPage.lines.get(i);
                        c.drawText(CommonUtils.nullToEmpty(line), marginWidth, top + headerOffset, contentPaint);
                        if (line.endsWith("\n")) {
                            top += para;
                        } else {
                            top += interval;
                        }
                    }
                }
                break;
        }
    }

    /**
     * True for any status except STATUS_LOADING and STATUS_PARSE, that is, once loading has ended,
     * successfully or not.
     */
    public boolean hasContentState() {
        return status == STATUS_FINISH || status == STATUS_ERROR || status == STATUS_EMPTY
                || status == STATUS_PARSE_ERROR || status == STATUS_CATEGORY_EMPTY;
    }

    /**
     * Fetches the preview and hands it to onPreviewResponse. Without a network it sends nothing
     * and, when reloadDataAfter is set, shows a toast; errors from the toast are ignored.
     */
    private void requestPreview(BookChapter bookChapter,
                                boolean reloadDataAfter, int chapterIndex) {
        if (NetworkUtils.isNetworkAvailable()) {
            BookChapterPreviewBean data = new BookChapterPreviewBean();
            data.setChapterNo(bookChapter.getChapterNo());
            data.setBookNo(bookChapter.getBookNo());

            Disposable disposable = BookApiClient.getInstance().getBookChapterPreview(data)
                    .doOnSuccess(response -> {
                        onPreviewStart(response);
                    })
                    .doOnError(e -> onPreviewError(e))
                    .compose(RxUtils::applyIoToMainSchedulers)
                    .subscribe(response -> onPreviewResponse(bookChapter, chapterIndex, reloadDataAfter, response),
                            e -> handlePreviewError(e));
            disposables.add(disposable);
        } else if (reloadDataAfter) {
            try {
                ToastUtils2.showToast(CommonUtils.getStringById(R.string.network_exception_again));
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Height available for lines: visibleHeight minus 12sp. Example: visibleHeight 1500 with 12sp
     * at 36px gives 1464.
     */
    private int getContentHeight() {
        return this.visibleHeight - DimenUtils.spToPx(12);
    }

    /**
     * Returns null on the chapter's last page. It relies on each page's position equalling its
     * index in currentPages, as paginate sets it, and tells the listener the new position before
     * the caller switches pages.
     */
    private TxtPage getNextPage() {
        if (currentPage == null) {
            return null;
        }
        int nextPos = currentPage.position + 1;
        if (nextPos >= currentPages.size()) {
            return null;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(nextPos);
        }
        return currentPages.get(nextPos);
    }

    /**
     * Last page of the current list, or null when the list is null or empty; the listener is
     * notified of that position.
     */
    private TxtPage getLastPage() {
        if (CollectionUtils.isEmpty(currentPages)) {
            return null;
        }
        int prevPos = currentPages.size() - 1;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(prevPos);
        }
        return currentPages.get(prevPos);
    }

    /**
     * Null on the first page; otherwise works like getNextPage, one position back.
     */
    private TxtPage getPrevPage() {
        if (currentPage == null) {
            return null;
        }
        int prevPos = currentPage.position - 1;
        if (prevPos < 0) {
            return null;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(prevPos);
        }
        return currentPages.get(prevPos);
    }

    // 为Html内容构建StaticLayout
    @RequiresApi(api = Build.VERSION_CODES.M)
    private StaticLayout buildStaticLayout(TextView textView, int width) {
        // Lays the HTML text out at width with contentPaint and textSpacing as extra line spacing,
        // taking the remaining settings from the TextView; a max-lines value of -1 means no limit.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(), contentPaint, width).
                setAlignment(Layout.Alignment.ALIGN_NORMAL).
                setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR).
                setLineSpacing(textSpacing, textView.getLineSpacingMultiplier()).
                setIncludePad(textView.getIncludeFontPadding()).
                setBreakStrategy(textView.getBreakStrategy()).
                setHyphenationFrequency(textView.getHyphenationFrequency()).
                setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }

        // 设置最后一行是否有ellipsize属性（即...）
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }

        return builder.build();
    }

    /**
     * Derives every size from the body size. Example: textSz 48 with 8sp at 24px gives a title
     * size of 72, titleSpacing 36, textLineHeight 48 and paragraphSpacing 144. textSpacing is kept
     * separately.
     */
    private void updateTextSize(int textSz) {
        textSize = textSz;
        titleTextSize = textSz + DimenUtils.spToPx(8);
        titleSpacing = titleTextSize / 2;
        textLineHeight = textSize;
        paragraphSpacing = titleTextSize * 2;
    }

    /**
     * hasNextChapter and hasPrevChapter only check list bounds, not lock state or loaded pages.
     */
    private boolean hasNextChapter() {
        return currentChapterIndex + 1 < chapters.size();
    }

    private boolean hasPrevChapter() {
        return currentChapterIndex - 1 >= 0;
    }

    /**
     * Reads mode, style, text size and spacing from the shared PageStyleManager. Sizes are stored
     * there in sp and kept here in px. Margins are 15dp at the sides and 28dp at top and bottom.
     */
    private void initConfig() {
        readConfig = PageStyleManager.getInstance();
        pageMode = readConfig.getPageMode();
        pageStyle = readConfig.getPageStyle();
        int margin = DimenUtils.dpToPx(15);
        marginWidth = margin;
        marginHeight = DimenUtils.dpToPx(28);
        int textSize = DimenUtils.spToPx(readConfig.getTextSize());
        updateTextSize(textSize);
        textSpacing = DimenUtils.spToPx(readConfig.getTextSpacing());
    }

    /**
     * Relies on initPaints having set bgColor through setNightMode.
     */
    private void initPageView() {
        pageView.setPageMode(pageMode);
        pageView.setBgColor(bgColor);
    }

    /**
     * textColor is still 0 here; the setNightMode call at the end applies the style's colours to
     * all paints.
     */
    private void initPaints() {
        headerPaint = new Paint();
        headerPaint.setColor(textColor);
        headerPaint.setTextAlign(Paint.Align.LEFT);
        headerPaint.setTextSize(DimenUtils.spToPx(12));
        headerPaint.setAntiAlias(true);
        headerPaint.setSubpixelText(true);

        contentPaint = new TextPaint();
        contentPaint.setColor(textColor);
        contentPaint.setTextSize(textSize);
        contentPaint.setAntiAlias(true);

        titlePaint = new TextPaint();
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);

        batteryPaint = new Paint();
        batteryPaint.setAntiAlias(true);
        batteryPaint.setDither(true);

        setNightMode(readConfig.isNightMode());
    }

    //Event Handlers
    private static void releaseCache(ApiResponse response) throws Exception {
        EventReporter.release();
    }

    /**
     * Frees the chapter in unlockingChapters so that a later unlockChapter call can send a new
     * request.
     */
    private void onUnlockFailed(BookChapter bookChapter, Throwable e) throws Exception {
        synchronized (unlockingChapters) {
            unlockingChapters.remove(bookChapter.getChapterNo());
        }
    }

    /**
     * Runs when an unlock request succeeds, and a response without data changes nothing. It writes
     * the unlocked URL and key into the chapter list, records the unlock as lastRechargeEvent and
     * may show the recharge dialog. It then reloads the chapter if it is current or preloads it if
     * it is next, refreshes the coin balance, reports the read event and updates the
     * jump-and-unlock setting.
     */
    private void onUnlockResponse(BookChapter bookChapter, int chapterIndex, ApiResponse response) throws Exception {
        UnlockResBean data = (UnlockResBean) response.getData();
        if (data != null) {
            unlockedCount++;
            applyUnlock(data);
            if (isOpened) {
                pageChangeListener.onCategoryFinish(chapters);
            }
            lastRechargeEvent = new SubmitRechargeEventBean();
            lastRechargeEvent.setBook_id(data.getBookNo());
            lastRechargeEvent.setChapter_id(bookChapter.getChapterNo());
            lastRechargeEvent.setPoint(bookChapter.getPoint());
            if (data.getActive() == 1) {
                if (pageChangeListener != null) {
                    pageChangeListener.showRechargeDialogWhenChapterChange();
                }
            }
            // The reload now sees an unlocked chapter, so when its text is not cached loadPageList
            // starts the download, and ChapterDownloadListener redraws once it finishes.
            if (chapterIndex == currentChapterIndex) {
                refreshPageWithUnlock(data);
            } else if (chapterIndex == currentChapterIndex + 1) {
                // While the text is not cached this preload gets null; the download's listener
                // later paginates the chapter into nextPages.
                preloadNextChapter();
            }
            readMenuView.loadUserCoins();

            //上报解锁
            CountReadRequestBean req = new CountReadRequestBean();
            req.setBookNo(bookChapter.getBookNo());
            req.setCurrentChapterNo(bookChapter.getChapterNo());
            req.setEventName(3);
            req.setPreChapterNo(ReadActivity.preChapterNo);
            req.setReportTime(System.currentTimeMillis());
            readCounter.reportRead(req);

            // When isJumpAndUnlock is false, this submits 1 if UserPrefs2.checked is set, and
            // otherwise 2 unless the skip-chapter unlock status already equals 2.
            if (!UserPrefs2.isJumpAndUnlock()) {
                if (UserPrefs2.checked) {
                    readMenuView.submitJumpAndUnlock(1);
                } else {
                    if (UserPrefs2.getSkipChapterUnlockStatus() != 2) {
                        readMenuView.submitJumpAndUnlock(2);
                    }
                }
            }
        }
    }

    private static void handleError(Throwable e) throws Exception {
        DebugLogger.logError(e);
    }

    private static void onPreviewStart(ApiResponse response) throws Exception {
    }

    private static void onPreviewError(Throwable e) throws Exception {
    }

    /**
     * Only a non-empty preview is cached and acted on. handlePreview then runs against the fresh
     * cache entry and may send an auto-unlock request; its page list is not used here. When
     * reloadDataAfter is set and the chapter is still current, the chapter is reloaded and
     * redrawn, and an unlock tip is shown if coins fall short. Example: 50 coins against a price
     * of 80 give -30, so the tip appears.
     */
    private void onPreviewResponse(BookChapter bookChapter, int chapterIndex,
                                   boolean reloadDataAfter, ApiResponse response) throws Exception {
        BookChapterPreviewBean data = (BookChapterPreviewBean) response.getData();
        if (data != null) {
            if (!CommonUtils.isNullOrEmpty(data.getChapterPreview())) {
                //保存小说预览内容
                previewCache.put(data.getBookNo() + "_" + data.getChapterNo(), data);
                //加载预览章节
                handlePreview(bookChapter, chapterIndex);

                if (chapterIndex == currentChapterIndex) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onGetPreviewData(data);
                    }
                }
                if (reloadDataAfter) {
                    try {
                        if (chapterIndex == currentChapterIndex) {
                            loadChapter(currentChapterIndex);
                            redrawCurPage();
                            if (pageChangeListener != null) {
                                long userTotal = UserPrefs.bookCoins + UserPrefs.freeCoins;
                                if (userTotal - data.getCoins() < 0) {
                                    pageChangeListener.showUnlockTip(currentChapterIndex);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private static void handlePreviewError(Throwable e) throws Exception {
        DebugLogger.logError(e);
    }

    /**
     * Emits the page list for chapterIndex; a null list makes the Single fail because RxJava 2
     * emitters reject null.
     */
    private void loadPagesAsync(int chapterIndex, SingleEmitter e) throws Exception {
        e.onSuccess(loadPageList(chapterIndex));
    }

    private static void onRecordSaved(ApiResponse response) throws Exception {
    }

    private static void onRecordSaveError(Throwable e) throws Exception {
    }

    /**
     * The check and the mark happen under one lock, so a second call for the same chapter number
     * while a request is pending only logs. Offline, nothing is marked or sent, so a later call
     * can try again.
     */
    private void unlockChapter(BookChapter bookChapter, int chapterIndex) {
        boolean isUnlocking;
        boolean isOnline = NetworkUtils.isNetworkAvailable();
        synchronized (unlockingChapters) {
            isUnlocking = unlockingChapters.get(bookChapter.getChapterNo()) != null;
            if (!isUnlocking && isOnline) {
                unlockingChapters.put(bookChapter.getChapterNo(), bookChapter.getChapterNo());
            }
        }
        if (isUnlocking) {
            DebugLog.logErrorDefaultTag("read: \u8be5\u7ae0\u8282\u5728\u89e3\u9501\u4e2d " + bookChapter.getChapterNo());
        } else {
            if (isOnline) {
                BookChapterPreviewBean data = new BookChapterPreviewBean();
                data.setChapterNo(bookChapter.getChapterNo());
                data.setBookNo(bookChapter.getBookNo());
                Disposable disposable = BookApiClient.getInstance().unlockChapter(bookChapter.getBookNo(), unlockSource,
                                bookChapter.getChapterNo(), 2)
                        .doOnSuccess(response -> {
                            releaseCache(response);
                        })
                        .doOnError(e -> onUnlockFailed(bookChapter, e))
                        .compose(RxUtils::applyIoToMainSchedulers)
                        .subscribe(response -> onUnlockResponse(bookChapter, chapterIndex, response),
                                e -> handleError(e));
                disposables.add(disposable);
            }
        }
    }

    /**
     * First tries the next page within the chapter. Otherwise it moves to the next chapter and
     * returns true even when that chapter has no pages yet; a blank TxtPage then stands in while
     * drawPage shows the status tip. lastPage keeps the page turned away from.
     */
    boolean turnToNextPage() {
        if (!canTurnPage()) {
            return false;
        }
        if (status == STATUS_FINISH) {
            TxtPage page = getNextPage();
            if (page != null) {
                lastPage = currentPage;
                currentPage = page;
                pageView.drawNextPage();
                return true;
            }
        }

        // 判断是否有下一章
        if (!hasNextChapter()) {
            return false;
        }
        lastPage = currentPage;
        // 切换状态
        boolean hasNext = moveToNextChapter();
        // 设置状态
        if (hasNext) {
            // moveToNextChapter returns true only for a non-empty currentPages, so index 0 exists
            // here.
            currentPage = currentPages.get(0);
        } else {
            currentPage = new TxtPage();
        }
        // 显示
        pageView.drawNextPage();
        return true;
    }

    public void refreshPage() {
        refreshPageWithUnlock(null);
    }

    /**
     * The failure tip is drawn at once; canTurnPage later turns STATUS_ERROR back into loading.
     */
    public void setLoadFailed() {
        status = STATUS_ERROR;
        pageView.drawCurPage(false);
    }

    /**
     * isReleased makes download callbacks that arrive after this point return early. The lists are
     * cleared as well as dropped, so other holders of the same list objects see them empty.
     */
    public void release() {
        isOpened = false;
        isReleased = true;
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        clearList(chapters);
        clearList(currentPages);
        clearList(nextPages);
        chapters = null;
        currentPages = null;
        nextPages = null;
        pageView = null;
        currentPage = null;
    }

    public void refreshPageWithUnlock(UnlockResBean unlockResBean) {

        isFirstOpen = false;
        // isFirstOpen is cleared even when the view is not ready, which lets later onSizeChanged
        // calls refresh.
        if (pageView == null || !pageView.isPrepare()) return;
        if (!isOpened) {
            status = STATUS_LOADING;
            pageView.drawCurPage(false);
            return;
        }
        if (chapters.isEmpty()) {
            status = STATUS_CATEGORY_EMPTY;
            pageView.drawCurPage(false);
            return;
        }

        if (loadCurChapter()) {
            if (isRecordRestored == false) {
                int record = 0;
                if (bookRecord != null) {
                    record = bookRecord.getCurrentPage();
                }
                DebugLog.logErrorDefaultTag("\u76ee\u6807\u9875\uff1a" + record);
                if (record >= currentPages.size()) {
                    record = currentPages.size() - 1;
                }
                currentPage = getPage(record);
                lastPage = currentPage;
                isRecordRestored = true;
            } else {
                currentPage = getPage(0);
            }
        } else {
            currentPage = new TxtPage();
        }
        pageView.drawCurPage(false);
    }

    /**
     * 将当前页面设置成重新计算页面后对应的页面
     */
    void adjustCurPageAfterChange() {
        // Chooses the page after the page lists changed, using lastChapterIndex to tell the
        // direction of the last chapter move. On page 0 with currentChapterIndex >
        // lastChapterIndex, it goes back to the previous chapter's last page. On the last page
        // after a backward move, it goes forward to the next chapter's first page. Otherwise it
        // returns to lastPage. Cached neighbour lists are reused through restorePrevChapter and
        // restoreNextChapter; if none is cached, the chapter is loaded.
        if (currentPage != null) {
            if (currentPage.position == 0 && currentChapterIndex > lastChapterIndex) {
                if (previousPages != null) {
                    restorePrevChapter();
                } else {
                    if (moveToPrevChapter()) {
                        currentPage = getLastPage();
                    } else {
                        currentPage = new TxtPage();
                    }
                }
            } else if (currentPages != null && (currentPage.position != currentPages.size() - 1
                    || currentChapterIndex >= lastChapterIndex)) {
                currentPage = lastPage;
            } else {
                if (nextPages != null) {
                    restoreNextChapter();
                } else {
                    if (moveToNextChapter()) {
                        currentPage = currentPages.get(0);
                    } else {
                        currentPage = new TxtPage();
                    }
                }
            }
        }
    }

    /**
     * Returns false while the current chapter's text is not available yet; the next chapter is
     * preloaded either way.
     */
    boolean loadCurChapter() {
        //加载当前章节
        loadChapter(currentChapterIndex);
        //加载下一章节
        preloadNextChapter();
        return currentPages != null;
    }

    /**
     * Callers check hasNextChapter first, because the new index is used without a bounds check.
     * Preloaded pages are used without reloading, and a locked chapter then shows the unlock tip;
     * without preloaded pages, loadChapter sets status. Either way the following chapter is
     * preloaded. Returns true only for a non-empty page list.
     */
    boolean moveToNextChapter() {

        // 当前章节的位置++
        int tempChapterIndex = currentChapterIndex;
        ++tempChapterIndex;

        // 将当前的信息设置为上一章
        lastChapterIndex = currentChapterIndex;
        currentChapterIndex = tempChapterIndex;
        previousPages = currentPages;

        if (nextPages != null) {
            currentPages = nextPages;
            nextPages = null;
            // 通知阅读页面
            notifyChapterChange();
            BookChapter bookChapter = chapters.get(currentChapterIndex);
            if (bookChapter.isLocked()) {//lock popup
                if (pageChangeListener != null) {
                    pageChangeListener.showUnlockTip(currentChapterIndex);
                }
            }
        } else {
            // 加载状态的变换交给加载章节里面实现
            loadChapter(currentChapterIndex);
        }

        // 加载下一章的数据
        preloadNextChapter();

        return currentPages != null && currentPages.size() > 0;
    }

    /**
     * Mirror of moveToNextChapter without the preload or the unlock tip; the current pages become
     * nextPages. Returns true for any non-null list.
     */
    boolean moveToPrevChapter() {
        // 当前章节的位置--
        int tempChapterIndex = currentChapterIndex;
        --tempChapterIndex;

        lastChapterIndex = currentChapterIndex;
        currentChapterIndex = tempChapterIndex;
        nextPages = currentPages;

        if (previousPages != null) {
            currentPages = previousPages;
            previousPages = null;
            // 通知阅读页面
            notifyChapterChange();
        } else {
            loadChapter(currentChapterIndex);
        }

        return currentPages != null;
    }

    /**
     * doInBackground reads the saved record and fills the chapter list from the repository when the
     * book has none. onSuccess picks the starting chapter: an explicit target position wins
     * and resets the saved page to 0. Otherwise the chapter matching the record's chapterNo is
     * used, or chapter 0 when there is no record.
     */
    public void loadBookRecord() {
        // doInBackground waits on blockingGet for the chapter list. onSuccess finally sets
        // lastChapterIndex equal to the chosen chapter, so adjustCurPageAfterChange sees no
        // earlier move.
        ThreadUtils.executeByIo(new Utils.Task<Integer>(null) {
            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                DebugLog.logErrorDefaultTag("read: \u83b7\u53d6\u672c\u5730\u6570\u636e\u5f02\u5e38\uff1a" + t.getMessage());
            }

            @Override
            public Integer doInBackground() throws Throwable {
                bookRecord = BookRepository.getInstance().getBookRecord(bookModel.getBookNo());
                if (CollectionUtils.isNotEmpty(bookModel.getMChapters())) {
                    DebugLog.logErrorDefaultTag("read: " + bookModel.getBookNo() + " \u672c\u5730\u76ee\u5f55\u5217\u8868");
                } else
                    bookModel.setMChapters(BookRepository.getInstance().getBookChapters(bookModel.getBookNo()).blockingGet());
                return 1;
            }

            @Override
            public void onSuccess(Integer result) {
                super.onSuccess(result);
                if (context == null) return;
                if (bookModel.getTargetPosition() > -1) {
                    currentChapterIndex = bookModel.getTargetPosition();
                    if (bookRecord != null) {
                        bookRecord.setCurrentPage(0);
                    }
                } else locateChapterByRecord();

                // Without a saved record, a new one for this user is created, starting at the
                // target chapter or at chapter 0.
                if (bookRecord == null) {
                    // 创建新的阅读记录
                    DebugLog.logErrorDefaultTag("read: \u672c\u5730\u672a\u627e\u5230\u9605\u8bfb\u8bb0\u5f55");
                    bookRecord = new BookRecordModel(bookModel.getBookNo(), "",
                            0, 0,
                            0, 0, UserPrefs.getUserNo(),
                            "0", 0, 0);
                    if (bookModel.getTargetPosition() > -1) {
                        currentChapterIndex = bookModel.getTargetPosition();
                        bookRecord.setCurrentPage(0);
                    } else {
                        currentChapterIndex = 0;
                    }
                }

                lastChapterIndex = currentChapterIndex;
            }
        });
    }

    /**
     * Header, footer, battery and clock go onto the page view's background bitmap, and the body
     * goes onto bitmap. Clear-rect mode redraws only the footer strip and skips the body.
     */
    void drawPageContent(Bitmap bitmap, boolean isClearRect) {
        Bitmap bgBitmap = pageView.getBgBitmap();
        drawHeaderFooter(bgBitmap, isClearRect);
        if (!isClearRect) {
            drawPage(bitmap);
        }
        pageView.invalidate();

    }

    /**
     * Recomputes layout sizes. Example: width 1080 with a 45px side margin gives textWidth 1080 -
     * 67.5 = 1012, and height 2000 with marginHeight 84 and no header offset gives visibleHeight
     * 1832. Before the record is restored it only redraws, plus a refresh once one has been
     * requested. Afterwards a finished chapter is paginated again for the new size, and the same
     * page position is looked up.
     */
    void onSizeChanged(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        textWidth = (int) (w - marginWidth * 1.5);
        visibleHeight = h - marginHeight * 2 - headerOffset;
        DebugLog.logErrorDefaultTag("mVisibleHeight: " + visibleHeight);

        pageView.setPageMode(pageMode);
        if (isRecordRestored == false) {
            pageView.drawCurPage(false);
            if (!isFirstOpen) {
                refreshPage();
            }
        } else {
            if (status == STATUS_FINISH) {
                loadChapter(currentChapterIndex);
                if (currentPage != null) {
                    currentPage = getPage(currentPage.position);
                }
            }
            pageView.drawCurPage(false);
        }
    }

    /**
     * Mirror of turnToNextPage: crossing into the previous chapter lands on its last page.
     */
    boolean turnToPrevPage() {
        if (!canTurnPage()) {
            return false;
        }

        if (status == STATUS_FINISH) {
            TxtPage page = getPrevPage();
            if (page != null) {
                lastPage = currentPage;
                currentPage = page;
                pageView.drawNextPage();
                return true;
            }
        }
        // 判断是否有上一章
        if (!hasPrevChapter()) {
            return false;
        }
        // 设置当前的last为currentPage
        lastPage = currentPage;
        // 当前参数的改变
        boolean hasLast = moveToPrevChapter();
        // 设置章节状态
        if (hasLast) {
            currentPage = getLastPage();
        } else {
            currentPage = new TxtPage();
        }
        pageView.drawNextPage();
        return true;
    }

    public int getCurChapterIndex() {
        return currentChapterIndex;
    }

    /**
     * Index of the first chapter whose chapterNo equals the argument, or -1 when none matches or
     * the list is null.
     */
    public int findChapterIndex(String chapterNo) {
        int index = -1;
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                BookChapter t = chapters.get(i);
                if (t.getChapterNo().equals(chapterNo)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Searches bookModel's chapter list, not chapters; when no chapter number matches,
     * currentChapterIndex is left unchanged.
     */
    public void locateChapterByRecord() {
        if (null != bookModel.getMChapters() && bookModel.getMChapters().size() > 0 && bookRecord != null) {
            for (int i = 0; i < bookModel.getMChapters().size(); i++) {
                if (TextUtils.equals(bookRecord.getCurrentChapterNo(), bookModel.getMChapters().get(i).getChapterNo())) {
                    currentChapterIndex = i;
                    break;
                }
            }
        } else {
            currentChapterIndex = 0;
        }
    }

    /**
     * Looks the page up again by position in currentPages, which a reload may have replaced; a
     * position past the new end gives null.
     */
    public void redrawCurPage() {
        if (currentPage != null) {
            currentPage = getPage(currentPage.position);
            pageView.drawCurPage(false);
        }
    }

    public abstract void prepareContent();

    public BookModel getBookModel() {
        return bookModel;
    }

    /**
     * Requires the bookRecord that loadBookRecord sets. The record is written locally on an IO
     * thread and pushed to the server. Both results are ignored apart from logging a server error.
     */
    public void saveRecord() {
        if (chapters == null || chapters.isEmpty()) return;
        bookRecord.setBookNo(bookModel.getBookNo());
        bookRecord.setChapter(currentChapterIndex);
        if (chapters != null && chapters.size() > 0) {
            String currentChapterNo = chapters.get(currentChapterIndex).getChapterNo();
            if (!TextUtils.isEmpty(currentChapterNo)) {
                bookRecord.setCurrentChapterNo(currentChapterNo);
            }
            // Percent of chapters reached, counting the current one. Example: index 4 of 50
            // chapters gives 5 / 50 * 100 = 10.
            bookRecord.setReadRate((int) (((float) currentChapterIndex + 1) / chapters.size() * 100));
        }
        if (currentPages != null && currentPages.size() > 0 && currentPage != null) {
            // currentWord is the sum of the line counts of the pages up to and including the
            // current one. Example: pages of 20 and 18 lines with the reader on the second give
            // 38.
            int word = 0;
            for (TxtPage page : currentPages) {
                word += page.lines.size();
                if (page.position == currentPage.position) {
                    break;
                }
            }
            bookRecord.setCurrentWord(word);
        }
        if (currentPage != null) {
            // A page with a type above 0 is the extra empty page that paginate appends, so the
            // record points one page earlier, at the last text page.
            if (currentPage.getType() > 0) {
                if (currentPage.position > 0) {
                    bookRecord.setPagePos(currentPage.position - 1);
                    bookRecord.setCurrentPage(currentPage.position - 1);

                } else {
                    bookRecord.setPagePos(currentPage.position);
                    bookRecord.setCurrentPage(currentPage.position);
                }
            } else {
                bookRecord.setPagePos(currentPage.position);
                bookRecord.setCurrentPage(currentPage.position);
            }

        } else {
            bookRecord.setPagePos(0);
            bookRecord.setCurrentPage(0);
        }
        bookRecord.setChannel(channelFlag ? "1" : "0");
        ThreadUtils.executeByIo(new Utils.Task<Integer>(null) {
            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
            }

            @Override
            public Integer doInBackground() throws Throwable {
                BookRepository.getInstance().saveBookRecord(bookRecord);
                return 1;
            }

            @Override
            public void onSuccess(Integer result) {
                super.onSuccess(result);
            }
        });

        //更新到服务器
        Disposable disposable = BookApiClient.getInstance().pushReadRecord(bookRecord)
                .doOnSuccess(response -> onRecordSaved(response))
                .doOnError(e -> onRecordSaveError(e))
                .compose(RxUtils::applyIoToMainSchedulers)
                .subscribe(response -> onRecordSaveSuccess(response),
                        e -> logError(e));
        disposables.add(disposable);
    }

    private static void onRecordSaveSuccess(ApiResponse response) throws Exception {
    }

    public int getStatus() {
        return status;
    }

    /**
     * Notifies the listener of index even when it is out of range and null is returned.
     */
    public TxtPage getPage(int index) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(index);
        }
        if (CollectionUtils.isNotEmpty(currentPages) && index < currentPages.size())
            return currentPages.get(index);
        return null;
    }

    public void setEmptyPageNeeded() {
        this.emptyPageNeeded = true;
    }

    public void setReadMenuView(CoinsViewModel readMenuView) {
        this.readMenuView = readMenuView;
    }

    public int getMarginHeight() {
        return marginHeight;
    }

    public void setChannelFlag(boolean channelFlag) {
        this.channelFlag = channelFlag;
    }

    public void setReadCounter(ReadReportViewModel readCounter) {
        this.readCounter = readCounter;
    }

    /**
     * Same lookup as getPage, without notifying the listener.
     */
    public TxtPage getPageAt(int curPage) {
        if (CollectionUtils.isNotEmpty(currentPages) && curPage < currentPages.size())
            return currentPages.get(curPage);
        return null;
    }

    /**
     * Persists the flag and sets the battery colour; night mode applies PageStyle.NIGHT, and day
     * mode reapplies the saved day style.
     */
    public void setNightMode(boolean nightMode) {
        readConfig.setNightMode(nightMode);
        isNightMode = nightMode;
        if (isNightMode) {
            batteryPaint.setColor(Color.WHITE);
            setPageStyle(PageStyle.NIGHT);
        } else {
            batteryPaint.setColor(Color.BLACK);
            setPageStyle(pageStyle);
        }
    }

    /**
     * Requires currentPage to be set.
     */
    public int getCurPageIndex() {
        return currentPage.position;
    }

    /**
     * When the loader is already opened, the new listener receives the chapter list at once.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
        if (isOpened) {
            pageChangeListener.onCategoryFinish(chapters);
        }
    }

    public void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
        pageView.setPageMode(this.pageMode);
        readConfig.setPageMode(this.pageMode);
        pageView.drawCurPage(false);
    }

    /**
     * NIGHT is never saved as the day style, so leaving night mode restores the last day choice.
     * While night mode is on, a day style is saved but not applied.
     */
    public void setPageStyle(PageStyle pageStyle) {
        if (pageStyle != PageStyle.NIGHT) {
            this.pageStyle = pageStyle;
            readConfig.setPageStyle(pageStyle);
        }
        if (isNightMode && pageStyle != PageStyle.NIGHT) {
            return;
        }

        // 设置当前颜色样式
        textColor = ContextCompat.getColor(context, pageStyle.getFontColor());
        bgColor = ContextCompat.getColor(context, pageStyle.getBgColor());
        headerPaint.setColor(textColor);
        titlePaint.setColor(textColor);
        contentPaint.setColor(textColor);
        bgPaint.setColor(bgColor);

        pageView.drawCurPage(false);
    }

    /**
     * textSize is in px and is stored in sp. Neighbour lists are dropped because their layout used
     * the old size. An open, finished chapter is paginated again and the page position clamped.
     * Example: position 14 in a chapter that now has 12 pages becomes 11.
     */
    public void setTextSize(int textSize) {
        updateTextSize(textSize);
        contentPaint.setTextSize(this.textSize);
        titlePaint.setTextSize(this.titleTextSize);
        readConfig.setTextSize(DimenUtils.pxToSp(this.textSize));

        previousPages = null;
        nextPages = null;
        if (isOpened) {
            if (status == STATUS_FINISH) {
                // 重新计算当前页mCurPageList, mCurPage对应的seek
                loadChapter(currentChapterIndex);
                List<TxtPage> curPageList = currentPages;
                if (curPageList != null) {
                    if (currentPage.position >= curPageList.size()) {
                        currentPage.position = curPageList.size() - 1;
                    }
                    currentPage = currentPages.get(currentPage.position);
                }
            }
        }
        pageView.drawCurPage(false);
    }

    public BookChapterPreviewBean getPreview(String bookNo, String chapterNo) {
        return previewCache.get(bookNo + "_" + chapterNo);
    }

    /**
     * Unlike setTextSize, this takes sp and converts it to px; the rest follows setTextSize.
     */
    public void setTextSpacing(int textSpacing) {
        this.textSpacing = DimenUtils.spToPx(textSpacing);
        readConfig.setTextSpacing(textSpacing);

        //避免重叠显示导致背景和页面显示不一致
        previousPages = null;
        nextPages = null;

        if (isOpened) {
            if (status == STATUS_FINISH) {
                // 重新计算当前页mCurPageList, mCurPage对应的seek
                loadChapter(currentChapterIndex);
                List<TxtPage> curPageList = currentPages;

                if (curPageList != null) {
                    if (currentPage.position >= curPageList.size()) {
                        currentPage.position = curPageList.size() - 1;
                    }
                    currentPage = currentPages.get(currentPage.position);
                }
            }
        }
        pageView.drawCurPage(false);
    }

    /**
     * Drawing uses the new offset at once, but visibleHeight only subtracts it at the next
     * onSizeChanged.
     */
    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    /**
     * Unlike turnToNextPage, it ignores the current page and status, lands on page 0 and leaves
     * lastPage unchanged.
     */
    public boolean jumpToNextChapter() {
        if (!hasNextChapter()) {
            return false;
        }
        // 切换状态
        boolean hasNext = moveToNextChapter();
        // 设置状态
        if (hasNext) {
            currentPage = getPage(0);
        } else {
            currentPage = new TxtPage();
        }
        // 显示
        pageView.drawCurPage(false);
        return true;
    }

    /**
     * Lands on page 0 of the previous chapter, not on its last page.
     */
    public boolean jumpToPrevChapter() {

        if (!hasPrevChapter()) {
            return false;
        }

        // 切换状态
        boolean hasLast = moveToPrevChapter();
        // 设置章节状态
        if (hasLast) {
            currentPage = getPage(0);
        } else {
            currentPage = new TxtPage();
        }
        pageView.drawCurPage(false);

        return true;
    }

    /**
     * index is not checked against the chapter list. Neighbour lists and a pending preload are
     * dropped, then refreshPage loads the chapter, on page 0 once the record has been restored.
     */
    public void jumpToChapter(int index) {
        currentChapterIndex = index;
        previousPages = null;

        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        nextPages = null;
        refreshPage();
    }

    public boolean autoTurnNext() {
        return pageView.autoNextPage();
    }

    /**
     * A page outside the current list sets currentPage to null.
     */
    public boolean jumpToPage(int page) {
        if (!isOpened) {
            return false;
        }
        currentPage = getPage(page);
        pageView.drawCurPage(false);
        return true;
    }

    public boolean autoTurnPrev() {
        return pageView.autoPrevPage();
    }

    /**
     * 判断阅读记录是否已经恢复
     */
    public boolean isRecordRestored() {
        return isRecordRestored;
    }

    /**
     * Repaints only the footer strip, and only when the page view is not running.
     */
    public void setBatteryLevel(int level) {
        batteryLevel = level;
        if (!pageView.isRunning()) {
            pageView.drawCurPage(true);
        }
    }

    /**
     * On the last page of the last chapter in the list.
     */
    public boolean isBookEnd() {
        return status == STATUS_FINISH && !hasNextChapter() && currentPage != null
                && currentPage.position == currentPages.size() - 1;
    }

    public boolean isReleased() {
        return isReleased;
    }

    public interface OnPageChangeListener {
        /**
         * 作用：章节切换的时候回调
         *
         * @param pos:切换章节的序号
         */
        void onChapterChange(int pos);

        /**
         * 作用：章节目录加载完成时回调
         *
         * @param chapters：返回章节目录
         */
        void onCategoryFinish(List<BookChapter> chapters);

        /**
         * 作用：章节页码数量改变之后的回调。==> 字体大小的调整会改变页面的数量。
         *
         * @param count:页面的数量
         */
        void onPageCountChange(int count);

        /**
         * 作用：当前页面改变的时候回调
         *
         * @param pos：当前的页面的序号
         */
        void onPageChange(int pos);

        /**
         * Receives the index in chapters of the chapter that applyUnlock just marked unlocked.
         */
        void onChapterUnlock(int chapterIndex);

        void showUnlockTip(int chapterIndex);

        /**
         * Receives preview data for the current chapter from handlePreview and onPreviewResponse.
         */
        void onGetPreviewData(BookChapterPreviewBean data);

        /**
         * Called after an unlock response whose active flag is 1.
         */
        void showRechargeDialogWhenChapterChange();

        // 获取当前是否添加空页
        int canAddEmptyPage();
    }

    /**
     * Updates the first chapter with a matching chapter number: URL, secret key and lock status 1.
     * It then notifies the listener with its index and saves it in the repository. If nothing
     * matches, nothing is saved.
     */
    public void applyUnlock(UnlockResBean data) {
        if (CollectionUtils.isNotEmpty(chapters)) {
            BookChapter bookChapter = null;
            int index = 0;
            for (BookChapter chapter : chapters) {
                if (TextUtils.equals(chapter.getChapterNo(), data.getChapterNo())) {
                    bookChapter = chapter;
                    chapter.setContentUrl(data.getContentUrl());
                    chapter.setLockStatus(1);
                    chapter.setSecretKey(data.getSecretKey());
                    if (pageChangeListener != null) {
                        pageChangeListener.onChapterUnlock(index);
                    }
                    break;
                }
                index++;
            }

            if (bookChapter != null) {
                Disposable disposable = BookRepository.getInstance().saveBookChapter(bookChapter).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                            onEmptyResult(aBoolean);
                        }, e -> {
                            logUnlockError(e);
                        });
                disposables.add(disposable);
            }
        }
    }

    public void redrawIfIdle() {
        if (!pageView.isRunning()) {
            pageView.drawCurPage(true);
        }
    }

    /**
     * 状态
     **/
    public static final int STATUS_LOADING = 1;  // 正在加载
    /**
     * Only STATUS_FINISH draws page text and the footer; the other values select the centred tip
     * in drawPage.
     */
    public static final int STATUS_FINISH = 2;   // 加载完成
    public static final int STATUS_ERROR = 3;    // 加载错误
    public static final int STATUS_EMPTY = 4;    // 章节内容为空
    /**
     * Drawn like loading, but canTurnPage refuses turns while it is set, as it does for
     * STATUS_PARSE_ERROR.
     */
    public static final int STATUS_PARSE = 5;
    public static final int STATUS_PARSE_ERROR = 6; //书籍解析异常
    public static final int STATUS_CATEGORY_EMPTY = 7;   // 章节目录为空
}
