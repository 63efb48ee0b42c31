/*
 * Retrofit suspend call that sends a PUT with no body to a user's alcohol_verified path.
 */
package app.network2

import retrofit2.http.PUT
import retrofit2.http.Path

interface AlcoholVerificationApi {
    @PUT("/users/{userId}/alcohol_verified")
    suspend fun checkAlcoholVerified(
        @Path("userId") userId: String
    )
}
