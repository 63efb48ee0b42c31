/*
 * Decodes an invitation's access level from the access_level key into an account role through its
 * own serializer.
 */
package co.evmeto.network.server.raw

import co.evmeto.network.server.data.Account
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RawGetInvitationStatusResponse(
  @SerialName("access_level") @Serializable(with = Account.AccountRoleSerializer::class)
  val accessLevel: Account.AccountRole
)
