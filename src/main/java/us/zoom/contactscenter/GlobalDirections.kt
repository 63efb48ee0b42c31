package us.zoom.contactscenter

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/**
 * Directions of nav_main's global actions into the video flow: the video screen of an entry, and
 * the waiting room with the init params (optionally without a new video request).
 */
object GlobalDirections {
    private data class Action(private val id: Int, private val args: android.os.Bundle) : NavDirections {
        override fun getActionId(): Int = id

        override fun getArguments(): android.os.Bundle = args
    }

    fun actionByEntryId(entryId: String): NavDirections =
        Action(R.id.action_global_CCVideoFragment, bundleOf("entryId" to entryId))

    fun actionByInitParams(initParams: CCSDKInitParams): NavDirections = MainNavDirections.actionCcMain(initParams)

    fun actionByInitParamsWithSkip(initParams: CCSDKInitParams, allowSkipRequestVideo: Boolean): NavDirections =
        Action(R.id.action_cc_main, bundleOf("initParams" to initParams, "skipRequestVideo" to allowSkipRequestVideo))
}
