/*
 * Serializable record of a person's name parts; every field is optional and defaults to null.
 */
package co.evmeto.database.data

import kotlinx.serialization.Serializable

@Serializable
class PersonName(
    val firstName: String? = null,
    val lastName: String? = null,
    val prefixes: List<String>? = null,
    val suffixes: List<String>? = null,
    val additionalNames: List<String>? = null
)
