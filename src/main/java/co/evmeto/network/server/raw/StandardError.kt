package co.evmeto.network.server.raw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A standard server error response.
 */
@Serializable
internal class StandardError(@SerialName("error") val errorCode: Int, val message: String)
