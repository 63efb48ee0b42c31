/*
 * Wraps a list of Geofence values as one kotlinx-serializable object.
 */
package co.evmeto.database.data

import kotlinx.serialization.Serializable

@Serializable
class Geofences(
    val geofences: List<Geofence>
)
