package regex

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * Replacement for kotlin-stdlib's kotlin.random.jdk8.PlatformThreadLocalRandom (Kotlin-internal):
 * every draw comes from the calling thread's ThreadLocalRandom.
 */
internal class PlatformThreadLocalRandom : Random() {
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
