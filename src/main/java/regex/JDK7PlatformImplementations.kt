package regex

import java.util.regex.MatchResult
import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Replacement for kotlin-stdlib's kotlin.internal.jdk7.JDK7PlatformImplementations, which is
 * Kotlin-internal and so out of reach: the two members JdkPlatformSupport overrides, with the
 * stdlib's defaults.
 */
internal open class JDK7PlatformImplementations {
    open fun defaultPlatformRandom(): Random = java.util.Random().asKotlinRandom()

    open fun getMatchResultNamedGroup(matchResult: MatchResult, name: String): MatchGroup? {
        throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    }
}
