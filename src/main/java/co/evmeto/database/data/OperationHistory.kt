/*
 * Serializable record pairing one byte with a list of operation events.
 */
package co.evmeto.database.data

import kotlinx.serialization.Serializable

@Serializable
class OperationHistory(
	val nonceByte: Byte,
	val events: List<OperationEvent>
)
