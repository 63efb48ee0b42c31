package app.settings

import app.cellmodel.CellViewModel
import com.miroro.inhome.settings.SettingsCategory
import kotlin.reflect.KClass

/**
 * Contract for building a settings category's cells, with its type and header visibility.
 */
interface SettingsProvider<T : SettingsCategory> {
    val categoryType: KClass<*>
    val showsHeader: Boolean

    suspend fun buildItems(category: T): List<CellViewModel>
}
