package app.core

import app.di.Command
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Callable

/**
 * Frames one of two session commands when called, as the formatters defer it. Kind 0 is the
 * time sync in the user's session (signed): the phone's clock in seconds since the epoch, four
 * bytes little-endian. Kind 1 asks the keypad's version in the admin session, with no payload.
 */
class CommandCall(
    private val messenger: SecureMessenger,
    private val session: EncryptedRequest?,
    private val requestId: Int,
    private val kind: Int,
) : Callable<ByteArray> {
    override fun call(): ByteArray = when (kind) {
        0 -> {
            val seconds = (System.currentTimeMillis() / 1000).toInt()
            val payload = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(seconds).array()
            messenger.encryptSigned(Command.CalendarSyncTime, session as EncryptedRequest.DualIdRequest, requestId, payload)
        }
        else -> messenger.encrypt(Command.GetVersionInfo, session, requestId, ByteArray(0))
    }
}
