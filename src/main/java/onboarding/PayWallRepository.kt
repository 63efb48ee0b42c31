/*
 * Declares the onboarding data operations in two styles: suspend functions that return a Result2,
 * and functions that return an RxJava Observable. The signatures use domain types such as Partner,
 * Device and DeliveryDetail, and they return plain values such as a String URL or a UserProfile.
 * OnboardingApi instead exchanges wire models such as OauthUrl, PartnerCode and PartnerDevice.
 */
package onboarding

import app.prefs.Result2
import com.miroro.inhome.data.models.Device
import com.miroro.inhome.data.models.DoorsList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import io.reactivex.rxjava3.core.Observable

interface PayWallRepository {

    /**
     * Returns the URL as a plain String, while the API call yields an OauthUrl wrapper.
     */
    suspend fun getPartnerOauthUrl(
        userId: String,
        partner: Partner
    ): Result2<String>

    suspend fun getDoors(
        userId: String,
        partner: Partner
    ): Result2<DoorsList>

    /**
     * Takes the code as a raw String, whereas the API's request body is a PartnerCode.
     */
    suspend fun linkPartnerAccount(
        userId: String,
        partner: Partner,
        code: String
    ): Result2<Unit>

    suspend fun registerDevice(
        userId: String,
        device: Device
    ): Result2<Lock>

    fun getHomebaseUrl(userId: String): Observable<String>

    /** A one-time token for the hub's terminal. */
    fun createTerminalToken(homebaseId: String): Observable<String>

    fun getPartnerUrl(
        userId: String,
        partner: Partner
    ): Observable<String>

    /**
     * Takes a DeliveryDetail and returns a whole UserProfile, while the API sends and receives a
     * DeliveryDetailsUpdate.
     */
    suspend fun updateDeliveryDetails(
        userId: String,
        homeId: String,
        deliveryDetail: UserProfile.DeliveryDetail
    ): Result2<UserProfile>

    fun updateDeliveryDetailsRx(
        userId: String,
        homeId: String,
        deliveryDetail: UserProfile.DeliveryDetail
    ) : Observable<UserProfile>

    /** Saves one delivery question's answer on the selected home (the settings question screens). */
    fun submitAnswer(answer: Pair<DeliveryQuestion, OnBoardingAnswer>): Observable<UserProfile>
}
