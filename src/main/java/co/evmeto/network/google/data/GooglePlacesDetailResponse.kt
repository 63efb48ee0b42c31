/*
 * Models the JSON body of a Google Places detail reply: an optional result holding address
 * components and a geometry location, on top of the status and error message inherited from
 * GooglePlacesResponse. Each component lists its types, which decode through
 * ComponentTypeSerializer, built from SerialNameEnumSerializer with the enum class and UNKNOWN.
 */
package co.evmeto.network.google.data

import app.core.SerialNameEnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class GooglePlacesDetailResponse(
    val result: Result? = null
) : GooglePlacesResponse() {
    @Serializable
    internal class Result(
        @SerialName("address_components") val addressComponents: List<Component>? = null,
        val geometry: Geometry? = null
    ) {
        @Serializable
        internal class Geometry(val location: Location? = null) {
            @Serializable
            internal class Location(
                @SerialName("lat") val latitude: Double,
                @SerialName("lng") val longitude: Double,
            )
        }

        @Serializable
        internal class Component(
            @SerialName("long_name") val longName: String? = null,
            @SerialName("short_name") val shortName: String? = null,
            val types: List<ComponentType>? = null
        ) {
            @Serializable(with = ComponentTypeSerializer::class)
            enum class ComponentType {
                @SerialName("street_number") STREET_NUMBER,
                @SerialName("route") ROUTE,
                @SerialName("locality") LOCALITY,
                /**
                 * The wire name administrative_area_level_1 is read as STATE.
                 */
                @SerialName("administrative_area_level_1") STATE,
                @SerialName("postal_code") POSTAL_CODE,
                @SerialName("country") COUNTRY,
                UNKNOWN
            }
        }
    }

    object ComponentTypeSerializer : SerialNameEnumSerializer<Result.Component.ComponentType>(
        Result.Component.ComponentType::class,
        Result.Component.ComponentType.UNKNOWN
    )
}
