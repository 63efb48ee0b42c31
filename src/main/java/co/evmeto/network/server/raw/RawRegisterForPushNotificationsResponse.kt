/*
 * Declares a serializable reply type with no properties, so no reply fields are kept.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawRegisterForPushNotificationsResponse
