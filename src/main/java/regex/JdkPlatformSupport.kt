/*
 * Platform hooks for random numbers and named regex groups, with behaviour chosen by the Android
 * SDK level read once by reflection.
 */
package regex

import java.util.regex.MatchResult
import java.util.regex.Matcher
import kotlin.random.Random

internal open class JdkPlatformSupport : JDK7PlatformImplementations() {

    // Android SDK level read by reflection; null when not on Android or not positive
    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (exception: Throwable) {
            null
        }.takeIf { sdkVersion: Int? -> sdkVersion == null || sdkVersion > 0 }
    }

    /**
     * A null level, as off Android, counts as new enough; on SDK 33 the check 33 >= 34 fails and
     * the parent's random is used.
     */
    private fun isAtLeastSdk(sdk: Int) = (SdkVersion.sdkInt?.let { it >= sdk } ?: true)

    override fun defaultPlatformRandom(): Random {
        return if (isAtLeastSdk(34)) PlatformThreadLocalRandom() else super.defaultPlatformRandom()
    }

    override fun getMatchResultNamedGroup(matchResult: MatchResult, name: String): MatchGroup? {
        val matcher = matchResult as? Matcher ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
        // end is exclusive, so a group over chars 2 to 5 has end 6 and range 2..5; a group that
        // did not take part has start -1, giving null.
        val range = matcher.start(name)..(matcher.end(name) - 1)
        return if (range.start >= 0) MatchGroup(matcher.group(name), range) else null
    }
}
