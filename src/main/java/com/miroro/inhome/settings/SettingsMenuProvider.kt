/*
 * Builds the settings cells for a category by finding the provider registered for its runtime
 * class and giving it the category with a user profile attached. Providers that show no header get
 * the profile from observeProfile. Providers that show a header need a current user from
 * getCurrent, and a missing or failed user becomes Result2.Error.
 */
package com.miroro.inhome.settings

import app.cellmodel.CellViewModel
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.UserStore
import app.settings.SettingsProvider
import app.prefs.Result2
import data.state.Resource
import kotlin.reflect.KClass

class SettingsMenuProvider(
    private val userStore: UserStore,
    private val providers: Map<KClass<*>, SettingsProvider<*>>
) {
    /**
     * Matching is by exact Java class, so subclasses don't match. If no entry matches, the null
     * cast to a non-null type throws.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchSettingsEntry(category: SettingsCategory): Result2<List<CellViewModel>> {
        // Provider registered for the category's concrete class
        val provider = providers.entries.find { it.key.java == category.javaClass }?.value as SettingsProvider<SettingsCategory>
        // This path sets the profile and builds the items without checking for a missing user.
        if (!provider.showsHeader) {
            val profile = userStore.observeProfile()
            category.profile = profile
            return Result2.Success(provider.buildItems(category))
        }

        // Empty and any state other than Success or Failure are both reported as
        // UserMissingException, and Failure passes its own error through.
        return when (val result = userStore.getCurrent(Unit)) {
            is Resource.Success -> {
                category.profile = result.value
                Result2.Success(provider.buildItems(category))
            }
            Resource.Empty -> {
                Result2.Error(UserMissingException())
            }
            is Resource.Failure -> {
                Result2.Error(result.error)
            }
            else -> Result2.Error(UserMissingException())
        }
    }
}
