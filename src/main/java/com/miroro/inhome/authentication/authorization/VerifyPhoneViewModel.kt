/*
 * Supplies the user profile to the phone verification screen. On construction it subscribes to the
 * user store's profile stream on the io scheduler and forwards each payload into a
 * BehaviorSubject, which replays the latest profile to later subscribers such as the fragment.
 * Errors are only logged, and the subscription is held in disposeBag.
 */
package com.miroro.inhome.authentication.authorization

import analytics.AnalyticsTracker
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import app.inhome.UserService

class VerifyPhoneViewModel(
    val authService: UserService,
    userStore: UserStore,
    val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {

    val userProfile: Subject<UserProfile> =
        BehaviorSubject.create()

    init {

        userStore
            .observeProfile(false)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    it.payload?.run {
                        // Emissions with a null payload are skipped, so the subject keeps its
                        // previous profile.
                        userProfile.onNext(this)
                    }
                },
                onError = {
                    timber.log.Timber.e(it)
                }
            )
            .addToBag(disposeBag)
    }
}
