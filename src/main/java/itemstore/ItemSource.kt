/*
 * Typed producer of ranked items: it accepts items and emits them through LiveData.
 */
package itemstore

import androidx.lifecycle.LiveData
import app.feedback.RankedItem
import kotlin.reflect.KClass

interface ItemSource<T : RankedItem> {
    fun addItem(item: T)
    val itemClass: KClass<T>
    suspend fun messageSource(): LiveData<T>
}
