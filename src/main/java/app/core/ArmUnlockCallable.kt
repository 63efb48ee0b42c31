package app.core

import app.di.Command
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Callable

/**
 * Frames the touch-to-unlock arming in the user's session (signed) when called: for how many
 * seconds a touch unlocks, four bytes little-endian.
 */
class ArmUnlockCallable(
    private val receiver: SecureMessenger,
    private val params: EncryptedRequest.DualIdRequest,
    private val sequence: Int,
    private val opcode: ArmTouchToUnlockRequest,
) : Callable<ByteArray> {
    override fun call(): ByteArray {
        val payload = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(opcode.seconds).array()
        return receiver.encryptSigned(Command.TouchArmForUnlock, params, sequence, payload)
    }
}
