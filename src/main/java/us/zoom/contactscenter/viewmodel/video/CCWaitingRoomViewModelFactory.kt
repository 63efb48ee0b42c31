/*
 * Builds CCWaitingRoomViewModel from the stored entryId when the requested class is that class or
 * a supertype. Anything else falls back to NewInstanceFactory.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CCWaitingRoomViewModelFactory(val entryId : String) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return if (modelClass.isAssignableFrom(CCWaitingRoomViewModel::class.java)) {
      CCWaitingRoomViewModel(entryId) as T
    } else {
      super.create(modelClass)
    }
  }
}
