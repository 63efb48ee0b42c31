/*
 * Creates CCVideoViewModel with the stored entryId whenever the requested class is that class or
 * one of its supertypes. Any other class goes to NewInstanceFactory's no-argument construction.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CCVideoViewModelFactory(val entryId : String) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return if (modelClass.isAssignableFrom(CCVideoViewModel::class.java)) {
      CCVideoViewModel(entryId) as T
    } else {
      super.create(modelClass)
    }
  }
}
