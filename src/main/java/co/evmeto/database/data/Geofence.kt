package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializer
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
    @Serializable(ByteArrayOrDateSerializer::class)
    val enteredAt: Date? = null,
    @Serializable(ByteArrayOrDateSerializer::class)
    val exitedAt: Date? = null,
)
