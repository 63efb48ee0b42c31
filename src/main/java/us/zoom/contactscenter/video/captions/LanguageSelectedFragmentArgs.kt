/*
 * Carries the required entryId argument of the language selection screen, writing and reading it
 * under the key "entryId" in either a Bundle or a SavedStateHandle. Because both sides share that
 * key, converting an instance out and reading it back yields an equal instance, and reading fails
 * at once when the value is absent.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class LanguageSelectedFragmentArgs(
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
        public fun fromBundle(bundle: Bundle): LanguageSelectedFragmentArgs {
            // Assigning the class loader first lets later reads from this bundle resolve classes
            // through the loader that loaded this class.
            bundle.classLoader = LanguageSelectedFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return LanguageSelectedFragmentArgs(__entryId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LanguageSelectedFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return LanguageSelectedFragmentArgs(__entryId)
        }
    }
}
