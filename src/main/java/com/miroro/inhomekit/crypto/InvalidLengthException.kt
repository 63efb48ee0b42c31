/*
 * An unchecked IllegalStateException carrying only a message, named for length errors.
 */
package com.miroro.inhomekit.crypto

class InvalidLengthException(message: String) : IllegalStateException(message)
