/*
 * Builds the navigation actions that leave the full transcript screen for the waiting room. The
 * nested data class carries the init params and skip flag and turns them into a Bundle when the
 * navigation library asks for arguments. The companion's four factories either build that class
 * directly or hand off to GlobalDirections for the shared actions. Callers pick a factory and pass
 * the returned NavDirections on to navigation, and nothing here keeps state between calls.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.GlobalDirections

public class FullTranscriptFragmentDirections private constructor() {
    public data class ActionCCFullTranscriptFragmentToCCWaitingRoomFragment(
        public val initParams: CCSDKInitParams,
        public val skipRequestVideo: Boolean = false,
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_CCFullTranscriptFragment_to_CCWaitingRoomFragment

        /**
         * The Bundle uses the keys "initParams" and "skipRequestVideo", and the flag is always
         * written, false unless the caller set it.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("skipRequestVideo", this.skipRequestVideo)
                // Parcelable is tried before Serializable, so a type that implements both goes in
                // as a Parcelable; the check looks only at the declared class, so every call takes
                // the same branch.
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putSerializable("initParams", this.initParams as Serializable)
                } else {
                    // Reached only when the params class implements neither interface, and the
                    // failure then shows up when arguments are requested, not when the action is
                    // built.
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object FullTranscriptFragmentActions {
        public fun actionToWaitingRoom(initParams: CCSDKInitParams, skipRequestVideo: Boolean =
                false): NavDirections = ActionCCFullTranscriptFragmentToCCWaitingRoomFragment(initParams, skipRequestVideo)

        public fun actionToWaitingRoomForLanguage(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false): NavDirections = GlobalDirections.actionByInitParamsWithSkip(initParams, skipRequestVideo)

        public fun globalActionToWaitingRoom(initParams: CCSDKInitParams): NavDirections = GlobalDirections.actionByInitParams(initParams)

        public fun actionToWaitingRoomById(entryId: String): NavDirections = GlobalDirections.actionByEntryId(entryId)
    }

}
