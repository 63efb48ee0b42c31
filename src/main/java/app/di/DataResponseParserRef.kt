package app.di

import app.core.SecureSessionDecoder
import java.util.Objects

class DataResponseParserRef(
    private val target: SecureSessionDecoder
) : (ByteArray) -> ByteArray {
    // Bound reference to parseDataResponse; the data comes back unchanged
    override fun invoke(bytes: ByteArray): ByteArray {
        // Throws NullPointerException when target is null; otherwise the input is returned as is.
        Objects.requireNonNull(target)
        return bytes
    }
}
