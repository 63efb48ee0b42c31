/*
 * Builds the NavDirections for three global navigation actions. Each nested data class pairs a
 * fixed R.id action id with a Bundle of its arguments, built anew on every getArguments call. The
 * ActionFactory companion offers overloads that create these classes. The outer class has a
 * private constructor and only groups these types.
 */
package us.zoom.contactscenter

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

class NavActions private constructor() {
    data class ActionGlobalCCChatFragment(val initParams: CCSDKInitParams): NavDirections {
        override fun getActionId(): Int =
            R.id.action_global_CCChatFragment

        override fun getArguments(): Bundle {
                val  bundle = Bundle()
                // initParams is stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    bundle.putParcelable("initParams",initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    bundle.putSerializable("initParams",initParams as Serializable)
                } else {
                    // The check uses the declared class, not the instance, so if neither interface
                    // applies, every getArguments call throws instead of returning a partial
                    // bundle.
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }
    }

    /**
     * skipRequestVideo defaults to false and is written to the bundle on every call, so the key is
     * always present.
     */
    data class ActionGlobalCCWaitingRoomFragment(val initParams: CCSDKInitParams, val skipRequestVideo: Boolean = false): NavDirections {
        override fun getActionId(): Int =
            R.id.action_global_CCWaitingRoomFragment

        override fun getArguments(): Bundle {
                val  bundle = Bundle()
                bundle.putBoolean("skipRequestVideo",skipRequestVideo)
                // initParams is stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    bundle.putParcelable("initParams",initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    bundle.putSerializable("initParams",initParams as Serializable)
                } else {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }
    }

    /**
     * This is the only action that takes a plain String, so it needs no Parcelable or Serializable
     * check.
     */
    data class ActionGlobalCCVideoFragment(val entryId: String): NavDirections {
        override fun getActionId(): Int =
            R.id.action_global_CCVideoFragment

        override fun getArguments(): Bundle {
                val  bundle = Bundle()
                bundle.putString("entryId",entryId)
                return bundle
            }
    }

    companion object ActionFactory {
        fun action(initParams: CCSDKInitParams): NavDirections = ActionGlobalCCChatFragment(initParams)

        /**
         * A call with only initParams resolves to the overload above, which needs no default, so
         * this one is reached only when skipRequestVideo is passed explicitly.
         */
        fun action(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false): NavDirections = ActionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo)

        fun action(entryId: String): NavDirections = ActionGlobalCCVideoFragment(entryId)
    }
}
