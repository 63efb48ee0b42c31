package com.miroro.inhomekit.crypto

/**
 * Certificate error for BT Native
 * @param[error] The error itself
 */
class CertTrustError(error: Throwable): IllegalStateException(error)
