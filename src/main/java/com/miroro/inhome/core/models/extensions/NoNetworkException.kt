/*
 * The message comes from its fixed cause, which wraps "No network access".
 */
package com.miroro.inhome.core.models.extensions

class NoNetworkException : NetworkException(Throwable("No network access"))
