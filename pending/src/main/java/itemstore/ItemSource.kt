package itemstore

import androidx.lifecycle.LiveData
import app.feedback.RankedItem
import reflect.KDeclaration

interface ItemSource<T : RankedItem> {
    fun addItem(item: T)
    /**
     * itemClass describes T at runtime, because the type argument itself is erased.
     */
    val itemClass: KDeclaration<T>
    suspend fun getLiveData(): LiveData<T>
}
