/*
 * Carries three nullable string navigation arguments for a file content screen and converts them
 * to and from a Bundle and a SavedStateHandle. The same three keys are used in both directions, so
 * a value written by toBundle or toSavedStateHandle reads back through the matching from-method.
 * Each value may be null, but each key must be present, and reading a missing key throws
 * IllegalArgumentException.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CCFileContentFragmentArgs(
    val chatEntryId: String?,
    val msgId: String?,
    val filekey: String?
) : NavArgs {
    /**
     * All three keys are written even when their value is null. This keeps the containsKey checks
     * in fromBundle passing on a round trip: for example, args with a null msgId still yield a
     * bundle that contains "msgId".
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("chatEntryId", chatEntryId)
        result.putString("msgId", msgId)
        result.putString("filekey", filekey)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("chatEntryId", chatEntryId)
        result.set("msgId", msgId)
        result.set("filekey", filekey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CCFileContentFragmentArgs {
            // Sets this class's loader on the bundle before any value is read, so that values
            // unparcelled from it are resolved with that loader.
            bundle.setClassLoader(CCFileContentFragmentArgs::class.java.getClassLoader())
            val __chatEntryId : String?
            if (bundle.containsKey("chatEntryId")) {
                __chatEntryId = bundle.getString("chatEntryId")
            } else {
                throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
            }
            val __msgId : String?
            if (bundle.containsKey("msgId")) {
                __msgId = bundle.getString("msgId")
            } else {
                throw IllegalArgumentException("Required argument \"msgId\" is missing and does not have an android:defaultValue")
            }
            val __filekey : String?
            if (bundle.containsKey("filekey")) {
                __filekey = bundle.getString("filekey")
            } else {
                throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
            }
            return CCFileContentFragmentArgs(__chatEntryId, __msgId, __filekey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCFileContentFragmentArgs {
            // This applies the same presence rule as fromBundle, reading each value through the
            // handle's typed getter as String?.
            val __chatEntryId : String?
            if (savedStateHandle.contains("chatEntryId")) {
                __chatEntryId = savedStateHandle["chatEntryId"]
            } else {
                throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
            }
            val __msgId : String?
            if (savedStateHandle.contains("msgId")) {
                __msgId = savedStateHandle["msgId"]
            } else {
                throw IllegalArgumentException("Required argument \"msgId\" is missing and does not have an android:defaultValue")
            }
            val __filekey : String?
            if (savedStateHandle.contains("filekey")) {
                __filekey = savedStateHandle["filekey"]
            } else {
                throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
            }
            return CCFileContentFragmentArgs(__chatEntryId, __msgId, __filekey)
        }
    }
}
