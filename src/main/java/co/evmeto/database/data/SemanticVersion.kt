/*
 * Serializable version number: major, minor and patch are required, and build defaults to null.
 */
package co.evmeto.database.data

import kotlinx.serialization.Serializable

@Serializable
class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val build: Int? = null
)
