package app.websocket.deflate

import okio.ByteString
import okio.ByteString.Companion.decodeHex

/**
 * Empty deflate block that a sync flush leaves at the end of the deflated output.
 */
val trailer: ByteString = "000000ffff".decodeHex()
