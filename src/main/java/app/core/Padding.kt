package app.core

import java.nio.ByteBuffer
import java.security.SecureRandom

/**
 * Pads a stored string's bytes before they are encrypted, so a stored value's length doesn't tell
 * the string's: the length, the bytes, then random bytes up to a multiple of the block size.
 */
class Padding(val random: SecureRandom) {
    fun pad(bytes: ByteArray, blockSize: Int): ByteArray {
        val size = (Int.SIZE_BYTES + bytes.size + blockSize - 1) / blockSize * blockSize
        val filler = ByteArray(size - Int.SIZE_BYTES - bytes.size).also(random::nextBytes)
        return ByteBuffer.allocate(size).putInt(bytes.size).put(bytes).put(filler).array()
    }

    fun unpad(bytes: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(bytes)
        return ByteArray(buffer.int).also { buffer.get(it) }
    }
}
