package app.websocket.deflate

import java.io.Closeable

/**
 * A Closeable whose close always fails with a NullPointerException.
 */
internal class ThrowingCloseable : Closeable {

    /**
     * With use, this exception replaces a normal result or is suppressed by the body's exception.
     */
    override fun close() {
        throw NullPointerException()
    }
}
