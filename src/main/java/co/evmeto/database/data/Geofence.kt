/*
 * Serializable geofence record centred on a latitude and longitude, with enabled and registered
 * flags, optional vicinity state, and optional entry and exit times.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class Geofence(
    val bleName: String? = null,
    val deviceName: String? = null,
    val latitude: Double,
    val longitude: Double,
    val isEnabled: Boolean,
    val isRegistered: Boolean,
    val inVicinity: Boolean?,
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val enteredAt: Date? = null,
    @Serializable(ByteArrayOrDateSerializerDelegate::class)
    val exitedAt: Date? = null,
)
