package app.network2

import du.p_2
import du.s_2

/**
 * The check returns Unit, so callers get no verification value from it.
 */
interface AlcoholVerificationApi {
    @p_2("/users/{userId}/alcohol_verified")
    suspend fun checkAlcoholVerified(
        @s_2("userId") userId: String
    )
}
