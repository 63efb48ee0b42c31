/*
 * Declares the suspend operations of a partner-lock account service, each keyed by the caller's
 * access token and a home id.
 */
package app.level

import app.prefs.Result2
import com.miroro.inhome.data.models.JWTResponse
import com.miroro.inhome.data.models.LevelRecoveryToken
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.level.api.LevelAccountResponse
import retrofit2.Response

/**
 * The partner-lock account service of the main backend (ImplLevelLockService implements it, with
 * the partner-lock half).
 */
interface LevelLockService {
    /**
     * The create, accounts and JWT calls report their outcome as Result2, so callers can branch on
     * it instead of catching.
     */
    suspend fun createLevelLock(accessToken: String, location: String, homeId: String): Result2<Lock>

    suspend fun fetchUserAccountsV2(accessToken: String, homeId: String): Result2<LevelAccountResponse>

    suspend fun fetchJwtToken(accessToken: String, homeId: String): Result2<JWTResponse>

    /**
     * Returns the raw Retrofit Response rather than Result2, so the caller must check the status
     * and a possibly null body itself.
     */
    suspend fun fetchRecoveryToken(accessToken: String, homeId: String): Response<LevelRecoveryToken>

    suspend fun shareAccount(
        accessToken: String,
        homeId: String,
        customerAccountId: String,
        serviceAccountId: String,
        serviceName: String,
        customerName: String,
    )
}
