/*
 * Store of ranked items that registers sources as watchers, accepts items directly and emits them
 * as LiveData.
 */
package itemstore

import androidx.lifecycle.LiveData
import app.feedback.RankedItem

interface ItemStore {
    fun refresh()

    suspend fun addWatcher(itemSource: ItemSource<out RankedItem>)

    suspend fun observeItems(): LiveData<RankedItem>

    fun setItem(item: RankedItem)
}
