/*
 * One shared callback that takes a Long and does nothing when invoked.
 */
package us.zoom.contactscenter.fragment

object DropInChatRejectCallback : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
    }

}
