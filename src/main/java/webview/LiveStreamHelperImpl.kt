package webview

/** Which page the scheduling activity opens, by its context name (SessionPasswordHandler.findUrlDetails). */
class LiveStreamHelperImpl(val contextName: String) {
    companion object {
        /** The pro-installation scheduling page. */
        val LiveStreamHelperImpl = LiveStreamHelperImpl("Installation")
        /** A delivery's scheduling (the lock page's title choice). */
        val Delivery = LiveStreamHelperImpl("Delivery")
    }
}
