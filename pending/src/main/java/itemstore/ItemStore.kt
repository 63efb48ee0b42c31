package itemstore

import androidx.lifecycle.LiveData
import app.feedback.RankedItem

interface ItemStore {
    fun clear()

    /**
     * The out projection lets callers pass a source of any RankedItem subtype.
     */
    suspend fun fetchItems(itemSource: ItemSource<out RankedItem>)

    suspend fun observeItems(): LiveData<RankedItem>

    fun setItem(item: RankedItem)
}
