package bridge

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The bridge key service: takes the exchange key a bridge gives out and answers the service's
 * public key for that bridge with the hash of the secret the two now share.
 */
interface BridgeService {
    @FormUrlEncoded
    @POST("/v1/bridge/share")
    fun fetchShare(@Field("exchange_key") exchangeKey: String): Maybe<SecretHashResponse>
}
