/*
 * Provides navigation directions from the video preview screen. It offers one local action to the
 * video screen that carries an entry id, plus shortcuts that delegate to GlobalDirections.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.GlobalDirections
import us.zoom.contactscenter.R

class CCPreviewDirections private constructor() {

    /**
     * The action id is local to the preview destination. The entry id is carried in the arguments
     * under "entryId".
     */
    data class ActionCCVideoPreviewFragmentToCCVideoFragment(
        val entryId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_CCVideoPreviewFragment_to_CCVideoFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("entryId", entryId)
                return result
            }
    }

    /**
     * Both this local action and toCCVideoFragmentById reach the video screen. The first uses this
     * screen's own action, while the second delegates to GlobalDirections.
     */
    companion object CCPreviewActions {
        fun toCCVideoFragment(entryId: String): NavDirections =
                ActionCCVideoPreviewFragmentToCCVideoFragment(entryId)

        fun toCCVideoFragmentById(entryId: String) = GlobalDirections.actionByEntryId(entryId)

        fun actionByInitParams(initParams: CCSDKInitParams) = GlobalDirections.actionByInitParams(initParams)

        /**
         * When allowSkipRequestVideo is omitted, it defaults to false.
         */
        fun actionByInitParamsWithSkip(
            initParams: CCSDKInitParams,
            allowSkipRequestVideo: Boolean = false
        ) = GlobalDirections.actionByInitParamsWithSkip(initParams, allowSkipRequestVideo)
    }
}
