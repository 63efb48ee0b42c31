/*
 * Fetches the current user's profile from the user service by the spid of the stored credential
 * and writes it into the local profile cache. The Rx variant inserts each emitted profile, and the
 * suspend variant returns a Resource and replaces the cache on success.
 */
package com.miroro.inhome.authentication

import app.inhome.SessionPrefs
import app.inhome.UserService
import app.delivery.dao.UserProfileDao
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.state.Resource
import timber.log.Timber
import util.cid

class RemoteUserProfileDataSource(
    val profileApi: UserService,
    val profileCache: UserProfileDao,
    val credentialProvider: SessionPrefs
) {
    fun getUserProfile(): Observable<UserProfile> {
        return try {
            // A failure reading the credential here becomes UserMissingException; errors from the
            // service stream itself are not caught by this try.
            val walmartCredential = credentialProvider.cid()
            profileApi
                .getUserProfileBySpid(walmartCredential.spid)
                .doOnNext { profileCache.insertAll(it) }
        } catch (e: Exception) {
            Timber.d("User logged out")
            Observable.error(UserMissingException())
        }
    }

    suspend fun fetchUserProfileV2(): Resource<UserProfile> {
        // This is outside the try, so a credential failure is thrown instead of being returned as
        // a Failure.
        val walmartCredential = credentialProvider.cid()
        return try {
            val result = profileApi.getUser(walmartCredential.spid)
            // Only a successful response replaces the cached profile.
            if (result is Resource.Success) {
                withContext(Dispatchers.IO) {
                    with(profileCache) {
                        clearProfiles()
                        insertAll(result.value)
                    }
                }
            }
            result
        } catch (ex: Exception) {
            Resource.Failure(ex)
        }
    }
}
