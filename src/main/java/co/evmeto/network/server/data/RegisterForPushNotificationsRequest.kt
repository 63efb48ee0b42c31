/*
 * Push registration body sending app_id, device_token, old_device_token and source; oldDeviceToken
 * is nullable without a default, so every caller must pass it.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterForPushNotificationsRequest(
    @SerialName("app_id")
    val appId: String,
    @SerialName("device_token")
    val deviceToken: String,
    @SerialName("old_device_token")
    val oldDeviceToken: String?,
    val source: String,
)
