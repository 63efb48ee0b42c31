/*
 * Holds the single required entryId argument of the full transcript message screen and moves it in
 * and out of a Bundle or a SavedStateHandle under the key "entryId". Writers and readers share
 * that key, so toBundle followed by fromBundle, or toSavedStateHandle followed by
 * fromSavedStateHandle, gives back an equal instance.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class FullTranscriptMessageFragmentArgs(
    public val entryId: String,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["entryId"] = this.entryId
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FullTranscriptMessageFragmentArgs {
            // Sets the class loader before any read, so values in the bundle are resolved with
            // this class's loader.
            bundle.classLoader = FullTranscriptMessageFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value are both rejected with
            // IllegalArgumentException, since the property is non-null and has no default.
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return FullTranscriptMessageFragmentArgs(__entryId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FullTranscriptMessageFragmentArgs {
            // The same two checks as fromBundle apply here, with no class loader step before
            // reading the handle.
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return FullTranscriptMessageFragmentArgs(__entryId)
        }
    }
}
