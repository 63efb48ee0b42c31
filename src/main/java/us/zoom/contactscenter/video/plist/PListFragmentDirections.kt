/*
 * Builds navigation actions that leave the participant list. One local action goes to the waiting
 * room and carries the init parameters and a skip flag. The other entries delegate to
 * GlobalDirections, by init parameters or by entry ID.
 */
package us.zoom.contactscenter.video.plist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.GlobalDirections
import us.zoom.contactscenter.R

class PListFragmentDirections private constructor() {
  data class ActionPListFragmentToCCWaitingRoomFragment(
    val initParams: CCSDKInitParams,
    val skipRequestVideo: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_PListFragment_to_CCWaitingRoomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Always written, so the destination reads false when the caller kept the default.
        result.putBoolean("skipRequestVideo", this.skipRequestVideo)
        // The storage form depends on what CCSDKInitParams implements. Parcelable is checked
        // first, so a class implementing both is stored as Parcelable. A class implementing
        // neither throws UnsupportedOperationException when the arguments are requested.
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          result.putParcelable("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          result.putSerializable("initParams", this.initParams as Serializable)
        } else {
          throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }
  }

  companion object {
    /**
     * skipRequestVideo defaults to false, the same default as the action class itself.
     */
    fun actionToCCWaitingRoomDirect(initParams: CCSDKInitParams, skipRequestVideo: Boolean =
        false): NavDirections =
        ActionPListFragmentToCCWaitingRoomFragment(initParams, skipRequestVideo)

    fun actionToCCNew(initParams: CCSDKInitParams): NavDirections = GlobalDirections.actionByInitParams(initParams)

    /**
     * A one-argument call resolves to the overload above, because Kotlin prefers the candidate
     * that needs no default values. This overload is reached only when skipRequestVideo is passed
     * explicitly.
     */
    fun actionToCCNew(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false): NavDirections =
        GlobalDirections.actionByInitParamsWithSkip(initParams, skipRequestVideo)

    fun actionToCCNewByEntryId(entryId: String): NavDirections = GlobalDirections.actionByEntryId(entryId)
  }
}
