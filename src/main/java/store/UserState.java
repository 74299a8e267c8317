package store;

import com.soltavan.rosymance.model.bean.BookModel;

import report.EventReporter;

/** What the user has waiting on the Rewards tab, and the book read last. */
public class UserState {
    public static void saveReadBook(BookModel book) { EventReporter.recordOpenBook(book); }

    /** Reading-task coins that can be collected now. */
    public static int getRewardCount() { return EventReporter.getCoinsCanBeCollect(); }

    /** True while today's check-in is still open. */
    public static boolean hasReward() { return CheckInStatusStore.isCheckInOpen(); }
}
