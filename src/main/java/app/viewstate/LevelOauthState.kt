/*
 * Pairs a Progress value with the user profile it applies to.
 */
package app.viewstate

import com.miroro.inhome.data.models.UserProfile

sealed class LevelOauthState {
    data class LevelOauthStage(
        val levelOauthStages: Progress,
        val profile: UserProfile
    ) : LevelOauthState()
}
