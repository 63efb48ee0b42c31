package co.evmeto.sdk

/**
 * Exception thrown by the Level SDK.
 */
class ZalveRenException(message: String?, cause: Throwable? = null) : Exception(message, cause)
