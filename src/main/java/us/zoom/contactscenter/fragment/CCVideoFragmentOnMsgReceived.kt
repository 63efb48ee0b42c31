package us.zoom.contactscenter.fragment

/**
 * The message tip's tap: every call opens the fragment's chat.
 */
class CCVideoFragmentOnMsgReceived(private val fragment: CCVideoFragment) : () -> Unit {

    override fun invoke() {
        fragment.onClickChats()
    }
}
