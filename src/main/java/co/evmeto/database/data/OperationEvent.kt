/*
 * Serializable record of one bolt operation, holding its source, the operation, its result and the
 * device bolt state it left, plus optional context fields.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
class OperationEvent(
        val sequenceId: Int? = null,
        val source: BoltOperationSource,
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val timestamp: Date? = null,
        val operation: BoltOperation,
        val resultingState: Location.Device.BoltState,
        val result: BoltOperationResult,
        @Serializable(with = UuidSerializer::class)
        val userUuid: UUID? = null,
        val nfcTagUid: String? = null
)
