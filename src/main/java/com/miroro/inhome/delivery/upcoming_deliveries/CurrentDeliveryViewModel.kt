/*
 * Turns a CurrentItems snapshot into the ordered list of dashboard cells posted to cells. Each
 * refresh, from the refresh extension or from a Warning, CreditCardUpdated or RepeatDelivery push,
 * passes the fetched snapshot to setUpCurrentItems. That method asks getLevelStage for a stage
 * only when a Level lock is loaded, then calls buildDashboardCells, which picks cells by the
 * snapshot's activation type. A failed activation type or items state is logged, signalled through
 * markLoading and shown as a single EmptyCellViewModel. Membership action events are also tracked
 * with the user's profile, and suspend helpers cover Level accounts, deliveries, Homebase auth and
 * a video call.
 */
package com.miroro.inhome.delivery.upcoming_deliveries

import app.alerts.AlertAction
import app.alerts.AlertMessage
import app.alerts.DeliveryCellViewModel
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.delivery.cards.TodoCardModel
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.AlcoholServiceType
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.PushMessageModel
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import com.miroro.inhome.data.models.getOptedInForHomeAccessWithoutDevice
import com.miroro.inhome.data.models.isPaymentAtRisk
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.delivery.upcoming_deliveries.current.CurrentItemsManager
import com.miroro.inhome.delivery_service.api.AssociateStore
import com.miroro.inhome.delivery_service.api.DeliveryStore
import com.miroro.inhome.level.api.LevelAccountResponse
import com.miroro.inhome.lock.contracts.controller.LevelLockDelegate
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.schedule.InstallationScheduleDataSource
import app.config3.Environment2 as Environment
import io.reactivex.rxjava3.kotlin.subscribeBy
import itemstore.ItemStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.level.LevelLockService
import app.zalveren.ZalveRenBridge
import inhome.delivery.LoadState
import app.result.Variant
import logging.Logger
import membership.CurrentItems
import membership.DeliveriesState
import membership.ItemsState
import membership.ServicesState
import app.prefs.BuildVersionChecker
import app.prefs.Result2 as Result
import app.prefs.SessionPreferences
import push.notifications.PushMessageSource
import us.zoom.contactscenter.ZoomCCInterface
import data.state.Resource
import app.inhome.ui.BaseViewModel

/**
 * Keeps no cell state besides cells. Every rebuild starts again from a new CurrentItems snapshot,
 * so the posted list never depends on the one before it.
 */
