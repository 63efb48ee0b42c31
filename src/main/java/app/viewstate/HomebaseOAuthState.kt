/*
 * Pairs a Completion outcome with the user profile in one state.
 */
package app.viewstate

import com.miroro.inhome.data.models.UserProfile

sealed class HomebaseOAuthState {
    data class HomebaseOAuthStage(
        val homebaseStages: Completion,
        val profile: UserProfile
    ) : HomebaseOAuthState()
}
