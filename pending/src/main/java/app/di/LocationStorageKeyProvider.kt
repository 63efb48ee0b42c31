package app.di

import dc.b_2

object LocationStorageKeyProvider : () -> Any {
    /**
     * Every call builds its value from the same literal, so callers that need the same value must
     * go through here rather than repeat the string.
     */
    override fun invoke(): Any = b_2.m0("LocationStorage")
}
