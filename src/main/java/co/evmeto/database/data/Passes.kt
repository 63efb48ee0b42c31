/*
 * Wraps a list of Pass objects as one serializable top-level object.
 */
package co.evmeto.database.data

import kotlinx.serialization.Serializable

@Serializable
class Passes(
    val passes: List<Pass>
)
