/*
 * Implements the onboarding PayWallRepository over a Retrofit-built OnboardingApi, pairing server
 * calls with the locally held user profile. Rx methods return Observables, while suspend methods
 * return Result2, where success needs a 2xx response and, when the body is read, a non-null body;
 * failures are logged through Logger2 and wrapped as an Error. The two delivery-detail paths
 * differ: updateDeliveryDetailsRx merges the server reply into a profile read from the dao and
 * only emits it, whereas updateDeliveryDetails merges into the userStore profile and saves it
 * back. submitAnswer reads the userStore profile, sends an update only when the answer yields a
 * DeliveryDetailsStep, then reads the profile again.
 */
package com.miroro.inhome.onboarding

import app.core.ApiErrors
import app.delivery.dao.UserProfileDao
import app.prefs.Result2
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Device
import com.miroro.inhome.data.models.DoorsList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.PartnerCode
import com.miroro.inhome.data.models.PartnerDevice
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.toDeliveryDetails
import com.miroro.inhome.data.models.toDeliveryDetailsUpdate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger2
import onboarding.OnboardingApi
import onboarding.PayWallRepository
import onboarding.DeliveryStep
import app.inhome.ui.DeviceSelectionContext
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import kotlinx.coroutines.rx3.rxObservable
import retrofit2.Retrofit

