package util;

/**
 * Subscription product ids and what they mean: sub_9.9_es is the basic monthly plan (type 1),
 * sub_19.99_es the premium monthly plan (type 2), sub_week_* the weekly plans (type 3).
 */
public class SubscriptionNameUtils {

    /** The plan type of a known product id; an unknown or missing id keeps the given type. */
    public static int resolveType(int typePri, String googleSubsNo) {
        if ("sub_9.9_es".equals(googleSubsNo)) {
            return 1;
        }
        if ("sub_19.99_es".equals(googleSubsNo)) {
            return 2;
        }
        if (googleSubsNo != null && googleSubsNo.startsWith("sub_week_")) {
            return 3;
        }
        return typePri;
    }

    public static String getSubsName(String subId) {
        switch (resolveType(0, subId)) {
            case 1:
                return "Basic Monthly";
            case 2:
                return "Premium Monthly";
            case 3:
                return "Weekly";
            default:
                return subId;
        }
    }
}
