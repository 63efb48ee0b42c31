/*
 * Holds the one required navigation argument, entryId. It converts to and from a Bundle or a
 * SavedStateHandle under the same "entryId" key, so either form round-trips to an equal object.
 */
package us.zoom.contactscenter.video.plist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PListFragmentArgs(
  val entryId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("entryId", this.entryId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("entryId", this.entryId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PListFragmentArgs {
      // Set before reading so the Bundle can resolve classes through this class's loader.
      bundle.classLoader = PListFragmentArgs::class.java.classLoader
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return PListFragmentArgs(__entryId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PListFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle.get<String?>("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return PListFragmentArgs(__entryId)
    }
  }
}
