package bridge

import com.squareup.moshi.Json

/** The bridge key service's answer: the public key to hand the bridge and the shared secret's hash. */
data class SecretHashResponse(
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "secret_hash") val secretHash: String
)
