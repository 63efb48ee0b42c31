package app.fennonix

/**
 * Callback for when the load is completed
 */
interface LoadCallback {
    /**
     * Failures arrive with their cause.
     */
    fun onSuccess()
    fun onError(throwable: Throwable)
}
