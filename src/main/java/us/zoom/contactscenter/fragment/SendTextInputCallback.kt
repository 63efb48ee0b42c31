/*
 * Holds an instruction id, input text and timeout flag; invoke does nothing.
 */
package us.zoom.contactscenter.fragment

class SendTextInputCallback(
    val instructionId: String,
    val inputText: String,
    val timeout: Boolean
) : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
    }

}
