/*
 * Carries the waiting room's navigation arguments, a required CCSDKInitParams and an optional
 * skipRequestVideo flag, and converts them to and from a Bundle and a SavedStateHandle. How
 * initParams is stored depends on whether the CCSDKInitParams class implements Parcelable or
 * Serializable, checked at runtime. If it implements neither, every conversion throws
 * UnsupportedOperationException. Reading requires initParams to be present and non-null, while a
 * missing skip flag falls back to false.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams

/**
 * The default of false here matches the fallback used when "skipRequestVideo" is absent on read.
 */
data class CCWaitingRoomFragmentArgs(
    val initParams: CCSDKInitParams,
    val skipRequestVideo: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("skipRequestVideo", skipRequestVideo)
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // parcelable. The check runs on the declared class, not on the runtime class of the
        // instance.
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.putParcelable("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.putSerializable("initParams", this.initParams as Serializable)
        } else {
            throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("skipRequestVideo", skipRequestVideo)
        // This uses the same storage order as toBundle.
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.set("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.set("initParams", this.initParams as Serializable)
        } else {
            throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CCWaitingRoomFragmentArgs {
            // The class loader is set before reading so that a parcelable initParams can be
            // recreated.
            bundle.setClassLoader(CCWaitingRoomFragmentArgs::class.java.getClassLoader())
            val __skipRequestVideo : Boolean
            // An absent key gives false. For example, a bundle holding only "initParams" yields
            // skipRequestVideo = false.
            if (bundle.containsKey("skipRequestVideo")) {
                __skipRequestVideo = bundle.getBoolean("skipRequestVideo")
            } else {
                __skipRequestVideo = false
            }
            // A present key mapped to null throws the non-null error, while an absent key throws
            // the missing-argument error.
            var __initParams : CCSDKInitParams?
            if (bundle.containsKey("initParams")) {
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    __initParams = bundle.get("initParams") as CCSDKInitParams?
                } else {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__initParams == null) {
                    throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
            }
            return CCWaitingRoomFragmentArgs(__initParams, __skipRequestVideo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCWaitingRoomFragmentArgs {
            // Unlike fromBundle, a key that is present but mapped to null is rejected here rather
            // than read as false.
            val __skipRequestVideo : Boolean?
            if (savedStateHandle.contains("skipRequestVideo")) {
                __skipRequestVideo = savedStateHandle["skipRequestVideo"]
                if (__skipRequestVideo == null) {
                    throw IllegalArgumentException("Argument \"skipRequestVideo\" of type boolean does not support null values")
                }
            } else {
                __skipRequestVideo = false
            }
            // This follows the same rules as fromBundle, but the value is read through the
            // handle's typed getter instead of a cast.
            var __initParams : CCSDKInitParams?
            if (savedStateHandle.contains("initParams")) {
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    __initParams = savedStateHandle["initParams"]
                } else {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__initParams == null) {
                    throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
            }
            return CCWaitingRoomFragmentArgs(__initParams, __skipRequestVideo)
        }
    }
}
