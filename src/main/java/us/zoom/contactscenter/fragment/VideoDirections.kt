/*
 * Builds the navigation actions out of the call screen: three carry the entry id in a bundle under
 * "entryId", and the waiting room is delegated to GlobalDirections.
 */
package us.zoom.contactscenter.fragment

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.GlobalDirections
import us.zoom.contactscenter.R

/** The call screen's ways out: participants, caption language, full transcript and the waiting room. */
object VideoDirections {
    /**
     * Pairs an action id with its bundle; as a data class, two actions with the same id and
     * arguments are equal.
     */
    private data class Action(private val id: Int, private val args: android.os.Bundle) : NavDirections {
        override fun getActionId(): Int = id

        override fun getArguments(): android.os.Bundle = args
    }

    fun toParticipants(entryId: String): NavDirections =
        Action(R.id.action_CCVideoFragment_to_PListFragment, bundleOf("entryId" to entryId))

    fun toLanguageSelection(entryId: String): NavDirections =
        Action(R.id.action_CCVideoFragment_to_LanguageSelectedFragment, bundleOf("entryId" to entryId))

    fun toFullTranscript(entryId: String): NavDirections =
        Action(R.id.action_CCVideoFragment_to_FullTranscriptMessageFragment, bundleOf("entryId" to entryId))

    /**
     * skipRequestVideo defaults to false and is passed on with the init params unchanged.
     */
    fun toWaitingRoom(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false): NavDirections =
        GlobalDirections.actionByInitParamsWithSkip(initParams, skipRequestVideo)
}
