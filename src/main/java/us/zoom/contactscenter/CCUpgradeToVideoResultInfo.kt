package us.zoom.contactscenter

import java.io.Serializable

/*
 * CCAPI
 */
data class CCUpgradeToVideoResultInfo(
    val roomId: String,
    val engagementId: String,
    val sessionId: String,
    val enterId: String,
) : Serializable
