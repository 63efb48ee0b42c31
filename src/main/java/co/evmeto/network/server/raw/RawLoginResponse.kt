/*
 * Decodes a login reply as a list of statuses rather than a single value, so one response can
 * carry several. Each status goes through the companion serializer, which is given UNKNOWN as its
 * default.
 */
package co.evmeto.network.server.raw

import app.core.SerialNameEnumSerializer
import kotlinx.serialization.Serializable

@Serializable
class RawLoginResponse(
    val status: List<LoginStatus>,
) {
    @Serializable(with = LoginStatusSerializer::class)
    enum class LoginStatus {
        OK,
        LOGIN_FAILED,
        UNKNOWN,
    }

    companion object {
        // Enum serializer with UNKNOWN as its default value
        private object LoginStatusSerializer : SerialNameEnumSerializer<LoginStatus>(
            LoginStatus::class,
            LoginStatus.UNKNOWN,
        )
    }
}
