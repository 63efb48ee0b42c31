package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

/**
 * Response of an API endpoint that returns no data.
 */
@Serializable
class RawUpdateDisplayOrderResponse
