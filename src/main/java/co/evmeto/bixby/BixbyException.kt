package co.evmeto.bixby

/**
 * A failure of the lock's message protocol: building or reading a frame, the key exchange or a
 * response payload. The parsers and codecs wrap whatever went wrong as the cause.
 */
class BixbyException(message: String, cause: Throwable? = null) : Exception(message, cause)