class CurrentDeliveryViewModel constructor(
    inAppMessageHandler: PushMessageSource,
    private val appUpdatesManager: BuildVersionChecker,
    private val userStore: UserStore,
    private val deliveryStore: DeliveryStore,
    private val associateStore: AssociateStore,
    private val messageDispatcher: ItemStore,
    private val analyticsTracker: AnalyticsTracker,
    internal val currentItemsManager: CurrentItemsManager,
    private val levelLockService: LevelLockService,
    private val appEnv: Environment,
    private val levelLockManager: ZalveRenBridge,
    private val lockStore: LockStore,
    private val lockService: LockService,
    private val serviceConfigPrefManager: SessionPreferences
) : BaseViewModel() {
    /**
     * Each build replaces the whole list. Observers never receive partial updates. The list is
     * built off the main thread (refresh, pushes), so it is posted.
     */
    val cells = MutableLiveData<List<DeliveryCellViewModel>>()

    // Relays
    private val actionRelay: Relay<AnalyticsEvent.ActionEvent> = PublishRelay.create<AnalyticsEvent.ActionEvent>()
    /**
     * Receives true from markLoading whenever the cell build or the Level stage lookup takes a
     * failure path.
     */
    private val loadingRelay: Relay<Boolean> = PublishRelay.create()

    /**
     * Built on first use. That happens only in getLevelStage, on the main dispatcher, so the
     * delegate exists only once a loaded Level lock has been seen.
     */
    private val levelLockDelegate : LevelLockDelegate by lazy { LevelLockDelegate(levelLockManager, userStore, levelLockService) }

    init {
        // Only these three push kinds trigger a rebuild. Each one starts its own fetch in
        // onPushMessage, so a burst of pushes runs overlapping fetches, and the last one to post
        // sets cells.
        inAppMessageHandler.observe()
            .filter { it.kind == PushMessageModel.Kind.Warning || it.kind == PushMessageModel.Kind.CreditCardUpdated || it.kind == PushMessageModel.Kind.RepeatDelivery }
            .subscribe { handlePushMessage(this, it) }
            .addToBag(disposeBag)


        // switchMap drops the profile stream of the previous action when a new action arrives, so
        // later profile emissions pair only with the latest action. Each emission that carries a
        // profile value is tracked.
        actionRelay
            .switchMap { action -> withProfile(this, action) }
            .subscribeBy(
                onError = {
                    Logger.d(it)
                },
                onNext = { (profile, action) ->
                    profile.value?.let { userProfile ->
                        val actionEvent = AnalyticsEvent.ActionEvent.MembershipActionSucceedActionEvent(
                            action.name, action.properties2["source"],
                            action.properties2["url"],
                            userProfile.paymentMethod?.status,
                            userProfile.cancellationRequest?.status,
                            NamespaceContext.CURRENT_DELIVERIES.instance
                        )

                        // Runs for every emission of the profile stream while this action is the
                        // latest, not only the first one.
                        analyticsTracker.track(actionEvent)
                    }
                })
            .addToBag(disposeBag)
    }

    companion object {
        /** The push messages' step in init (DispatchConsumer5's kind 17). */
        @JvmStatic
        fun handlePushMessage(viewModel: CurrentDeliveryViewModel, model: PushMessageModel) = viewModel.onPushMessage(model)

        /** The tracked action's step in init: the action with each of the user's profiles (SelectorMapper's kind 22). */
        @JvmStatic
        fun withProfile(viewModel: CurrentDeliveryViewModel, action: AnalyticsEvent.ActionEvent) = viewModel.userStore.observeProfile(false).map { it to action }
    }

    /**
     * Rebuilds after a push by fetching with true, as refresh does for showLoading, on the IO
     * dispatcher in viewModelScope, so the work is cancelled along with the view model.
     */
    private fun onPushMessage(model: PushMessageModel) {
        // runCatching wraps only the launch call. An exception thrown inside the coroutine body
        // does not reach this onFailure; it goes to the scope's own exception handling.
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                val data = currentItemsManager.fetchDashboardData(true)
                setUpCurrentItems(data)
            }
        }.onFailure { Logger.d(it) }
    }

    /**
     * Looks up the Level stage only for a loaded lock whose category is LevelLock. Any other lock
     * state builds with Variant.Failure, which adds no Level alert card.
     */
    internal suspend fun setUpCurrentItems(b: CurrentItems) {
        val lock = b.lock
        if (lock !is Resource.Success || lock.value.device_category !is Lock.Category.LevelLock) {
            buildDashboardCells(b, Variant.Failure)
            return
        }
        // An error from the stage lookup is logged and falls back to Variant.Failure, so every
        // other cell is still built.
        when (val variant = getLevelStage()) {
            is Result.Success -> {
                buildDashboardCells(b, variant.item)
            }
            is Result.Error -> {
                Logger.d(variant.error)
                markLoading()
                buildDashboardCells(b, Variant.Failure)
            }
        }
    }

    // Derives the Level lock stage that decides which lock alerts are shown
    private suspend fun getLevelStage(): Result<Variant> = withContext(Dispatchers.Main) {
        // Runs on the main dispatcher, so the lock store read and the delegate calls happen there
        // while an IO caller is suspended.
        val getDeviceResult = lockStore.getCurrent(Unit)
        when (getDeviceResult) {
            is Resource.Success -> {

                val needsAuthorization = getDeviceResult.value.needsActivation == true
                // hasADevice, userUpgraded and isUpgradeAvailable are all called before the stage
                // is chosen, even when the activation check alone decides it.
                val hasDevice = levelLockDelegate.hasADevice()
                val userUpgraded = levelLockDelegate.userUpgraded()
                // An error from userUpgraded is logged and read as false. That suppresses the
                // upgrade alert instead of failing the lookup.
                val upgradeNeeded =  when (userUpgraded) {
                    is Result.Error -> { Logger.d(userUpgraded.error); markLoading(); false }
                    is Result.Success -> userUpgraded.item
                }
                val isUpgradeAvailable = levelLockDelegate.isUpgradeAvailable() && upgradeNeeded
                // First match wins. A needed activation gives Success (LevelNeedsActivationAlert).
                // An available and needed upgrade gives Loading (LevelUpgradeRequiredAlert). A
                // device gives Empty, and anything else gives Failure; neither of those adds a
                // card. Example: needsActivation true with an upgrade available yields Success, so
                // only the activation alert shows.
                when {
                    needsAuthorization -> Result.Success(Variant.Success)
                    isUpgradeAvailable -> Result.Success(Variant.Loading)
                    hasDevice && !isUpgradeAvailable -> Result.Success(Variant.Empty)
                    else -> Result.Success(Variant.Failure)
                }
            }
            is Resource.Failure -> Result.Error(getDeviceResult.error)
            // An empty lock store is not an error here; it maps to Failure and adds no Level card.
            Resource.Empty -> Result.Success(Variant.Failure)
        }
    }

    /**
     * Dismiss and Cancel build the full dashboard, Retry shows only the HomeBase view, and null or
     * Confirm shows one empty cell. Every branch posts exactly one list to cells.
     */
    private suspend fun buildDashboardCells(b: CurrentItems, lockInfo: Variant) {
        when (val action = b.activationType) {
            is Result.Success -> {
                when (action.item) {
                    AlertAction.Dismiss, AlertAction.Cancel -> {
                        // The profile is read once and shared by every cell built below.
                        val profile = userStore.getUserProfile()
                        // The new list is the receiver of with, so add and isEmpty act on it.
                        // return@with leaves early with ItemsState.Failed and drops any cells
                        // already added.
                        val result : ItemsState = with(mutableListOf<DeliveryCellViewModel>()) {
                            when (val itemState = b.deliveries) {
                                is DeliveriesState.Loaded -> {
                                    val deliveries = itemState.deliveries
                                    // Reinstatement is considered only when there are no
                                    // deliveries; with any delivery the full dashboard is built.
                                    val reinstateMethod = if (deliveries.isEmpty()) {
                                        profile.getDeliveryViewMembershipReinstateMethod()
                                    } else {
                                        MembershipReinstateMethod.None
                                    }
                                    // Any reinstate method besides the three named here adds
                                    // nothing, so Loaded with an empty list is posted.
                                    when (reinstateMethod) {
                                        // The payment cell is the only cell in this branch. A
                                        // services failure turns the whole build into
                                        // ItemsState.Failed.
                                        MembershipReinstateMethod.UpdatePayment, MembershipReinstateMethod.ReactivateMembership -> {
                                            when (val servicesState = b.services) {
                                                is ServicesState.Loaded ->
                                                    DeliveryCellViewModel.UpdatePaymentViewModel(
                                                        profile,
                                                        servicesState.services
                                                    ).also { add(it) }
                                                is ServicesState.Failed -> return@with ItemsState.Failed(servicesState.error)

                                            }
                                        }
                                        MembershipReinstateMethod.None -> {

                                            val primaryHome = profile.selectedHome()

                                            // The inline alert is worked out only when the
                                            // selected home has an alcohol service type; without
                                            // one, no inline alert is added.
                                            val message = primaryHome?.alcoholServiceType?.let {
                                                val serviceConfig = b.warning
                                                val containsAlcohol =
                                                    deliveries.any { it.containsAlcohol == true && it.status != DeliveryStatus.Complete }

                                                val isPaymentMethodAtDanger = profile.isPaymentAtRisk()
                                                val isAgeVerified = profile.alcoholVerified == true
                                                val alcoholServiceTypeIsApt = it == AlcoholServiceType.Doorstep || it == AlcoholServiceType.Attended
                                                val isDoorstepAttended = isAgeVerified && alcoholServiceTypeIsApt
                                                val shouldVerifyDoorstepAttended = !isAgeVerified && alcoholServiceTypeIsApt

                                                // A warning in the snapshot beats the payment alert,
                                                // which beats the alcohol alerts. A delivery counts
                                                // as pending alcohol when it contains alcohol and is
                                                // not Complete. With pending alcohol and a Doorstep
                                                // or Attended type, the doorstep-attended alert is
                                                // chosen whether or not age is verified. The age
                                                // verification alert is therefore reached only for
                                                // other types, e.g. an unverified user with
                                                // Unattended-style service and a pending alcohol
                                                // delivery.
                                                when {
                                                    serviceConfig != null -> AlertMessage.GeneralAlert(serviceConfig.message)
                                                    isPaymentMethodAtDanger -> AlertMessage.UpdateCreditCardAlert()
                                                    containsAlcohol && isDoorstepAttended -> AlertMessage.DoorStepAttendedDeliveryAlert()
                                                    containsAlcohol && shouldVerifyDoorstepAttended -> AlertMessage.DoorStepAttendedDeliveryAlert()
                                                    containsAlcohol && !isAgeVerified -> AlertMessage.AgeVerificationAlert()
                                                    else -> null
                                                }
                                            }

                                            message?.also { inlineAlert ->
                                                add(
                                                    DeliveryCellViewModel.AlertCardViewModel(
                                                        profile,
                                                        inlineAlert,
                                                        analyticsTracker
                                                    )
                                                )
                                            }

                                            // Level cards follow the inline alert. At most one
                                            // appears, because getLevelStage yields a single
                                            // variant.
                                            if(lockInfo is Variant.Success)
                                                add(DeliveryCellViewModel.AlertCardViewModel(profile,
                                                    AlertMessage.LevelNeedsActivationAlert(), analyticsTracker))

                                            if(lockInfo is Variant.Loading) {
                                                DeliveryCellViewModel.AlertCardViewModel(profile,
                                                    AlertMessage.LevelUpgradeRequiredAlert(), analyticsTracker).also {
                                                    add(it) }
                                            }

                                            // A lock that is not loaded counts as category Unknown
                                            // and as not needing activation for the cards below.
                                            val lockResource = b.lock

                                            val lock =
                                                if (lockResource is Resource.Success) lockResource.value.device_category else Lock.Category.Unknown

                                            val needsActivation =
                                                if (lockResource is Resource.Success) lockResource.value.needsActivation == true else false

                                            // Homebase authorization is asked for only when a
                                            // loaded Homebase lock needs activation.
                                            if (lock is Lock.Category.Homebase && needsActivation) {
                                                DeliveryCellViewModel.AlertCardViewModel(profile,
                                                    AlertMessage.AuthorizeHomebaseAlert(), analyticsTracker)
                                                    .also { add(it) }
                                            }

                                            // or is the non-short-circuit infix, so both sides are
                                            // evaluated. The card shows for a doorstep home, or
                                            // when no lock exists and the user has not opted in to
                                            // home access without a device.
                                            if( (profile.selectedHome()?.delivery_details?.isDoorStepDelivery() == true) or
                                                ((b.lock == Resource.Empty) && !profile.getOptedInForHomeAccessWithoutDevice())) {

                                                DeliveryCellViewModel.AlertCardViewModel(profile,
                                                    AlertMessage.DoorstepDeliveryAlert(), analyticsTracker).also {
                                                    add(it)
                                                }
                                            }

                                            val deliverType = profile.selectedHome()?.alcoholServiceType

                                            val isDoorstepAttendedDeliver = (deliverType == AlcoholServiceType.Attended) or (deliverType == AlcoholServiceType.Doorstep)


                                            // A delivery is left out only when all three hold: it
                                            // contains alcohol, it is Complete, and the home's
                                            // type is Attended or Doorstep. Example: a Complete
                                            // alcohol delivery for an Attended home is hidden,
                                            // while the same delivery for a home of another type
                                            // is listed.
                                            itemState.deliveries.forEach {
                                                if (it.containsAlcohol != true || it.status != DeliveryStatus.Complete || !isDoorstepAttendedDeliver) {
                                                    add(
                                                        DeliveryCellViewModel.UpComingDeliveryCellViewModel(
                                                            it,
                                                            profile,
                                                            lock,
                                                            analyticsTracker
                                                        )
                                                    )
                                                }
                                            }

                                            // The Deliveries to-do card needs a loaded config for
                                            // which an update is recommended; a config that is not
                                            // loaded never adds it.
                                            val configLoaded = when (val configState = b.config) {
                                                is Resource.Success -> configState.value.let { appUpdatesManager.isUpdateRecommended(it) }
                                                else -> false
                                            }

                                            // True when an installation state exists and is not
                                            // Unscheduled.
                                            val showUpcomingInstallation = b.installation?.takeIf { it !is InstallationScheduleDataSource.ScheduleState.Unscheduled } != null

                                            // True only when the lock is loaded, is not a
                                            // FennoNix, and needs activation. This suppresses
                                            // the installation card.
                                            val isHomeActivated = b.lock.let {
                                                val lockValue = if (it is Resource.Success) it.value else null
                                                val needsActivation = lockValue?.needsActivation
                                                lockValue != null && lockValue.device_category !is Lock.Category.FennoNix && needsActivation == true
                                            }

                                            // Needs three things: an installation that is in some
                                            // way scheduled, the selected home's installationState
                                            // exactly false (null does not count), and no loaded
                                            // lock outside FennoNix that needs activation.
                                            val showInstallationRequestCard = showUpcomingInstallation && (profile.selectedHome()?.installationState == false) && !isHomeActivated

                                            val cards = mutableListOf<TodoCardModel>()

                                            if(showInstallationRequestCard) {
                                                cards.add(TodoCardModel.UpcomingInstallation)
                                            }

                                            if (configLoaded) {
                                                cards.add(TodoCardModel.Deliveries)
                                            }

                                            // The pager is added only when it has at least one
                                            // card, and it comes after the delivery rows.
                                            if(cards.size > 0) {
                                                add(DeliveryCellViewModel.TodoCardsPagerViewModel(deliveries.isNotEmpty(), cards))
                                            }
                                            // The request card needs no lock, no installation
                                            // to-do card and no opt-in to home access without a
                                            // device, so it never shows together with that to-do
                                            // card.
                                            if (b.lock is Resource.Empty && !showInstallationRequestCard && !profile.getOptedInForHomeAccessWithoutDevice()) {
                                                add(DeliveryCellViewModel.InstallationRequestCardViewModel(deliveries.isNotEmpty()))
                                            }
                                            // The header always comes after the to-do and request
                                            // cards and receives the raw lock resource.
                                            DeliveryCellViewModel.HeaderCellViewModel(deliveries.isNotEmpty(), profile, b.lock)
                                                .also { add(it) }

                                            when (val servicesState = b.services) {
                                                is ServicesState.Loaded -> {
                                                    val firstItem = isEmpty()
                                                    // Only active services are passed on. A services
                                                    // failure here discards every cell built so far.
                                                    val activeServices = servicesState.services.filter { it.active }
                                                    DeliveryCellViewModel.AvailableServicesCellViewModel(
                                                        activeServices,
                                                        firstItem,
                                                        profile,
                                                        lock
                                                    ).also { add(it) }
                                                }
                                                is ServicesState.Failed -> return@with ItemsState.Failed(servicesState.error)
                                            }

                                        }
                                        else -> Unit
                                    }
                                }
                                is DeliveriesState.Failed -> {
                                    // A deliveries failure builds no cells at all and leads to the
                                    // single empty cell below.
                                    val error = itemState.error
                                    return@with ItemsState.Failed(error)
                                }
                            }
                            // Reached only when no early return fired; it wraps the cells in the
                            // order they were added.
                            ItemsState.Loaded(this)
                        }

                        // A failure replaces the whole list with a single empty cell rather than
                        // keeping the previous list.
                        when(result) {
                            is ItemsState.Loaded ->
                                this@CurrentDeliveryViewModel.cells.postValue(result.items)

                            is ItemsState.Failed -> {
                                Logger.d(result.error)
                                markLoading()
                                this@CurrentDeliveryViewModel.cells.postValue(listOf(DeliveryCellViewModel.EmptyCellViewModel))
                            }
                        }

                        return
                    }
                    // A missing activation action is treated the same as Confirm: the dashboard
                    // becomes one empty cell.
                    null, AlertAction.Confirm -> {
                        markLoading()
                        this.cells.postValue(listOf(DeliveryCellViewModel.EmptyCellViewModel))
                    }
                    AlertAction.Retry -> {
                        // Retry shows only the HomeBase view for a loaded lock; any other lock
                        // state falls back to the empty cell.
                        when(val lock = b.lock) {
                            is Resource.Success -> {
                                val view = DeliveryCellViewModel.HomeBaseViewModel(lock.value)
                                this.cells.postValue(listOf(view))
                            }
                            else -> {
                                markLoading()
                                this.cells.postValue(listOf(DeliveryCellViewModel.EmptyCellViewModel))
                            }
                        }
                        return
                    }
                }
            }
            is Result.Error -> {
                // An error in the activation type also ends in the single empty cell.
                Logger.d(action.error)
                markLoading()
                this.cells.postValue(listOf(DeliveryCellViewModel.EmptyCellViewModel))
            }
        }
    }

    /**
     * True when the Level service reports at least one account for the user's id and selected
     * home. A missing profile gives UserMissingException, and store or fetch errors are returned
     * unchanged.
     */
    suspend fun checkIfAccountsExist(): Result<Boolean> {
        // The stored profile while it is fresh, else the one fetched from the server.
        val profileResult = userStore.getCurrent(Unit)
        val profile = when (profileResult) {
            is Resource.Success -> profileResult.value
            Resource.Empty -> return Result.Error(UserMissingException())
            is Resource.Failure -> return Result.Error(profileResult.error)
        }

        when (val getAccountsResult = fetchAccounts(profile)) {
            is Result.Success -> {
                val levelAccounts = getAccountsResult.item.accounts
                return Result.Success(levelAccounts.isNotEmpty())
            }
            is Result.Error -> {
                return getAccountsResult
            }
        }
    }

    /**
     * The accounts call runs on the IO dispatcher with the profile's id and selected home id.
     */
    private suspend fun fetchAccounts(profile: UserProfile): Result<LevelAccountResponse> =
        withContext(Dispatchers.IO) { levelLockService.fetchUserAccountsV2(profile.id, profile.selectedHomeId) }

    /**
     * Forces a fresh delivery load. An empty store result becomes an empty list, and a thrown
     * exception becomes Result.Error just like a store failure.
     */
    suspend fun fetchCurrentDeliveries(): Result<List<Delivery>> {
        return try {
            val deliveries = deliveryStore.getFresh(LoadState.Loading)
            when (deliveries) {
                is Resource.Success -> Result.Success(deliveries.value)
                is Resource.Empty -> Result.Success(emptyList())
                is Resource.Failure -> Result.Error(deliveries.error)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Reads the entry id from session preferences. When none is stored, the caller gets an error
     * carrying a user-facing message.
     */
    fun getZoomEntryId() : Result<String> {
        val zoomId = serviceConfigPrefManager.getString("zoom_entry_id")
            ?: return Result.Error(IllegalStateException("Something went wrong. Please try again."))
        return Result.Success(zoomId)
    }

    /**
     * Opens a video call with the contact centre for the stored entry id, as the module's API
     * sets it out: its video service is registered for the entry, logged in and its screen
     * fetched. A missing id comes back as getZoomEntryId's error.
     */
    fun startZoomVideoCall(): Result<Unit> = when (val entryId = getZoomEntryId()) {
        is Result.Success -> {
            val service = ZoomCCInterface.getZoomCCVideoService()
            // The init, login and fetchUI calls run in this order on the calling thread.
            service.init(entryId.item)
            service.login()
            service.fetchUI()
            Result.Success(Unit)
        }
        is Result.Error -> Result.Error(entryId.error)
    }

    /**
     * Returns lockService's result as it is. An exception while reading the profile or calling the
     * service is logged and wrapped in result.Result.Error, a different Result type from the
     * app.prefs alias used elsewhere here.
     */
    suspend fun getHomebaseAuthURL() : result.Result<String> {
        return try {
            val profile = userStore.getUserProfile()
            lockService.homeBase(profile.id)
        }catch (e: Exception){
            Logger.d(e)
            result.Result.Error(e)
        }
    }

    /**
     * Signals a failure through loadingRelay; the value sent is always true.
     */
    private fun markLoading() {
        loadingRelay.accept(true)
    }
}
