package report;

import com.soltavan.rosymance.model.bean.BookModel;
import com.soltavan.rosymance.model.bean.TaskRuleItem;
import com.soltavan.rosymance.utils.UserPrefs2;

import java.util.List;

/**
 * In-memory state of the reading tasks for this process: the last task data from the server, the
 * insert-page rules, the chapters unlocked since start and the book last opened in the reader.
 */
public class EventReporter {
    private static boolean expired;
    private static boolean allCoinsCollected;
    private static boolean exceedActivityDuration;
    private static int completedTargetCount;
    private static int coinsCanBeCollect;
    private static int userAvailableCoins;
    private static boolean hasDailyClaimable;
    /** Null until the rules have been loaded once. */
    private static List<TaskRuleItem> taskRules;
    private static int unlockedChapters;
    private static int insertPagesShown;
    private static boolean bubbleClicked;
    private static boolean congratulationShown;
    private static BookModel currentBook;

    public static void setExpired(boolean value) { expired = value; }
    public static void setAllCoinsCollected(boolean value) { allCoinsCollected = value; }
    public static void setExceedActivityDuration(boolean value) { exceedActivityDuration = value; }
    public static void setCompletedTargetCount(int value) { completedTargetCount = value; }
    public static void setCoinsCanBeCollect(int value) { coinsCanBeCollect = value; }
    public static void setUserAvailableCoins(int value) { userAvailableCoins = value; }
    public static void setHasDailyClaimable(boolean value) { hasDailyClaimable = value; }
    public static void setTaskRules(List<TaskRuleItem> rules) { taskRules = rules; }

    /** The recharge flag is kept in UserPrefs2. */
    public static void setHasRecharged(boolean value) { UserPrefs2.setHasRecharged(value); }

    public static int getTaskCoins() { return userAvailableCoins; }
    public static int getCoinsCanBeCollect() { return coinsCanBeCollect; }
    public static boolean hasDailyClaimable() { return hasDailyClaimable; }

    public static boolean shouldRequestTaskRules() { return taskRules == null; }

    /** A chapter was unlocked (by hand or automatically). */
    public static void onChapterUnlockSuccess() { unlockedChapters++; }

    public static void release() { onChapterUnlockSuccess(); }

    /**
     * The rule with the most chapters reached so far decides: the insert page is added while it
     * has been shown fewer times than that rule allows.
     */
    public static boolean shouldInsertEmptyPage() {
        if (taskRules == null) return false;
        TaskRuleItem reached = null;
        for (TaskRuleItem rule : taskRules) {
            if (rule.getChaptersToUnlock() <= unlockedChapters
                    && (reached == null || rule.getChaptersToUnlock() > reached.getChaptersToUnlock())) {
                reached = rule;
            }
        }
        if (reached == null || insertPagesShown >= reached.getInsertPageShowTimes()) return false;
        insertPagesShown++;
        return true;
    }

    /** A new reading session: remembers the book and shows the bubble again. */
    public static void recordOpenBook(BookModel book) {
        currentBook = book;
        bubbleClicked = false;
    }

    public static BookModel getCurrentBook() { return currentBook; }

    public static void reportBubbleClick() { bubbleClicked = true; }

    /** The reader's task bubble stays hidden once the task expired or after a click on it. */
    public static boolean isBubbleHidden() { return expired || bubbleClicked; }

    /** The first-target congratulation is shown once per process. */
    public static boolean shouldSkipCongratulation() {
        boolean shown = congratulationShown;
        congratulationShown = true;
        return shown;
    }
}
