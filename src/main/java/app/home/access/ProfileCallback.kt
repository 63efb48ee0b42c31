/*
 * A callback through which a received user profile is delivered to its listener.
 */
package app.home.access

import com.miroro.inhome.data.models.UserProfile

interface ProfileCallback {
    fun onProfileReceived(userData: UserProfile)
}
