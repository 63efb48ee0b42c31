/*
 * Loads the signed-in user's profile from the service for a Unit-keyed fetcher. The stored user id
 * drives the request; with no id it returns Empty without calling out, and any non-success result
 * passes through unchanged.
 */
package com.miroro.inhome.authentication

import app.inhome.SessionPrefs
import app.inhome.UserService
import com.miroro.inhome.data.models.UserProfile
import data.state.Fetcher
import data.state.Resource

class UserFetcher(
    private val authPrefManager: SessionPrefs,
    private val authService: UserService,
    private val userProfileSessionManager: UserProfileSessionManager
) : Fetcher<Unit, UserProfile> {
    override suspend fun fetch(party: Unit) = fetchProfile()

    suspend fun fetchProfile(): Resource<UserProfile> {
        val id = authPrefManager.getUserId()
            ?: return Resource.Empty
        val profile = authService.getUser(id)

        return when (profile){
            is Resource.Success -> {
                    // A successful profile is pushed into the session manager before being
                    // returned, so later session reads see it.
                    userProfileSessionManager.setUserProfile(profile.value)
                    Resource.Success(profile.value)
            }
            else -> profile
        }

    }

}
