/*
 * Calls the lock backend through a LevelApi built from Retrofit. Most methods turn the outcome
 * into a Result2, either Success2 or Error, so callers do not have to catch exceptions. Each
 * method passes the caller's access token to the API. fetchUserAccountsV2 also saves the customer
 * and service account ids into user preferences. fetchRecoveryToken returns the Retrofit Response
 * as it is, and shareAccount returns nothing; neither of them catches exceptions.
 */
package com.miroro.inhome.level.api

import app.level.LevelApi
import app.level.LevelLockService
import app.prefs.Result2
import app.prefs.UserPreferences
import util.ApiErrors
import com.miroro.inhome.data.models.JWTResponse
import com.miroro.inhome.data.models.LevelAccount
import com.miroro.inhome.data.models.LevelCustomerAccount
import com.miroro.inhome.data.models.LevelRecoveryToken
import com.miroro.inhome.data.models.LevelServiceAccount
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.ShareAccountRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

internal class ImplLevelLockService(
    retrofit: Retrofit,
    val preferences: UserPreferences,
) : LevelLockService {

    /**
     * Built once for each service instance from the Retrofit it is given.
     */
    private val api: LevelApi = retrofit.create(LevelApi::class.java)

    override suspend fun createLevelLock(
        accessToken: String,
        location: String,
        homeId: String,
    ): Result2<Lock> {
        try {
            // LevelDeviceBody wraps this map so it goes out as {"device": {...}}; needs_activation
            // is always sent as true.
            val body = mapOf(
                "device_category" to Lock.Category.LevelLock.categoryId,
                "location" to location,
                "needs_activation" to true,
                "homeId" to homeId
            )
            val response = api.createDevice(accessToken, LevelDeviceBody(body))
            val lock = response.body()

            // A 2xx response whose body is null also counts as a failure. Timber gets the
            // logMessage text, while the Error returned to the caller carries errorMessage
            // instead.
            if (response.isSuccessful && lock != null) {
                return Result2.Success2(lock)
            } else {
                val exception = Error(ApiErrors.logMessage(response))
                Timber.e(exception)
                return Result2.Error(Error(ApiErrors.errorMessage(response)))
            }
        } catch (e: Exception) {
            Timber.e(e)
            return Result2.Error(e)
        }
    }

    override suspend fun fetchUserAccountsV2(
        accessToken: String,
        homeId: String,
    ): Result2<LevelAccountResponse> {
        try {
            val response = api.getUserAccounts(accessToken, homeId)

            // Only the first account of each type is kept; if no account matches, putString
            // receives null for that key.
            val customer =
                response.accounts.firstOrNull { it.type == LevelAccount.LevelAccountType.Customer }
            val service =
                response.accounts.firstOrNull { it.type == LevelAccount.LevelAccountType.Service }

            preferences.store.putString("customer", customer?.accountId)
            preferences.store.putString("service", service?.accountId)

            return Result2.Success2(response)
        } catch (e: Exception) {
            Timber.e(e)
            return Result2.Error(e)
        }
    }

    override suspend fun fetchJwtToken(
        accessToken: String,
        homeId: String,
    ): Result2<JWTResponse> {
        try {
            // Any exception thrown by the suspend call, HTTP failures included, becomes
            // Result2.Error.
            return Result2.Success2(api.getJwtToken(accessToken, homeId))
        } catch (e: Exception) {
            Timber.e(e)
            return Result2.Error(e)
        }
    }

    override suspend fun fetchRecoveryToken(
        accessToken: String,
        homeId: String,
    ): Response<LevelRecoveryToken> {
        // HTTP failures come back as an unsuccessful Response, and exceptions reach the caller.
        return api.getRecoveryToken(accessToken, homeId)
    }

    override suspend fun shareAccount(
        accessToken: String,
        homeId: String,
        customerAccountId: String,
        serviceAccountId: String,
        serviceName: String,
        customerName: String,
    ) {
        // The same homeId goes into both the customer entry and the service entry.
        val requestBody = ShareAccountRequestBody(
            LevelCustomerAccount(
                customerAccountId,
                homeId,
                customerName
            ),
            LevelServiceAccount(
                serviceAccountId,
                homeId,
                serviceName
            )
        )

        api.shareAccount(accessToken, requestBody)
    }
}
