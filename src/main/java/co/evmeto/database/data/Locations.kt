/*
 * Serializable snapshot of Location values with two Date timestamps; each Date uses
 * ByteArrayOrDateSerializerDelegate, since kotlinx.serialization has no built-in Date serializer.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class Locations(
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class) val fetchedAt: Date,
    @Serializable(with = ByteArrayOrDateSerializerDelegate::class) val updatedAt: Date,
    val locations: List<Location>
)
