/*
 * Turns staging login credentials into a user profile and decides where the login screen goes
 * next. sendCredentials sets the load state to Loading and sends a GET with Basic authentication
 * to the proxy through OkHttp, handing the response to StagingLoginCallback. Each credential
 * pushed into the credential subject is looked up through UserService, and the resulting profile
 * is published on profileSubject. A second subscription pairs that profile with the latest
 * credential. It saves the credential through SessionManager when the profile has homes, then
 * emits a NavigationEvent. All three subjects are BehaviorSubjects, so a late subscriber such as a
 * recreated fragment gets the latest value.
 */
package com.miroro.inhome.authentication.proxyauth

import app.inhome.UserService
import app.inhome.SessionManager
import app.inhome.ui.BaseViewModel
import app.provider.StagingLoginCallback
import app.ui2.LoadState
import com.miroro.inhome.authentication.WalmartCredential
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.extensions.isValidSession
import errors.publishError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import logging.Logger2
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class StagingLoginViewModel @JvmOverloads constructor(
    val authService: UserService, val userManager: SessionManager,
    // the staging auth proxy; a local environment's backend answers in its place
    private val proxyUrl: String = "https://auth.sample-host.example/login/mobile"
) : BaseViewModel() {

    /**
     * These are the outcomes of a resolved profile, read by the fragment's navigateTo subscriber.
     * They are plain classes, so two events are equal only when they are the same object, and the
     * fragment's identity check depends on that.
     */
    sealed class NavigationEvent {
        class ValidSession(val profile: UserProfile) : NavigationEvent()
        class InvalidSession(profile: UserProfile) : NavigationEvent()
        class NoHomes(val profile: UserProfile) : NavigationEvent()
    }

    /**
     * The client is built once per view model with 20-second connect and read timeouts. Its
     * BODY-level logging interceptor logs the headers and bodies of each request and response.
     */
    private var httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            // the Basic credentials must not end up in the log
            redactHeader("Authorization")
        })
        .build()

    /**
     * This is the input of the profile lookup. Being a BehaviorSubject, it also keeps the latest
     * credential for withLatestFrom below.
     */
    val walmartCredential: BehaviorSubject<WalmartCredential> = BehaviorSubject.create()
    val profileSubject: Subject<UserProfile> = BehaviorSubject.create()
    /**
     * It replays the latest event to each new subscriber, which the fragment's handledNavigation
     * guards against.
     */
    val navigateTo: Subject<NavigationEvent> = BehaviorSubject.create()



    /**
     * An inner lookup error is reported and then swallowed by onErrorResumeNext. That ends only
     * the inner stream, so the chain stays subscribed for the next credential. A failed lookup
     * emits no profile and therefore no navigation.
     */
    init {

        // every new credential resolves to a user profile
        walmartCredential.flatMap { cred ->
            authService.getUserProfile(cred)
                .doOnError { error ->
                    publishError(error, loadState = loadStatusSubject)
                    Logger2.d(error)
                }
                .onErrorResumeNext { Observable.empty() }
        }
            .subscribeBy(
                onError = { error ->
                    publishError(error, loadState = loadStatusSubject)
                    Logger2.d(error)
                },
                onNext = { userProfile ->
                    profileSubject.onNext(userProfile)
                    loadStatusSubject.onNext(LoadState.Idle)
                }
            ).addToBag(disposeBag)

        // Emits each time a profile is resolved, paired with the latest credential.
        profileSubject.withLatestFrom(walmartCredential)
            .subscribeBy { (userProfile, credential) ->

                if (userProfile.homes.isNotEmpty()) {
                    // The credential is saved only when the profile has at least one home. An
                    // empty homes list skips the save and leads to NoHomes instead.
                    userManager.saveCredential(credential)
                    loadStatusSubject.onNext(LoadState.Idle)
                    // isValidSession decides between the home screen and the session screen.
                    if (userProfile.isValidSession()) navigateTo.onNext(NavigationEvent.ValidSession(userProfile))
                    else navigateTo.onNext(NavigationEvent.InvalidSession(userProfile))
                } else {
                    loadStatusSubject.onNext(LoadState.Idle)
                    navigateTo.onNext(NavigationEvent.NoHomes(userProfile))
                }

            }.addToBag(disposeBag)
    }

    /**
     * Loading is set first, so the fragment's indicator stays up until the view model later emits
     * a state other than Loading.
     */
    fun sendCredentials(email: String, password: String) {
        loadStatusSubject.onNext(LoadState.Loading)
        // Credentials.basic Base64-encodes email:password as a Basic Authorization value. For
        // example, user a with password b gives "Basic YTpi".
        val basicCredential = Credentials.basic(email, password)
        // This is a GET with no body, and the env header carries stg alongside the credential.
        val request: Request = Request.Builder().url(proxyUrl).header("Authorization", basicCredential).header("env", "stg").method("GET", null).build()
        // enqueue runs the call asynchronously on OkHttp's dispatcher, so this method returns at
        // once. The outcome goes to StagingLoginCallback, which is given this view model.
        httpClient.newCall(request).enqueue(StagingLoginCallback(this))
    }
}
