/*
 * Produces the navigation actions from the language selection screen to the waiting room. The
 * nested NavDirections class is built directly by actionToWaitingRoom and packs its init params
 * and skip flag into a Bundle on demand. The other three factories delegate to GlobalDirections,
 * chosen by whether the caller has init params with a flag, init params alone, or just an entry
 * id. Each call returns a new NavDirections and keeps no state.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.GlobalDirections

public class LanguageSelectedFragmentDirections private constructor() {
    public data class ActionCCLanguageSelectedFragmentToCCWaitingRoomFragment(
        public val initParams: CCSDKInitParams,
        public val skipRequestVideo: Boolean = false,
    ) : NavDirections {
        /**
         * Names the action that leads from this screen to the waiting room.
         */
        override fun getActionId(): Int =
            R.id.action_CCLanguageSelectedFragment_to_CCWaitingRoomFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // skipRequestVideo is always stored, even at its default of false.
                result.putBoolean("skipRequestVideo", this.skipRequestVideo)
                // If the params class is both Parcelable and Serializable, this first branch wins;
                // the choice depends on the class only, so every call takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putSerializable("initParams", this.initParams as Serializable)
                } else {
                    // Thrown when the params class supports neither form, at the moment arguments
                    // are requested rather than when the action object is created.
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
        }
    }

    public companion object LanguageSelectedFragmentActions {
        public fun actionToWaitingRoom(initParams: CCSDKInitParams, skipRequestVideo: Boolean =
                false): NavDirections = ActionCCLanguageSelectedFragmentToCCWaitingRoomFragment(initParams, skipRequestVideo)

        public fun actionToWaitingRoomForLanguage(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false): NavDirections = GlobalDirections.actionByInitParamsWithSkip(initParams, skipRequestVideo)

        public fun globalActionToWaitingRoom(initParams: CCSDKInitParams): NavDirections = GlobalDirections.actionByInitParams(initParams)

        public fun actionToWaitingRoomById(entryId: String): NavDirections = GlobalDirections.actionByEntryId(entryId)
    }

}
