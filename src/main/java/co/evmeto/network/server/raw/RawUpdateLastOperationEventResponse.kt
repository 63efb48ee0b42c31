/*
 * Empty serializable type; no response fields are mapped into any property.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawUpdateLastOperationEventResponse
