/*
 * Supplies the onboarding QR code string and decides whether the home's installation is finished.
 * fetchQRCode reads the profile once and asks the onboarding service for a URL by user id, then
 * pushes the result into qrCodeSubject. checkIfInstallationIsComplete marks loading and waits for
 * the locks fetch, then maps the profile's installation flag to a ViewState on navigateTo.
 * Failures from either path go to publishError with loadStatusSubject.
 */
package com.miroro.inhome.onboarding

import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.bindTo
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.lock_service.api.LockService
import errors.publishError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import logging.Logger
import onboarding.PayWallRepository as OnBoardingService
import app.ui2.LoadState
import analytics.AnalyticsTracker

class QrCodeViewModel(
    val userStore: UserStore,
    val onBoardingService: OnBoardingService,
    val lockService: LockService,
    val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * Because this is a BehaviorSubject, a fragment that subscribes again after its view is
     * recreated still receives the last code.
     */
    val qrCodeSubject: Subject<String> = BehaviorSubject.create<String>()
    val navigateTo: Subject<ViewState> = BehaviorSubject.create<ViewState>()
    fun fetchQRCode() {
        // take(1) comes before the filter, so an empty first profile emission ends the chain
        // without any code instead of waiting for a later profile.
        val observable = userStore.observeProfile(false).subscribeOn(Schedulers.io()).take(1)
            .filter { it.isPresent }.map { it.get() }
            .flatMap {
                onBoardingService.getHomebaseUrl(it.id)
            }
        // Errors are sent to loadStatusSubject, never to qrCodeSubject, so the subject is not
        // terminated and later fetches can still emit.
        observable.subscribeBy(onNext = { qrCode ->
            qrCodeSubject.onNext(qrCode)
        }, onError = {
            publishError(it, loadStatusSubject)
            Logger.error(it)
        }).bindTo(disposeBag)
    }

    fun checkIfInstallationIsComplete() {
        loadStatusSubject.onNext(LoadState.Loading)
        // switchMap drops a pending lock fetch when a newer profile arrives, so only the latest
        // profile is evaluated; Idle is published only when the whole chain completes.
        userStore.observeProfile(true)
            .subscribeOn(Schedulers.io())
            .filter { it.isPresent }
            .map { it.get() }
            .switchMap { fetchLocks(it) }
            .subscribeBy(onError = {
                publishError(it, loadStatusSubject)
            }, onComplete = {
                loadStatusSubject.onNext(LoadState.Idle)
            }, onNext = { profile ->
                val installationState = profile.selectedHome()?.installationState
                if (installationState == false) {
                    // The flag is read through selectedHome(), so a missing home also yields null.
                    // False shows the incomplete dialog and true moves on, while null is only
                    // logged and emits no ViewState.
                    navigateTo.onNext(ViewState.InstallationIncomplete)
                } else if (installationState == true) {
                    navigateTo.onNext(ViewState.InstallationCompleted(profile.first_name))
                } else if (installationState == null) {
                    Logger.error(Error("InstallationState is null"))
                }
            }).bindTo(disposeBag)
    }

    /**
     * The lock list itself is discarded; each emission from getAllLocks re-emits the same profile,
     * which makes the installation check wait for that call.
     */
    private fun fetchLocks(profile: UserProfile): Observable<UserProfile> =
        lockService.getAllLocks(profile.id, profile.selectedHomeId).map { profile }

    sealed class ViewState {
        class InstallationCompleted(
            val firstName: String,
        ) : ViewState()

        object InstallationIncomplete : ViewState()
    }
}
