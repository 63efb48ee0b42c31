package app.zalveren

import app.prefs.Result2
import co.evmeto.sdk.ZalveRenResult
import java.util.UUID

/**
 * Interface wrapper for the Level SDK
 */
interface ZalveRenBridge {
    /**
     * Start a Level SDK session
     */
    fun startSession(
        applicantId: String,
        privateKey: UUID,
        sessionId: UUID,
        callback: (ZalveRenResult<Unit>) -> Unit
    )

    /**
     * Create a user ID
     */
    fun createUserId(
        privateKey: UUID,
        sessionId: String,
        callback: (ZalveRenResult<UUID>) -> Unit
    )

    /**
     * Add an account for the user
     */
    fun addAccount(
        privateKey: UUID,
        sessionId: String,
        firstName: String,
        lastName: String,
        callback: (ZalveRenResult<Unit>) -> Unit
    )

    /**
     * Update a session with new information
     */
    fun updateSession(
        privateKey: UUID,
        firstName: String,
        lastName: String,
        callback: (ZalveRenResult<Unit>) -> Unit
    )

    /**
     * Request a verification code
     */
    fun requestCode(
        phoneNumber: String,
        callback: (ZalveRenResult<Unit>) -> Unit
    )

    /**
     * Verify a verification code
     */
    fun verifyCode(
        code: String,
        callback: (ZalveRenResult<Unit>) -> Unit
    )

    /**
     * Check if the user is eligible
     */
    suspend fun checkEligibility(): Result2<Boolean>

    /**
     * Check if the Level SDK is initialized
     */
    fun isInitialized(): Boolean

    /**
     * Reset the SDK state
     */
    fun reset()
}
