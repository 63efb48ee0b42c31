/*
 * Holds quick-reply instruction and button details; invoking it with a Long does nothing.
 */
package us.zoom.contactscenter.fragment

class SendQuickReplyCallback(
    val instructionId: String,
    val buttonId: String,
    val buttonText: String,
    val timeout: Boolean
) : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
    }

}
