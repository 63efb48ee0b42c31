/*
 * Builds the settings screen as one list of cell view models and publishes it on
 * settingCellsSubject. Each cell is paired with an Int key. buildHomeSettingsCell fills
 * settingOptions with the profile, update, alerts, support and diagnostics cells.
 * fetchLockSettingEntries and getLockCellViewModels fill settingOptionsInvolvingLock with the
 * delivery, device and About cells. The init block merges the two lists whenever either changes
 * and orders them by key, and a rebuild starts from a refreshSettings value, where true asks the
 * stores for fresh data and false for their current data.
 */
package com.miroro.inhome.settings.home

import analytics.AnalyticsTracker2
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.inhome.ui.BaseViewModel
import app.cellmodel.Action2 as Action
import app.cellmodel.ButtonCellViewModel
import app.cellmodel.CellViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderCellViewModel
import app.cellmodel.HeaderItemCellViewModel
import app.cellmodel.HorizontalMenuItemCellViewModel
import app.cellmodel.MenuItemCellViewModel
import app.cellmodel.PairSecondComparator
import app.cellmodel.SpaceAndDividerViewModel
import app.cellmodel.ToDoItemCellViewModel
import app.cellmodel.ToggleCellViewModel
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.configuration.ServiceConfigStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.AppEnvironmentPrefManager
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.getOptedInForHomeAccessWithoutDevice
import com.miroro.inhome.data.models.getSettingsMembershipReinstateMethod
import com.miroro.inhome.data.models.needsDeviceSettings
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.extensions.getFullName
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.settings.SettingsCategory
import app.ui2.LoadState
import app.ui2.ResultCallback
import app.ui2.SignalLevel
import app.config3.Environment2
import app.delivery.dao.DeliveryDao
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import data.state.Resource
import app.prefs.BuildVersionChecker

/**
 * versionCode is shown after a 'v' in the About cell, appEnv decides which diagnostics cells
 * exist, and batteryInformationProvider is observed only for LevelLock devices.
 */
