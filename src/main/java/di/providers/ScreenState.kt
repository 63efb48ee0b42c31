/*
 * Defines two screen variants as a closed set: an information screen with three Int values, and a
 * link screen with a click callback.
 */
package di.providers

import androidx.lifecycle.ViewModel

sealed class ScreenState : ViewModel() {
    data class InformationViewModel(
        val title: Int,
        val body: Int,
        val icon: Int
    ) : ScreenState()

    data class LinkViewModel(
        val title: Int,
        val url: Int,
        val clickListener: () -> Unit
    ) : ScreenState()
}
