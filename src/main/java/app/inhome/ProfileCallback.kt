/*
 * Callback that receives the user profile once sign-in completes. LoginNavigator implements it.
 */
package app.inhome

import com.miroro.inhome.data.models.UserProfile

interface ProfileCallback {
    fun onSignedIn(profile: UserProfile)
}
