/*
 * Converts the two navigation arguments, chatEntryId and filekey, between a Bundle or
 * SavedStateHandle and a typed value. The from methods need both keys present but accept null
 * values. The to methods always write both keys, so a round trip keeps nulls as present keys.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CCImageListFragmentArgs(
    val chatEntryId: String?,
    val filekey: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CCImageListFragmentArgs {
            // Setting the class loader before reading makes the bundle unparcel with this class's
            // loader.
            bundle.classLoader = CCImageListFragmentArgs::class.java.classLoader
            // Only the key's presence is checked. A key stored with a null value passes, and
            // chatEntryId becomes null.
            if (!bundle.containsKey("chatEntryId")) {
                throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
            }
            val chatEntryId = bundle.getString("chatEntryId")
            if (!bundle.containsKey("filekey")) {
                throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
            }
            val filekey = bundle.getString("filekey")
            return CCImageListFragmentArgs(chatEntryId, filekey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCImageListFragmentArgs {
            // The same presence rule applies, and get returns null when a key was stored as null.
            if (!savedStateHandle.contains("chatEntryId")) {
                throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
            }
            val chatEntryId = savedStateHandle.get<String>("chatEntryId")
            if (!savedStateHandle.contains("filekey")) {
                throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
            }
            val filekey = savedStateHandle.get<String>("filekey")
            return CCImageListFragmentArgs(chatEntryId, filekey)
        }
    }

    /**
     * putString adds the key even for a null value, so fromBundle on this result never throws.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("chatEntryId", this.chatEntryId)
        result.putString("filekey", this.filekey)
        return result
    }

    /**
     * Null values are set too, which keeps both keys present for fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("chatEntryId", this.chatEntryId)
        result.set("filekey", this.filekey)
        return result
    }
}
