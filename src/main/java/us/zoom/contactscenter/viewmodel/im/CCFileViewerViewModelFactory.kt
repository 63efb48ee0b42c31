/*
 * Creates CCFileViewerViewModel with no arguments when a ViewModelProvider asks for it; any other
 * requested class throws IllegalArgumentException.
 */
package us.zoom.contactscenter.viewmodel.im

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating CCFileViewerViewModel.
 */
class CCFileViewerViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CCFileViewerViewModel::class.java)) {
            return CCFileViewerViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
