/*
 * Compresses each message in place with raw deflate, reusing one Deflater across calls: the input
 * passes through deflaterSink into deflatedBuffer and is flushed, the trailer ending is trimmed or
 * a zero byte added, and the result is moved back into the caller's buffer.
 */
package app.websocket.deflate

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

class MessageDeflater internal constructor(
    private val noContextTakeover: Boolean,
) : Closeable {
    private val deflatedBuffer = Buffer()
    private val deflater: Deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink: DeflaterSink = DeflaterSink(deflatedBuffer, deflater)

    fun deflate(buffer: Buffer) {
        // This holds only if the previous call moved all its output back out of deflatedBuffer.
        require(deflatedBuffer.size == 0L)
        if (noContextTakeover) {
            // Resetting discards the dictionary built from earlier messages.
            deflater.reset()
        }
        deflaterSink.write(buffer, buffer.size)
        deflaterSink.flush()
        if (deflatedBuffer.endsWithTail(trailer)) {
            // Drop the last four bytes of the empty block
            val newSize = deflatedBuffer.size - 4
            deflatedBuffer.readAndWriteUnsafe().use {
                it.resizeBuffer(newSize)
            }
        } else {
            deflatedBuffer.writeByte(0)
        }
        buffer.write(deflatedBuffer, deflatedBuffer.size)
    }

    private fun Buffer.endsWithTail(suffix: ByteString): Boolean {
        return rangeEquals(size - suffix.size, suffix)
    }

    override fun close() {
        deflaterSink.close()
    }
}
