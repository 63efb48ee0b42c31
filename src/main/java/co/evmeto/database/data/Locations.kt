package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Date has no built-in kotlinx serializer, so both timestamps need ByteArrayOrDateSerializer.
 */
@Serializable
class Locations(
    @Serializable(with = ByteArrayOrDateSerializer::class) val fetchedAt: Date,
    @Serializable(with = ByteArrayOrDateSerializer::class) val updatedAt: Date,
    val locations: List<Location>
)
