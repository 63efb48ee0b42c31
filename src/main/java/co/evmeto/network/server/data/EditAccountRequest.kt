/*
 * Describes an account edit as a kotlinx.serialization payload whose UUID and person name use
 * custom serializers, while phone and email entries nest as their own serializable types.
 */
package co.evmeto.network.server.data

import core.PersonNameSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class EditAccountRequest(
    @Serializable(UuidSerializer::class) val uuid: UUID,
    @SerialName("user_id") val userId: String,
    @Serializable(PersonNameSerializer::class) val name: Account.PersonName,
    val phones: List<EditAccountPhone>,
    val emails: List<EditAccountEmail>,
) {
    /**
     * isMain defaults to null, so an entry can be built without saying whether it is the main one.
     */
    @Serializable
    data class EditAccountPhone(val phone: String, val isMain: Boolean? = null)

    @Serializable
    data class EditAccountEmail(val email: String, val isMain: Boolean? = null)
}
