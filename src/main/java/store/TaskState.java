package store;

import report.EventReporter;

/** The daily tasks, as last loaded. */
public class TaskState {
    /** True when no daily task waits to be claimed. */
    public static boolean isAllDone() { return !EventReporter.hasDailyClaimable(); }
}
