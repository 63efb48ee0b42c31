/*
 * Holds the one required entryId argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "entryId". The two from-methods mirror each other. Each throws
 * IllegalArgumentException when the key is absent or holds null, so every built instance has a
 * non-null id.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CCVideoPreviewFragmentArgs(
  val entryId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("entryId", this.entryId)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("entryId", this.entryId)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CCVideoPreviewFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = CCVideoPreviewFragmentArgs::class.java.classLoader
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        // containsKey is true even when null was stored, so a present key still needs this null
        // check.
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return CCVideoPreviewFragmentArgs(__entryId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCVideoPreviewFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle["entryId"]
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return CCVideoPreviewFragmentArgs(__entryId)
    }
  }
}
