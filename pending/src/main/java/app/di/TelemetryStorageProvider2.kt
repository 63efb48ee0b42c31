package app.di

object TelemetryStorageProvider2 : () -> Any {

    /**
     * Called anew on every invoke, and the result is typed as Any.
     */
    override fun invoke() = dc.b_2.m0("TelemetryStorage")
}
