/*
 * IOException(cause) sets the message to cause.toString(), or to null when there is no cause.
 */
package com.miroro.inhome.core.models.extensions

import java.io.IOException

open class NetworkException internal constructor(
        cause: Throwable?
) : IOException(cause)
