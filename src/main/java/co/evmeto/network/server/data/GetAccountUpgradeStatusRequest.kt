/*
 * Serializable request body that identifies a partner account by UUID, together with its partner
 * application, when asking for its upgrade status.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.core.UuidSerializer
import java.util.UUID

/**
 * partnerApplicationId reuses the CreatedBy type from CreateAccountRequest rather than a type of
 * its own.
 */
@Serializable
class GetAccountUpgradeStatusRequest(
    @SerialName("partner_account_uuid")
    @Serializable(with = UuidSerializer::class)
    val partnerAccountUuid: UUID,
    @SerialName("partner_application_id")
    val partnerApplicationId: CreateAccountRequest.CreatedBy,
)
