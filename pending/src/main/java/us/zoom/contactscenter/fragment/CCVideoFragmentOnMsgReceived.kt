package us.zoom.contactscenter.fragment

/**
 * Function object whose every call forwards to the fragment's handleMsgReceived.
 */
class CCVideoFragmentOnMsgReceived(private val fragment: CCVideoFragment) : () -> Unit {

    override fun invoke() {
        fragment.handleMsgReceived()
    }
}
