/*
 * Keeps the settings screen's state in Rx streams and loads the list cells for the current
 * settings category. Each category accepted into settingsCategory is mirrored into
 * selectedCategory and loaded from settingsMenuProvider on the IO dispatcher, ending in
 * settingEntries or errorMessages. A new home set-up state either closes the screen, sends it to
 * another screen, or reloads the current category with the latest profile. The remove and revoke
 * callbacks in this package write into these streams and call clearLockCache. Membership actions
 * are tracked once a fresh profile arrives.
 */
package com.miroro.inhome.settings

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cellmodel.CellViewModel
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.store.LockStore
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import push.notifications.BrazePushPreferences
import app.prefs.Result2 as Result
import app.ui2.LoadState
import app.inhome.ui.BaseViewModel

/**
 * The streams and collaborators are public so that the action and callback classes in this package
 * can read and write them, for example uiState and analyticsTracker.
 */
class GenericSettingsViewModel(
    val settingsMenuProvider: SettingsMenuProvider,
    val lockService: LockService,
    val lockStore: LockStore,
    val userStore: UserStore,
    val analyticsTracker: AnalyticsTracker2,
    val brazePushSubscriptionManager: BrazePushPreferences,
) : BaseViewModel() {

    /**
     * These are one-shot commands sent through events, and Navigate names its target screen by a
     * string such as "Settings" or "Advanced".
     */
    sealed class ViewEvent {
        object Dismiss : ViewEvent()
        class Navigate(val screen: String) : ViewEvent()
        class Back : ViewEvent()
        class Refresh : ViewEvent()
    }

    val settingEntries: Relay<List<CellViewModel>> = BehaviorRelay.create()
    val uiState: Subject<LoadState> = BehaviorSubject.create()
    val userProfile: Subject<UserProfile> = BehaviorSubject.create()
    val homeSetUpState: Subject<UserProfile.SetUpState> = BehaviorSubject.create()
    val settingsCategory: BehaviorRelay<SettingsCategory> = BehaviorRelay.create()
    val selectedCategory = MutableLiveData<SettingsCategory>()

    /**
     * A publish subject keeps nothing, so an event sent while no one is subscribed is lost.
     */
    val events: Subject<ViewEvent> = PublishSubject.create()

    val lockCacheDirty = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * An entries load reads the cached lock and writes it back; clearLockCache waits for it, so a
     * removed lock is not written back after the clear.
     */
    private val lockCacheMutex = Mutex()

    val refreshSignal: PublishRelay<Unit> = PublishRelay.create()

    val membershipUpdatesPending: Relay<AnalyticsEvent.ActionEvent> = PublishRelay.create()

    /**
     * This subject is serialized because loads emit their errors from IO coroutines that may run
     * at the same time.
     */
    val errorMessages: Subject<String> = PublishSubject.create<String>().toSerialized()

    /** Cells the screen hands to its list's callbacks. */
    val navigateTo: Subject<CellViewModel> = PublishSubject.create()

    init {
        // postValue hands the category to the main thread, so settingsCategory may be fed from any
        // thread, and if several values arrive before delivery only the last one is kept.
        settingsCategory
            .subscribe { selectedCategory.postValue(it) }
            .addToBag(disposeBag)

        refreshSignal
            .throttleClicks()
            .subscribe {
                // Until a category has been accepted, the subscription made here has no value to
                // replay and loads nothing.
                fetchSettingEntries()
            }
            .addToBag(disposeBag)

        // Kick initial refresh
        refreshSignal.accept(Unit)

        // Apply each new home set-up state to the current settings category
        homeSetUpState
            .doOnNext { Logger2.info("Home set up state: $it") }
            .distinctUntilChanged()
            .withLatestFrom(userProfile, settingsCategory)
            .subscribeBy { (setUpState, profile, settings) ->
                if (settings !is SettingsCategory.AdvancedAddDevice) {
                    // This runs only for categories other than AdvancedAddDevice, and only after
                    // userProfile and settingsCategory have each emitted, because withLatestFrom
                    // drops earlier states; the log comes before distinctUntilChanged, so a
                    // repeated state is logged but not handled again.
                    when (setUpState) {
                        UserProfile.SetUpState.NotSetUp -> events.onNext(ViewEvent.Dismiss)
                        UserProfile.SetUpState.NeedsZWave -> events.onNext(
                            ViewEvent.Navigate(
                                "Advanced"
                            )
                        )
                        else -> {
                            // The current category is changed in place and the same instance is
                            // accepted again, so every fetch subscription reloads it with the new
                            // profile.
                            settings.profile = profile
                            settingsCategory.accept(settings)
                        }
                    }
                }
            }.addToBag(disposeBag)

        // switchMap drops the previous action's profile stream when a new action arrives, and an
        // error ends this subscription, so no later action is tracked.
        membershipUpdatesPending
            .switchMap { action ->
                userStore.observeProfile(true).map { it to action }
            }.subscribeBy(
                onError = { Logger2.error(it) },
                onNext = { (profile, actionEvent) ->
                    profile.payload?.let {
                        analyticsTracker.track(
                            AnalyticsEvent.ActionEvent.MembershipActionSucceedActionEvent(
                                actionName = actionEvent.name,
                                source = actionEvent.properties2["source"],
                                url = actionEvent.properties2["url"],
                                paymentMethod = it.paymentMethod?.status,
                                cancellation = it.cancellationRequest?.status,
                                namespace = NamespaceContext.SETTINGS
                            )
                        )
                    }
                }
            ).addToBag(disposeBag)
    }

    public override fun onCleared() {
        // Clearing also cancels viewModelScope, so a pending load or lock-cache clear may never
        // finish.
        super.onCleared()
        lockCacheDirty.set(false)
    }

    private fun fetchSettingEntries() {
        settingsCategory
            .doOnError { Logger2.error(it) }
            .doOnComplete { Logger2.info("settingsCategory Completed") }
            .subscribeBy(onNext = ::observeSettingsCategory)
            .addToBag(disposeBag)
    }

    // Loads the entries of the given category and publishes them or the error message
    private fun observeSettingsCategory(category: SettingsCategory) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = lockCacheMutex.withLock { settingsMenuProvider.fetchSettingsEntry(category) }) {
                is Result.Success -> {
                    settingEntries.accept(result.item)
                }
                is Result.Error -> {
                    Logger2.error(result.error)
                    errorMessages.onNext(result.error.message ?: "Something went wrong.")
                }
            }
        }
    }

    /**
     * The call returns at once, and the clear runs on the IO dispatcher after any load that holds
     * lockCacheMutex has finished.
     */
    fun clearLockCache() {
        viewModelScope.launch(Dispatchers.IO) {
            lockCacheMutex.withLock { lockStore.clear(Unit) }
        }
    }
}
