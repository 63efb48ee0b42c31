/*
 * Holds box info or an error; the types allow both to be null.
 */
package com.miroro.inhomekit.fennonix

data class BoxState(val state: FennoNixInfo?, val error: Throwable?)
