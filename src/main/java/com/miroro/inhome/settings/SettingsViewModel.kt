/*
 * View model for the settings screens. Its init block submits each onboarding answer pushed into
 * answerConsumer, emits ProfileLoaded with the returned profile and reports load status. Keypad
 * settings arrive as a CategorySelected state, which navigateTo exposes, while profile settings
 * are opened directly as a fragment transaction. Both loaders run in a coroutine scope supplied by
 * the caller.
 */
package com.miroro.inhome.settings

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.lock_service.store.LockStore
import app.errors.handleLoadError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.LoadState
import onboarding.PayWallRepository
import data.state.Resource
import app.inhome.ui.BaseViewModel

class SettingsViewModel(
    val userStore: UserStore,
    private val lockStore: LockStore,
    internal val onBoardingService: PayWallRepository,
    val analyticsTracker: AnalyticsTracker,
    answerConsumer: Relay<Pair<DeliveryQuestion, OnBoardingAnswer>>
) : BaseViewModel() {

    /**
     * A null title is stored as an empty string by updateTitle.
     */
    var title = ""

    fun updateTitle(title: String?) {
        this.title = title.orEmpty()
    }

    /** The categories the view model opens (the keypad's, on the keypad deep link). */
    val navigateTo: Observable<SettingsCategory>
        get() = state.ofType(ViewState.CategorySelected::class.java).map { it.category }

    /**
     * navigateTo is declared above this, which works only because it is a getter read after
     * construction. BehaviorSubject replays the latest ViewState to each new subscriber.
     */
    val state: Subject<ViewState> = BehaviorSubject.create()

    init {
        // flatMap may run several submissions at once. An error ends this subscription, so answers
        // pushed after a failure are not submitted.
        answerConsumer.flatMap { onBoardingService.submitAnswer(it.first to it.second) }
            .subscribeBy(
                onError = {
                    timber.log.Timber.e(it)
                    analyticsTracker.track(AnalyticsEvent.ActionEvent.DeliveryMethodFailActionEvent(it.message ?: "Error retrieving profile information"))
                    handleLoadError(it, false, 2, loadStatusSubject)
                },
                onNext = { profile ->
                    profile.selectedHome()?.delivery_details?.selectedDeliveryOption?.altTitle?.run {
                        // Success is tracked only when the selected home has a delivery option
                        // with an altTitle. The profile is emitted either way.
                        analyticsTracker.track(AnalyticsEvent.ActionEvent.DeliveryMethodSucceedActionEvent(this))
                    }
                    loadStatusSubject.onNext(LoadState.Idle)
                    state.onNext(ViewState.ProfileLoaded(profile))
                }
            )
            .addToBag(disposeBag)
    }

    /**
     * Success emits CategorySelected for navigateTo. Empty and Failure are only logged, so no
     * state is emitted.
     */
    fun loadKeyPadSettings(scope: CoroutineScope) {
        scope.launch {
            val profile = userStore.observeProfile()
            when (val result = lockStore.getCurrent(Unit)) {
                is Resource.Success -> {
                    val settings = SettingsCategory.KeypadSettings(profile, result.value)
                    state.onNext(ViewState.CategorySelected(settings))
                }
                Resource.Empty -> {
                    timber.log.Timber.e(Error("Lock item is null loading keypad settings"))
                }
                is Resource.Failure -> {
                    timber.log.Timber.e(result.error)
                }
            }
        }
    }

    /**
     * Unlike loadKeyPadSettings, this skips the state stream and replaces top_container itself,
     * adding the transaction to the back stack under "Profile".
     */
    fun loadProfileSettings(scope: CoroutineScope, viewType: AgeVerificationContext?, manager: FragmentManager) {
        scope.launch {
            val profile = userStore.observeProfile()
            val settings = SettingsCategory.ProfileSettings(profile, viewType)
            val fragment = GenericSettingsFragment()
            val arguments = Bundle()
            // The category is passed as a Parcelable under "arg_settings_category", so
            // SettingsCategory.ProfileSettings must be Parcelable.
            arguments.putParcelable("arg_settings_category", settings)
            arguments.putBoolean("arg_settings_can_go_back", true)
            arguments.putBoolean("arg_settings_show_nav_back", false)
            fragment.arguments = arguments
            val transaction = manager.beginTransaction()
            transaction.addToBackStack("Profile")
            transaction.replace(R.id.top_container, fragment, null)
            transaction.commit()
        }
    }

    /**
     * ProfileLoaded comes from answer submissions, and CategorySelected comes from
     * loadKeyPadSettings.
     */
    sealed class ViewState {
        class ProfileLoaded(val profile: UserProfile) : ViewState()
        class CategorySelected(val category: SettingsCategory) : ViewState()
    }
}