class ImplOnBoardingService(
    retrofit: Retrofit,
    @JvmField internal val userProfileRepository: UserProfileDao,
    private val userStore: UserStore
) : PayWallRepository {

    /**
     * Created once per service instance; every method below shares this proxy.
     */
    private val onBoardingApi: OnboardingApi = retrofit.create(OnboardingApi::class.java)

    override fun submitAnswer(answer: Pair<DeliveryQuestion, OnBoardingAnswer>): Observable<UserProfile> =
        rxObservable {
            val profile = userStore.getUserProfile(false)
            // With no selected home, or a home without stored details, a fresh DeliveryDetail is
            // the base the answer is applied to.
            val delivery = profile.selectedHome()?.delivery_details ?: UserProfile.DeliveryDetail()
            val step = buildDeliveryUpdate(answer.first, delivery, answer.second, DeviceSelectionContext())
            // Only a DeliveryDetailsStep reaches the server; a non-2xx reply throws, which
            // rxObservable turns into onError, so no profile is emitted.
            if (step is DeliveryStep.DeliveryDetailsStep) onBoardingApi.updateDeliveryDetails(
                profile.id, profile.selectedHomeId, step.details.toDeliveryDetailsUpdate()).also { resp ->
                if (!resp.isSuccessful) throw Error(ApiErrors.exception(resp))
            }
            // Emits one profile and completes; the flag is true only when an update was sent, so
            // this read differs from the first read's false only in that case.
            send(userStore.getUserProfile(step is DeliveryStep.DeliveryDetailsStep))
        }

    override fun getPartnerUrl(userId: String, partner: Partner): Observable<String> {
        // The partner argument is not used; the emitted string is the url field of the
        // homebase-URL response for userId.
        return onBoardingApi.getHomebaseUrl(userId).map { it.url }
    }

    override fun getHomebaseUrl(userId: String): Observable<String> {
        // Emits the installerSessionToken field of the generate-installer-token response.
        return onBoardingApi.generateInstallerToken(userId).map { it.installerSessionToken }
    }

    override fun createTerminalToken(homebaseId: String): Observable<String> {
        // Emits the value under the "token" key; getValue throws when the key is absent, and map
        // reports that as onError.
        return onBoardingApi.createTerminalToken(homebaseId).map { it.getValue("token") }
    }

    override fun updateDeliveryDetailsRx(
        userId: String,
        homeId: String,
        deliveryDetail: UserProfile.DeliveryDetail
    ): Observable<UserProfile> {
        // The profile read runs on the io scheduler; zipWith pairs the remote response with the
        // profile whichever emits first.
        val localSrc = userProfileRepository.findProfile()!!.toObservable().subscribeOn(Schedulers.io())
        // localSrc was built eagerly above, so a null from findProfile() throws
        // NullPointerException when this method is called, before anything subscribes.
        val remoteSrc = onBoardingApi.updateDeliveryDetailsRx(userId, homeId, deliveryDetail.toDeliveryDetailsUpdate())

        // zipWith emits once per pair, so if either source completes without emitting, the result
        // completes empty.
        return remoteSrc
            .zipWith(localSrc)
            .flatMap { (dtlsUpdate, profile) ->
                profile.selectedHome()?.delivery_details =
                    dtlsUpdate.toDeliveryDetails(profile.selectedHome()?.delivery_details)
                // The safe call on the left skips the assignment when no home is selected; the
                // merged profile is only emitted here, never saved to userStore or the dao.
                Observable.just(profile)
            }
    }

    override suspend fun getDoors(userId: String, partner: Partner): Result2<DoorsList> {
        // The partner travels by its name; success needs both a 2xx status and a non-null body.
        val resp = onBoardingApi.getDoors(userId, partner.name)
        val body = resp.body()
        return if (resp.isSuccessful && body != null) {
            Result2.Success2(body)
        } else {
            // The message is logged as an Error first, then a second Error wraps the exception
            // built from the response for the caller.
            Error(ApiErrors.message(resp)).also(Logger2::d)
            Result2.Error(Error(ApiErrors.exception(resp)))
        }
    }

    override suspend fun registerDevice(userId: String, device: Device): Result2<Lock> {
        val resp = onBoardingApi.registerDevice(userId, PartnerDevice(device))
        val body = resp.body()
        return if (resp.isSuccessful && body != null) {
            Result2.Success2(body)
        } else {
            Error(ApiErrors.message(resp)).also(Logger2::d)
            Result2.Error(Error(ApiErrors.exception(resp)))
        }
    }

    override suspend fun getPartnerOauthUrl(userId: String, partner: Partner): Result2<String> {
        val resp = onBoardingApi.getOauthUrl(userId, partner.name)
        val body = resp.body()
        return if (resp.isSuccessful && body != null) {
            // Only the url of the body is returned.
            Result2.Success2(body.url)
        } else {
            Error(ApiErrors.message(resp)).also(Logger2::d)
            Result2.Error(Error(ApiErrors.exception(resp)))
        }
    }

    override suspend fun updateDeliveryDetails(
        userId: String,
        homeId: String,
        deliveryDetail: UserProfile.DeliveryDetail
    ): Result2<UserProfile> {
        // Read before the request; it is mutated and saved only on success, so a failed call
        // leaves it unchanged.
        val profile = userStore.observeProfile()

        val resp =
            onBoardingApi.updateDeliveryDetails(userId, homeId, deliveryDetail.toDeliveryDetailsUpdate())
        val body = resp.body()
        return if (resp.isSuccessful && body != null) {
            profile.selectedHome()?.delivery_details = body.toDeliveryDetails(profile.selectedHome()?.delivery_details)

            // Persists the merged profile; the same object is then returned in Success2.
            userStore.save(Unit, profile)
            Result2.Success2(profile)
        } else {
            Error(ApiErrors.message(resp)).also(Logger2::d)
            Result2.Error(Error(ApiErrors.exception(resp)))
        }

    }

    override suspend fun linkPartnerAccount(
        userId: String,
        partner: Partner,
        partnerCode: String
    ): Result2<Unit> {
        val resp = onBoardingApi.linkPartnerAccount(userId, partner.name, PartnerCode(partnerCode))
        // No body is read, so any 2xx status counts as success.
        return if (resp.isSuccessful) {
            Result2.Success2(Unit)
        } else {
            Error(ApiErrors.message(resp)).also(Logger2::d)
            Result2.Error(Error(ApiErrors.exception(resp)))
        }
    }
}
