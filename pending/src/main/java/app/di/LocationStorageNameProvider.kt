package app.di

class LocationStorageNameProvider : Function0<Any> {
    /**
     * Passes the fixed "LocationStorage" name. The result is untyped, so callers cast it.
     */
    override fun invoke(): Any = dc.b_2.m0("LocationStorage")
}
