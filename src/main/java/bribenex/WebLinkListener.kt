package bribenex

/** Told when a carousel page's link is tapped. */
interface WebLinkListener {
    fun onClick()
}
