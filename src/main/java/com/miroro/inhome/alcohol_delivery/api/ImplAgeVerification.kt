/*
 * Implements ApiService by reading the current user's profile from UserStore and calling the
 * alcohol verification endpoint with its id, through a Retrofit proxy created once at
 * construction.
 */
package com.miroro.inhome.alcohol_delivery.api

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.UserProfile
import retrofit2.Retrofit
import app.network2.AlcoholVerificationApi as AgeVerificationAPI
import timber.log.Timber
import app.network2.ApiService

class ImplAgeVerification(
    retrofit: Retrofit,
    private val userStore: UserStore
) : ApiService {
    private val ageVerificationApi: AgeVerificationAPI = retrofit.create(AgeVerificationAPI::class.java)

    override suspend fun fetch() {
        // The profile is read outside the try block, so a failure here reaches the caller instead
        // of being logged.
        val profile: UserProfile = userStore.observeProfile()
        // Failures of the verification call are only logged
        try {
            ageVerificationApi.checkAlcoholVerified(profile.id)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
