/*
 * Finds the home selected in the user's profile, requests a terminal token for it, creates a
 * terminal with that token, and only then records the id in homebaseId. Progress and errors go out
 * through loadStatusSubject, and navigateTo carries the fragment's navigation choice.
 */
package com.miroro.inhome.onboarding

import app.inhome.ui.BaseViewModel
import app.ui2.LoadState
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.store.LockStore
import errors.publishError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import logging.Logger
import onboarding.PayWallRepository

class HomebaseAuthViewModel @Inject constructor(
    internal val onBoardingService: PayWallRepository,
    private val lockService: LockService,
    private val userStore: UserStore,
    lockStore: LockStore
) : BaseViewModel() {

    /**
     * PublishSubject delivers each event only to subscribers present when it is emitted.
     */
    val navigateTo: Subject<NavigationEvent> = PublishSubject.create()

    /**
     * Stays null until a terminal has been created; the fragment chooses Success or Failure from
     * it.
     */
    var homebaseId: String? = null

    fun loadHomebase() {
        if (homebaseId != null) return

        loadStatusSubject.onNext(LoadState.Loading)
        // Profiles with no selected home are skipped. When a new id arrives, switchMap drops any
        // unfinished token and terminal work for an earlier home.
        userStore.observeProfile(false)
            .subscribeOn(Schedulers.io())
            .filter { it.value?.selectedHomeId != null }
            .map { it.value!!.selectedHomeId }
            .switchMap { homebaseId ->
                onBoardingService.createTerminalToken(homebaseId)
                    .retry(1)
                    .flatMapCompletable {
                        // The token request is tried up to 2 times (1 retry) and terminal creation
                        // up to 6 times (5 retries). andThen emits the id only after the terminal
                        // completes.
                        lockService.createTerminal(homebaseId, it).retry(5)
                    }
                    .andThen(Observable.just<String>(homebaseId))
            }
            .subscribeBy(
                onError = {
                    publishError(it, loadStatusSubject)
                    Logger.d(it)
                },
                onComplete = {
                    loadStatusSubject.onNext(LoadState.Idle)
                },
                onNext = {
                    homebaseId = it
                }
            ).addToBag(disposeBag)
    }

    /**
     * Success leads to the homebase sign-in and Failure to the no-homebase sheet.
     */
    sealed class NavigationEvent {
        object Success : NavigationEvent()
        object Failure : NavigationEvent()
    }
}
