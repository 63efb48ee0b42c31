/*
 * Three factories build directions for the one chat action, and they differ only in their bundle:
 * the init params alone, an entry id alone, or the init params with the isStartChat flag.
 */
package us.zoom.contactscenter

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/**
 * Directions of nav_main's global action to the chat screen.
 */
object NavGraphDirections {
    private data class ActionToChat(private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_CCChatFragment

        override fun getArguments(): Bundle = args
    }

    fun fromSdkInitParams(initParams: CCSDKInitParams): NavDirections = ActionToChat(bundleOf("initParams" to initParams))

    /**
     * This bundle holds only entryId and no initParams key.
     */
    fun fromEntryId(entryId: String): NavDirections = ActionToChat(bundleOf("entryId" to entryId))

    fun fromInitParams(initParams: CCSDKInitParams, isStartChat: Boolean): NavDirections =
        ActionToChat(bundleOf("initParams" to initParams, "isStartChat" to isStartChat))
}
