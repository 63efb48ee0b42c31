/*
 * Provides navigation directions from the waiting room screen. Two local actions, one to the video
 * screen and one to the video preview screen, each carry an entry id under "entryId". The
 * remaining shortcuts delegate to GlobalDirections.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.GlobalDirections
import us.zoom.contactscenter.R

class CCWaitingRoomDirections private constructor() {

    /**
     * The bundle for this action holds only the entry id string, under "entryId".
     */
    data class ActionCCWaitingRoomFragmentToCCVideoFragment(
        val entryId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_CCWaitingRoomFragment_to_CCVideoFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("entryId", entryId)
                return result
        }
    }

    /**
     * This action has the same argument layout as the one above. It differs only in its action id,
     * which targets the preview screen.
     */
    data class ActionCCWaitingRoomFragmentToCCVideoPreviewFragment(
        val entryId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_CCWaitingRoomFragment_to_CCVideoPreviewFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("entryId", entryId)
                return result
        }
    }

    companion object {
        fun toCCVideoFragment(entryId: String): NavDirections =
                ActionCCWaitingRoomFragmentToCCVideoFragment(entryId)

        /**
         * Unlike toCCVideoFragment, this uses the action built by GlobalDirections instead of the
         * waiting room's own action id.
         */
        fun toCCVideoFragmentById(entryId: String) =
            GlobalDirections.actionByEntryId(entryId)

        fun toCCVideoPreviewFragment(entryId: String): NavDirections =
                ActionCCWaitingRoomFragmentToCCVideoPreviewFragment(entryId)

        fun actionByInitParams(initParams: CCSDKInitParams) =
            GlobalDirections.actionByInitParams(initParams)

        /**
         * When allowSkipRequestVideo is omitted, it defaults to false.
         */
        fun actionByInitParamsWithSkip(
            initParams: CCSDKInitParams,
            allowSkipRequestVideo: Boolean = false
        ) = GlobalDirections.actionByInitParamsWithSkip(initParams, allowSkipRequestVideo)
    }
}
