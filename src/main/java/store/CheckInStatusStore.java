package store;

/**
 * Whether today's check-in is done, from the last check-in data; null until it has been loaded.
 */
public class CheckInStatusStore {
    private static Boolean todaySigned;

    public static void setTodaySigned(Boolean signed) { todaySigned = signed; }

    public static boolean isCheckInOpen() { return Boolean.FALSE.equals(todaySigned); }
}
