/*
 * Builds PListViewModel through its no-argument constructor when the requested class accepts it,
 * and otherwise falls back to NewInstanceFactory.
 */
package us.zoom.contactscenter.video.plist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PListViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PListViewModel::class.java)) {
            return PListViewModel() as T
        }
        return super.create(modelClass)
    }
}
