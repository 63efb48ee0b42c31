package app.settings

import app.cellmodel.CellViewModel
import com.miroro.inhome.settings.SettingsCategory

/**
 * Produces an empty cell list for the Question category, whatever category is passed.
 */
class QuestionSettingsProvider : SettingsProvider<SettingsCategory.Question> {
    override val categoryType = SettingsCategory.Question::class
    override val showsHeader = false

    override suspend fun buildItems(category: SettingsCategory.Question): List<CellViewModel> {
        return emptyList<CellViewModel>()
    }
}
