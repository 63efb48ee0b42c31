/*
 * Turns submitted credentials into login outcomes through a chain of subjects. A credential pushed
 * into walmartCredential is checked with the user service, the resulting profile goes to
 * userProfiles, and a second subscription pairs that profile with the latest credential to decide
 * which LoginState goes out on loginStates. Both subscriptions are made in init and held in
 * disposeBag, so they live as long as the view model.
 */
package com.miroro.inhome.authentication

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import app.inhome.SessionManager
import app.inhome.SessionPrefs
import app.inhome.UserService
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.extensions.isValidSession
import app.config3.Environment2
import errors.publishError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import app.ui2.LoadState
import timber.log.Timber
import app.inhome.ui.BaseViewModel

class LoginWithWalmartViewModel(
    val authService: UserService,
    val userManager: SessionManager,
    val analyticsTracker: AnalyticsTracker2,
    val authPrefManager: SessionPrefs,
    val ssoUrl: String,
    val appEnv: Environment2
) : BaseViewModel() {

    sealed class LoginState {
        class ValidSession(val profile: UserProfile) : LoginState()
        class NoHomes(val profile: UserProfile) : LoginState()
        class SessionExpired(profile: UserProfile) : LoginState()
    }

    /**
     * A BehaviorSubject replays the last credential, so withLatestFrom below has one to pair with
     * as soon as a profile arrives.
     */
    val walmartCredential: Subject<WalmartCredential> = BehaviorSubject.create()
    val userProfiles: Subject<UserProfile> = BehaviorSubject.create()
    /**
     * Observers that subscribe late still get the most recent state, because it is a
     * BehaviorSubject.
     */
    val loginStates: Subject<LoginState> = BehaviorSubject.create()

    init {
        // Each credential starts a membership check. A failed check is reported through
        // loadStatusSubject and later credentials are still checked.
        walmartCredential.switchMap { cred ->
            authService.checkMemberShip(cred)
                .onErrorResumeNext { e ->
                    e.publishError(loadStatusSubject)
                    Timber.d(e)
                    // Returning an empty stream ends only this check, so the outer stream stays
                    // alive; switchMap also drops a pending check when a newer credential arrives.
                    Observable.empty()
                }
        }.subscribeBy(
            onError = {
                it.publishError(loadStatusSubject)
                Timber.d(it)
            },
            onNext = {
                userProfiles.onNext(it)
                loadStatusSubject.onNext(LoadState.Idle)
            }
        ).addToBag(disposeBag)

        // Emits whenever a checked profile arrives, pairing it with the credential that was
        // checked for it.
        userProfiles.withLatestFrom(
            walmartCredential
        ).subscribeBy(
            onError = {
                Timber.d(it)
                analyticsTracker.track(
                    AnalyticsEvent.ActionEvent.SignInFailActionEvent(it.message)
                )
            },
            onNext = { (profile, cred) ->
                if (profile.homes.isEmpty()) {
                    // With no homes, the credential is not saved and no sign-in event is tracked.
                    loginStates.onNext(LoginState.NoHomes(profile))
                } else {
                    // This value is read only for the analytics event.
                    val remerberMe = authPrefManager.store.getBoolean(
                        "remember_me"
                    )
                    analyticsTracker.track(
                        AnalyticsEvent.ActionEvent.SignInSucceedActionEvent(remerberMe)
                    )
                    // The credential is saved before the session check, so an expired session
                    // still has its credential stored.
                    userManager.saveCredential(cred)
                    if (profile.isValidSession()) {
                        loginStates.onNext(LoginState.ValidSession(profile))
                    } else {
                        loginStates.onNext(LoginState.SessionExpired(profile))
                    }
                }
            }
        ).addToBag(disposeBag)
    }
}
