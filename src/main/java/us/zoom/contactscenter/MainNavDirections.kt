/*
 * Builds the directions for nav_main's action_cc_main. Its one argument is the init params under
 * the key initParams. The private constructor leaves the companion's actionCcMain as the only way
 * in.
 */
package us.zoom.contactscenter

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/**
 * Directions of nav_main's global actions.
 */
class MainNavDirections private constructor() {
    private data class ActionCcMain(val initParams: CCSDKInitParams) : NavDirections {
        override fun getActionId(): Int = R.id.action_cc_main

        override fun getArguments(): Bundle = bundleOf("initParams" to initParams)
    }

    companion object {
        fun actionCcMain(initParams: CCSDKInitParams): NavDirections = ActionCcMain(initParams)
    }
}
