/*
 * Carries the single required navigation argument, initParams, to the chat fragment. toBundle and
 * toSavedStateHandle store it under the key "initParams", and fromBundle and fromSavedStateHandle
 * read that same key back, so all four must keep the key identical. Whether the value is stored as
 * Parcelable or Serializable is decided at runtime from the declared class CCSDKInitParams.
 * Reading fails with IllegalArgumentException when the key is absent or holds null, and with
 * UnsupportedOperationException when the class implements neither interface.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import us.zoom.contactscenter.CCSDKInitParams

internal data class CCChatFragmentArgs(
    val initParams: CCSDKInitParams
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable. The test is on the declared class, not on the runtime object, so the same
        // branch is taken on every call.
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.putParcelable("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.putSerializable("initParams", this.initParams as Serializable)
        } else {
            // Reached only when CCSDKInitParams implements neither interface; the failure shows up
            // when this runs, not at compile time.
            throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        } // end of if/else chain

        return result
    } // end of fun toBundle


    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.set("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.set("initParams", this.initParams as Serializable)
        } else {
            throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        } // end of if/else chain

        return result
    } // end of fun toSavedStateHandle


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CCChatFragmentArgs {
            // Bundle uses this class loader when it unparcels stored objects, so the
            // CCSDKInitParams class can be found when the value is read.
            bundle.classLoader = CCChatFragmentArgs::class.java.classLoader
            val __initParams: CCSDKInitParams?
            if (bundle.containsKey("initParams")) {
                if (!Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) && !Serializable::class.java.isAssignableFrom(
                        CCSDKInitParams::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                } // end of type check

                // The indexed get returns the raw stored object; a value of some other type makes
                // this cast throw ClassCastException rather than IllegalArgumentException.
                __initParams = bundle["initParams"] as CCSDKInitParams?
                if (__initParams == null) {
                    throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value.")
                } // end of null check

            } else {
                throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
            } // end of if/else chain

            return CCChatFragmentArgs(__initParams)
        } // end of fun fromBundle


        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCChatFragmentArgs {
            val __param__initParams: CCSDKInitParams?
            if (savedStateHandle.contains("initParams")) {
                if (!Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) && !Serializable::class.java.isAssignableFrom(
                        CCSDKInitParams::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                } // end of type check

                // Unlike fromBundle, no class loader is set before reading; the value is taken
                // from the handle as it is.
                __param__initParams = savedStateHandle["initParams"]
                if (__param__initParams == null) {
                    throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value")
                } // end of null check

            } else {
                throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
            } // end of if/else chain

            return CCChatFragmentArgs(__param__initParams)
        } // end of fun fromSavedStateHandle

    } // end of object Companion

} // end of data class CCChatFragmentArgs
