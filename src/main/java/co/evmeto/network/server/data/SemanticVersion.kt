/*
 * Four-part version number whose JSON form comes wholly from the class-level delegate serializer.
 */
package co.evmeto.network.server.data

import app.core.SemanticVersionSerializerDelegate
import kotlinx.serialization.Serializable

@Serializable(SemanticVersionSerializerDelegate::class)
class SemanticVersion(val major: Int, val minor: Int, val patch: Int, val revision: Int)