class SettingsHomeViewModel(
    private val appEnv: Environment2,
    private val versionCode: String,
    private val appUpdatesManager: BuildVersionChecker,
    private val lockStore: LockStore,
    val userStore: UserStore,
    private val serviceConfigStore: ServiceConfigStore,
    val analyticsTracker: AnalyticsTracker2,
    private val deliveryDao: DeliveryDao,
    private val batteryInformationProvider: ResultCallback,
    private val appEnvironmentPrefManager: AppEnvironmentPrefManager,
    private val context: Context
): BaseViewModel() {

    /**
     * Holds the cells that do not depend on the lock, with keys 10–13 and 40–56; it starts empty
     * so combineLatest in init can emit before any build finishes.
     */
    private val settingOptions: Subject<List<Pair<CellViewModel, Int>>> = BehaviorSubject.createDefault(emptyList())
    /**
     * Holds the delivery, device-management and About cells, with keys 20–34 and 52; it is
     * replaced whole by each lock lookup and by each battery reading for a LevelLock.
     */
    private val settingOptionsInvolvingLock: Subject<List<Pair<CellViewModel, Int>>> = BehaviorSubject.createDefault(
        emptyList()
    )

    /**
     * Has no initial value, but init's combineLatest emits an empty list at once because both
     * sources start with emptyList().
     */
    val settingCellsSubject: Subject<List<CellViewModel>> = BehaviorSubject.create()
    /**
     * Each value asks for a rebuild; true makes buildHomeSettingsCell call getFresh on the profile
     * and service-config stores, and false makes it call getCurrent.
     */
    val refreshSettings: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Holds the build in progress, which is cancelled before a new one starts so an older delivery
     * collection cannot keep publishing over a newer one.
     */
    private var buildJob: Job? = null

    init {
        // Re-emits only when one side differs from its last value by equals, then puts the lock
        // cells before the general cells. sortedWith is stable, so cells with the same key keep
        // that order: the divider and menu item both keyed 41 stay divider first, and a lock cell
        // goes before a general cell with an equal key.
        Observables.combineLatest(
            settingOptionsInvolvingLock.distinctUntilChanged(),
            settingOptions.distinctUntilChanged()
        )
            .subscribeBy(
                onError = {
                    Logger.error(it)
                },
                onNext = { (lockSettings, generalSettings) ->
                    settingCellsSubject.onNext((lockSettings + generalSettings)
                        .sortedWith(PairSecondComparator())
                        .map {
                            // The keys are dropped here, so observers of settingCellsSubject see
                            // only the cells.
                            it.first
                        })
                }
            )
            .addToBag(disposeBag)

        // The subscription must exist before the accept below, because PublishRelay does not
        // replay a value that was sent while it had no subscriber.
        refreshSettings.throttleClicks().subscribe {
            onRefreshRequested(this, it)
        }.addToBag(disposeBag)
        // Starts the first build from the stores' current data rather than fresh data.
        refreshSettings.accept(false)
    }

    private fun buildHomeSettingsCell(refresh: Boolean) {
        // Cancelling also stops the previous delivery collection, since collect runs inside that
        // job until the flow ends.
        buildJob?.cancel()
        buildJob = viewModelScope.launch(Dispatchers.IO) {

                // The profile is read once per build; because await follows async directly, the
                // read runs in sequence with the later work.
                val profile = async {
                    if (refresh) {
                        userStore.getFresh(Unit)
                    } else {
                        userStore.getCurrent(Unit)
                    }
                }.await()
            // Each emission of the deliveries flow repeats the service-config read and republishes
            // the general list, so the screen follows delivery changes until the job is cancelled.
            // An error in the flow is logged and ends collection without clearing the current
            // cells.
            deliveryDao.observeDeliveries().catch { e ->
                Logger.errorMessage("Error Populating Settings: ${e.message}")
            }.collect { list ->
                val hasCompletedDelivery = list.any {
                    it.status == DeliveryStatus.Complete
                }
                // This read sits inside collect, so a refresh=true build fetches fresh service
                // config on every delivery emission, not only the first.
                val serviceConfig = async {
                    if (refresh) {
                        serviceConfigStore.getFresh(Unit)
                    } else {
                        serviceConfigStore.getCurrent(Unit)
                    }
                }.await()

                // A profile result other than success publishes nothing, so both lists stay as
                // they were.
                if (profile is Resource.Success) {
                    // Runs as its own coroutine, so the lock list may arrive before or after
                    // settingOptions is published below.
                    fetchLockSettingEntries(profile.value)
                    val reinstateMethod = profile.value.getSettingsMembershipReinstateMethod()
                    val hasMembershipUpdateAccessManaged =
                        reinstateMethod != MembershipReinstateMethod.None

                    // Both checks compare against exact Boolean values, so a null alcoholVerified
                    // or a missing selected home gives false.
                    val hasAlcoholExpired = profile.value.alcoholVerified == false &&
                            profile.value.selectedHome()?.isAlcoholAvailable == true

                    // Membership comes first: a profile that needs a membership update and also
                    // has an expired age check shows only "Update needed".
                    val profileCellSubtitle = when {
                        hasMembershipUpdateAccessManaged -> "Update needed"
                        hasAlcoholExpired -> "Verify your age to receive alcohol delivery"
                        else -> null
                    }
                    val options = mutableListOf<Pair<CellViewModel, Int>>(
                        HeaderItemCellViewModel(
                            icon = null,
                            title = "Settings"
                        ) to 10,
                        MenuItemCellViewModel(
                            title = profile.value.getFullName(),
                            iconResource = R.drawable.living_design_ic_user,
                            warningIcon = hasMembershipUpdateAccessManaged,
                            subtitle = profileCellSubtitle,
                            action = true,
                            onClickAction = Action.Navigation(
                                SettingsCategory.ProfileSettings(profile.value, null)
                            )
                        ) to 11,
                    )

                    // Shown only when the config loaded and the checker recommends an update; both
                    // entries share key 12, right after the profile cell at 11.
                    if (serviceConfig is Resource.Success && appUpdatesManager.isUpdateRecommended(serviceConfig.value)) {
                        options.addAll(
                            listOf(
                                SpaceAndDividerViewModel to 12,
                                ToDoItemCellViewModel(
                                    label = "Update app",
                                    icon = R.drawable.ic_refresh,
                                    endIcon = R.drawable.ic_externallink,
                                    action = Action.Cancel
                                ) to 12,
                            )
                        )
                    }

                    // The keys used here skip 14–39 and 52, which are the ranges the lock list
                    // uses.
                    options.addAll(
                        listOf(
                            SpaceAndDividerViewModel to 13,
                            HeaderCellViewModel("Alerts") to 40,
                            SpaceAndDividerViewModel to 41,
                            MenuItemCellViewModel(
                                title = "Push notifications",
                                iconResource = R.drawable.living_design_ic_bell,
                                action = true,
                                onClickAction = Action.Navigation(
                                    SettingsCategory.PushNotifications(
                                        profile.value
                                    )
                                )
                            ) to 41,
                            SpaceAndDividerViewModel to 42,
                            HeaderCellViewModel(label = "Support") to 50,
                            SpaceAndDividerViewModel to 51,
                            MenuItemCellViewModel(
                                title = "Help center",
                                iconResource = R.drawable.living_design_ic_help,
                                action = true,
                                openExternally = true,
                                onClickAction = Action.Back
                            ) to 51,
                            SpaceAndDividerViewModel to 53,
                            MenuItemCellViewModel(
                                title = "Contact",
                                iconResource = R.drawable.living_design_ic_comment,
                                action = true,
                                onClickAction = Action.InternalWebviewUrl("https://www.shop.example/help?chatBot=open")
                            ) to 53,
                            SpaceAndDividerViewModel to 56,
                            ButtonCellViewModel(
                                link = "https://delivery.example",
                                label = "Log out",
                                action = Action.Close
                            ) to 56,
                        )
                    )

                    // All four diagnostics entries share key 54 and keep their insertion order
                    // through the stable sort. isEnabled is read at build time, so the toggle
                    // shows the tracker state as of this build.
                    if (appEnv !is Environment2.Production) {
                        options.add(DividerViewModel to 54)
                        options.add(HeaderCellViewModel(label = "Diagnostics") to 54)
                        options.add(DividerViewModel to 54)
                        options.add(
                            ToggleCellViewModel(
                                isOn =  analyticsTracker.isEnabled(),
                                title = " Show Pulse events",
                                description = "",
                                pushInteraction = Action.ShowPulseEvents(analyticsTracker.isEnabled())
                            ) to 54
                        )
                    }

                    // Left out for Blank as well as Production. The toggle always starts off, and
                    // its title offers the environment other than the one isStagingEnvironment
                    // reports.
                    if (appEnv !is Environment2.Production && appEnv !is Environment2.Blank) {
                        options.add(
                            ToggleCellViewModel(
                                isOn =  false,
                                title = if (isStagingEnvironment()) " Switch to Teflon" else " Switch to Staging",
                                description = "",
                                pushInteraction = Action.Skip
                            ) to 55
                        )
                    }

                    // Subjects emit on the caller's thread, so the merged list can reach observers
                    // from this IO thread or from the main thread where the lock list is
                    // published.
                    settingOptions.onNext(options)
                }
            }
        }
    }

    /**
     * Always calls getCurrent, even when the build was a refresh, so the lock list may reflect
     * cached data.
     */
    private fun fetchLockSettingEntries(profile: UserProfile) {
        viewModelScope.launch {
            when (val res = lockStore.getCurrent(Unit)) {
                // With no lock, getLockCellViewModels still returns the delivery and About cells,
                // plus the link-a-device placeholder for opted-in profiles.
                Resource.Empty -> {
                    settingOptionsInvolvingLock.onNext(getLockCellViewModels(null, profile))
                }

                is Resource.Success -> {
                    settingOptionsInvolvingLock.onNext(getLockCellViewModels(res.value, profile))
                }

                is Resource.Failure -> {
                    // On failure the lock list keeps its last value, and the error goes to
                    // loadStatusSubject from BaseViewModel.
                    Logger.error(res.error)
                    loadStatusSubject.onNext(LoadState.Failure(res.error))
                }

                else -> {} // Do nothing
            }
        }
    }

    /**
     * Clears only the lock store; the published cell lists stay as they are until another build
     * runs.
     */
    fun logOut() {
        viewModelScope.launch {
            lockStore.clear(Unit)
        }
    }

    /**
     * Builds the lock-dependent list in key order: delivery header 20, delivery details 21,
     * divider 22, optional device section 30–34, then About at 52. For a LevelLock the returned
     * list has no device item, which a battery reading adds later.
     */
    private fun getLockCellViewModels(
        lock: Lock?,
        profile: UserProfile
    ): List<Pair<CellViewModel, Int>> {

        val options = mutableListOf<Pair<CellViewModel, Int>>()

        options.add(HeaderCellViewModel(label = "InHome delivery") to 20)

        options.add(SpaceAndDividerViewModel to 20)

        options.add(
            MenuItemCellViewModel(
                title = "Delivery details",
                iconResource = R.drawable.ic_vest,
                subtitle = "Help our associates navigate your home",
                action = true,
                onClickAction = Action.Navigation(
                    SettingsCategory.EntryInstructions(profile)
                )
            ) to 21
        )

        options.add(SpaceAndDividerViewModel to 22)

        // Gives false when lock or its category is null, because the result is compared with true.
        val needsDevice = lock?.device_category?.needsDeviceSettings() == true

        // Hide device management section if profile does not require device or device associated with profile is still activating
        val hasDeviceAssociated: Boolean = lock?.device_category is Lock.Category.FennoNix &&
                lock?.needsActivation == false
        // Either flag implies a non-null lock, which is why lock!! below cannot throw. A FennoNix
        // lock whose needsActivation is null or true does not qualify through hasDeviceAssociated.
        if (needsDevice || hasDeviceAssociated) {

            options.add(HeaderCellViewModel(label = "Device management") to 30)
            options.add(SpaceAndDividerViewModel to 30)

            // Categories not listed here add only the header and divider at key 30.
            when (lock!!.device_category) {
                Lock.Category.KeypadGarage, Lock.Category.KeypadDoor -> {
                    options.add(
                        MenuItemCellViewModel(
                            title = "Keypad",
                            iconResource = R.drawable.ic_keypad,
                            action = true,
                            onClickAction = Action.Navigation(
                                SettingsCategory.KeypadSettings(profile, lock)
                            )
                        ) to 31
                    )

                    options.add(SpaceAndDividerViewModel to 32)
                }

                // Nothing is added to options in this branch, so the list that is returned and
                // first published has no Level Lock cell until a battery reading arrives.
                Lock.Category.LevelLock -> {
                    // Each reading publishes the lock list again with this category's cells,
                    // on the main thread once the list itself is published. The low-battery
                    // warning and subtitle appear only for SignalLevel.Low.
                    batteryInformationProvider.observe {
                        val lowBattery = it is SignalLevel.Low

                        // options is read when this launched block runs, so it holds every cell
                        // added to it by then, including the WiFi and About cells added later in
                        // this method.
                        viewModelScope.launch(Dispatchers.Main) { settingOptionsInvolvingLock.onNext(options + listOf(
                            MenuItemCellViewModel(
                                title = "Level Lock",
                                iconResource = lock.device_category.icon,
                                warningIcon = lowBattery,
                                subtitle = if (lowBattery) "Low battery" else null,
                                action = true,
                                onClickAction = Action.Navigation(
                                    SettingsCategory.LockSettings(
                                        profile,
                                        lock
                                    )
                                )
                            ) to 31,
                            SpaceAndDividerViewModel to 32
                        )) }

                    }
                }

                // Both categories get the same cell, with key 31 and divider 32.
                Lock.Category.Genie, Lock.Category.OHD -> {
                    options.add(
                        MenuItemCellViewModel(
                            title = "Aladdin Connect-enabled garage opener",
                            iconResource = R.drawable.ic_garage,
                            action = true,
                            onClickAction = Action.Navigation(
                                SettingsCategory.GarageDoorSettings(profile, lock)
                            )
                        ) to 31
                    )

                    options.add(SpaceAndDividerViewModel to 32)
                }

                // warningIcon and subtitle are passed as null, so this cell never shows the
                // battery warning the LevelLock cell can show.
                Lock.Category.FennoNix -> {
                    options.add(
                        MenuItemCellViewModel(
                            title = "Grocery Box",
                            iconResource = lock.device_category.icon,
                            warningIcon = null,
                            subtitle = null,
                            action = true,
                            onClickAction = Action.Navigation(SettingsCategory.LockSettings(profile, lock))
                        ) to 31
                    )
                    options.add(SpaceAndDividerViewModel to 32)

                }
                Lock.Category.MyQLock -> {
                    options.add(
                        MenuItemCellViewModel(
                            title = "myQ garage controller",
                            iconResource = lock.device_category.icon,
                            warningIcon = null,
                            subtitle = null,
                            action = true,
                            onClickAction = Action.Navigation(SettingsCategory.LockSettings(profile, lock))
                        ) to 31
                    )
                    options.add(SpaceAndDividerViewModel to 32)
                }

                Lock.Category.Homebase -> {
                    options.add(
                        MenuItemCellViewModel(
                            title = "Homebase",
                            iconResource = lock.device_category.icon,
                            warningIcon = null,
                            subtitle = null,
                            action = true,
                            onClickAction = Action.Navigation(SettingsCategory.LockSettings(profile, lock))
                        ) to 31
                    )
                    options.add(SpaceAndDividerViewModel to 32)
                }

                else -> Unit
            }
            // A device that reaches the network through a Wi-Fi bridge: the bridge's category
            // (SettingsCategory.WifiSettings, "WiFi Connection").
            if (lock.hub_id != null) {
                // Added for any category, including those with no branch above, whenever hub_id is
                // set; keys 33 and 34 follow the device item at 31–32.
                options.add(
                    MenuItemCellViewModel(
                        title = "WiFi Connection",
                        iconResource = R.drawable.ic_homebase,
                        action = true,
                        onClickAction = Action.Navigation(SettingsCategory.WifiSettings(profile, lock))
                    ) to 33
                )
                options.add(SpaceAndDividerViewModel to 34)
            }
        }

        // Cannot happen together with the section above, which needs a non-null lock, so at most
        // one Device management header is added.
        if (lock == null && profile.getOptedInForHomeAccessWithoutDevice()) {

            // Placeholder device management option to link a device
            options.add(HeaderCellViewModel(label = "Device management") to 30)
            options.add(SpaceAndDividerViewModel to 30)

            // Uses the same keys 30–32 as a real device section.
            options.add(
                MenuItemCellViewModel(
                    title = "Link a device",
                    iconResource = R.drawable.ic_keypad,
                    action = true,
                    onClickAction = Action.Retry
                ) to 31
            )

            options.add(SpaceAndDividerViewModel to 32)
        }
        // About is added for every lock state, so it is missing from the screen only until the
        // first lock lookup publishes.
        options.add(SpaceAndDividerViewModel to 52)
        options.add(
            HorizontalMenuItemCellViewModel(
                key = "About",
                value = buildString {
                    // With versionCode "512" the value reads "v512".
                    append('v')
                    append(versionCode)
                },
                rightIcon = null,
                leftIcon = R.drawable.ic_article,
                isWarning = false,
                action = Action.Navigation(
                    SettingsCategory.About(profile, lock)
                ),
                showNavigationCaret = true
            ) to 52
        )

        return options
    }

    /**
     * True only for the STAGING preference; every other value counts as not staging.
     */
    private fun isStagingEnvironment(): Boolean {
        return when (appEnvironmentPrefManager.environment) {
            AppEnvironmentPrefManager.UserProvidedEnvironment.STAGING -> true
            else -> false
        }
    }

    /**
     * Holds the static entry point that the init subscription calls with each throttled refresh
     * value.
     */
    companion object {
        /** A refresh request's step (the merged ActionConsumer 18 calls it): rebuild the cells. */
        @JvmStatic
        fun onRefreshRequested(viewModel: SettingsHomeViewModel, refresh: Boolean) = viewModel.buildHomeSettingsCell(refresh)
    }
}
