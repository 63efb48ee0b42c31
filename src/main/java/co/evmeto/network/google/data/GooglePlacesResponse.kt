/*
 * Base for Google Places reply bodies, holding the status and error message that each subclass
 * inherits. Status decodes through StatusSerializer, built with the enum class and UNKNOWN.
 */
package co.evmeto.network.google.data

import app.core.SerialNameEnumSerializer
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal abstract class GooglePlacesResponse(
    @EncodeDefault val status: Status = Status.UNKNOWN,
    @EncodeDefault @SerialName("error_message") val errorMessage: String? = null
) {
    @Serializable(with = StatusSerializer::class)
    enum class Status {
        OK,
        UNKNOWN_ERROR,
        ZERO_RESULTS,
        OVER_QUERY_LIMIT,
        REQUEST_DENIED,
        INVALID_REQUEST,
        NOT_FOUND,
        UNKNOWN
    }
    object StatusSerializer: SerialNameEnumSerializer<Status>(Status::class, Status.UNKNOWN)
}
