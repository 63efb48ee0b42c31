/*
 * Builds CCChatViewModel for the AndroidX saved-state factory machinery, passing it the stored
 * entryId and a DataSource obtained from the SavedStateHandle.
 */
package us.zoom.contactscenter.viewmodel.im

import android.content.Context

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner

import us.zoom.contactscenter.data.DataSource

/**
 * The context is cast to a saved-state registry owner, so it must be one, such as an activity, or
 * construction throws ClassCastException.
 */
class CCChatViewModelFactory(val entryId: String, val context: Context) :
    AbstractSavedStateViewModelFactory(context as SavedStateOwner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return if (modelClass.isAssignableFrom(CCChatViewModel::class.java))
            CCChatViewModel(
                entryId,
                DataSource.get(handle)
            ) as T
        else super.create(modelClass)
    }
}
