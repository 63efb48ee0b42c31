/*
 * Describes the JSON body of a Google Places autocomplete reply for kotlinx.serialization, with
 * each prediction holding a place id, description text, types and matched spans.
 */
package co.evmeto.network.google.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class GooglePlacesAutocompleteResponse : GooglePlacesResponse() {

    /**
     * Defaults to null, so a reply without this field still decodes.
     */
    val predictions: List<Prediction>? = null

    @Serializable
    class Prediction(
        @SerialName("place_id")
        val placeId: String,
        val description: String,
        @SerialName("matched_substrings")
        val matchedSubstrings: List<MatchedSubstring>,
        val types: List<String>
    ) {
        /**
         * Each span is an offset and length within the prediction's description.
         */
        @Serializable
        class MatchedSubstring(
            val offset: Int,
            val length: Int
        )
    }
}
