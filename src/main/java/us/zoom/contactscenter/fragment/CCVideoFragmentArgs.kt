package us.zoom.contactscenter.fragment

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the video screen: one required entry id stored under the key "entryId".
 */
internal data class CCVideoFragmentArgs(
    val entryId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
    } // end of fun toBundle


    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        return result
    } // end of fun toSavedStateHandle


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CCVideoFragmentArgs {
            bundle.classLoader = CCVideoFragmentArgs::class.java.classLoader
            val __entryId: String?
            if (bundle.containsKey("entryId")) {
                // getString returns null when the stored value is not a String, so a wrong type
                // also fails the null check.
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                } // end of null check

            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            } // end of if statement

            return CCVideoFragmentArgs(__entryId)
        } // end of fun fromBundle


        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCVideoFragmentArgs {
            val __param__entryId: String?
            if (savedStateHandle.contains("entryId")) {
                __param__entryId = savedStateHandle["entryId"]
                if (__param__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                } // end of null check

            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            } // end of if/else chain

            return CCVideoFragmentArgs(__param__entryId)
        } // end of fun fromSavedStateHandle

    } // end of object Companion

} // end of data class CCVideoFragmentArgs
