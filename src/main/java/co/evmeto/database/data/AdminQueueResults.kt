package co.evmeto.database.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.ByteArrayOrDateSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * The stored results of the admin queue's commands on the lock, kept until each is uploaded
 * (written from app.di's AdminQueueMapper and mapAdminQueueResultsList): a result's device id, or
 * the fallback id an older entry carries, its request's uuid, its queue item's id, and the lock's
 * answer.
 */
@Serializable
class AdminQueueResults(
    val response: List<AdminQueueResult>
) {
    @Serializable
    class AdminQueueResult(
        val id: String?,
        val fallbackId: String?,
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,
        val message: String,
        val status: Status,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val payload: ByteArray,
        @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
        val date: Date,
    ) {
        enum class Status { OK, ERROR, UNKNOWN }
    }
}
