/*
 * Shows one grocery box lock as a custom FrameLayout. It inflates the layout into a hand-built
 * binding, drives the ring view and lock animation from lock state, and slides between the lock
 * controls and an installation schedule list. bindWithController must run first: it sets the
 * controller and coroutine scope that refresh, reProvisioningRequired, showSchedulingView and
 * reconnect depend on. It then loads profile and lock, and either checks permissions and connects
 * through the delegate or fetches the installation schedule. Firmware update and reinstall both
 * stream InstallationProgress steps from the SDK device into a LockFirmwareUpdateDialog, with
 * their subscriptions held in disposeBag until lifecycle ON_DESTROY.
 */
package com.miroro.inhome.lock.grocery_box

import adapter.HomeListItemDelegate
import app.lock.adapter.AddressDelegate
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import animations.SlideAnimator
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.lock.list_items.view.FennoNixScheduledItemDelegate
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.FooterLinearLayoutManager
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainCompletable
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.BatteryInformation
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.LockStatus
import com.miroro.inhome.data.models.TroubleshootingInfo
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.extensions.isGood
import com.miroro.inhome.data.models.extensions.isValidState
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.lock.LockFirmwareUpdateDialog
import com.miroro.inhome.lock.LockAddressHelper
import com.miroro.inhome.lock.view.LockRingView
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.schedule.InstallationScheduleDataSource.ScheduleState
import com.miroro.inhomekit.InstallationProgress
import com.miroro.inhomekit.fennonix.DeviceResult
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import app.result.IntentProvider as LockController
import helpers.findActivity
import helpers.hasBluetoothPermission
import helpers.hasLocationPermission
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lockbinding.GroceryBoxBinding
import app.fennonix.LoadCallback
import app.fennonix.LockMeta
import app.fennonix.LockRingCallbacks
import lockview.PermissionState
import app.prefs.UserLockPreferences
import data.state.Resource
import app.home.access.ScheduleCallback
import timber.log.Timber
import app.viewstate.InstallationViewState

/**
 * Becomes an observer of the host lifecycle only when bindWithController registers it, which is
 * what makes the ON_DESTROY handler run.
 */
class FennoNixView : FrameLayout, LifecycleObserver {

    /**
     * Set only in bindWithController; reading it earlier throws
     * UninitializedPropertyAccessException, so refresh, reProvisioningRequired and
     * showSchedulingView need a bound view.
     */
    private lateinit var controller: FennoNixController
    /**
     * The lifecycle's coroutine scope, so coroutines launched here are cancelled when that
     * lifecycle is destroyed; reconnect checks whether it is initialized before use.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Collects the firmware-click, reinstall and firmware-update subscriptions; onDestroy clears
     * it, which disposes them while leaving the bag usable.
     */
    private val disposeBag = CompositeDisposable()
    /**
     * Latest upgrade-button subscription; removing it from the bag also disposes it, so repeated
     * availability calls do not stack click handlers.
     */
    private var firmwareClicks: Disposable? = null
    private val customTabManager = CustomTabManager()
    /**
     * Gate for the reinstall flow: set when a reinstall starts and cleared on a stream error or on
     * a Complete or Failed step, so a second tap while one runs is ignored.
     */
    internal val installing = AtomicBoolean(false)
    /**
     * True from the start of refresh until its Completable completes or errors; isReady reports
     * it.
     */
    private val refreshing = AtomicBoolean(false)
    internal val logTag = FennoNixView::class.simpleName.orEmpty()
    internal val binding: GroceryBoxBinding
    private val boxAnimationHelper: BoxAnimationHelper
    private val implView: ImplFennoNixView
    private val delegate: FennoNixDelegate
    var adapter: BaseListAdapter<Any>
    internal var analyticsTracker: AnalyticsTracker
    /**
     * Forwarded to the address list delegate and to checkFirmwareUpdate, receiving the Boolean
     * those produce.
     */
    private val defaultAddressSwitchCallback: (Boolean) -> Unit

    /**
     * Run after a Complete step of either firmware update or reinstall; by default it reconnects
     * to the box, and being an internal var it can be replaced.
     */
    internal var afterUpdate: () -> Unit = {
        reconnect()
    }

    var schedule: ScheduleState? = null

    /**
     * Disposed at the start of every refresh, so only the most recent shadow refresh can reach its
     * callbacks.
     */
    var refreshDisposable: Disposable? = null

    /** The box, as the lock API gives it: its hardware id names the firmware to install. */
    private var boxLock: Lock? = null

    constructor(
        context: Context,
        analyticsTracker: AnalyticsTracker,
        lockPrefManager: UserLockPreferences,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        callback: ScheduleCallback,
        defaultAddressSwitchCallback: (Boolean) -> Unit,
        lockRingCallbacks: LockRingCallbacks
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.analyticsTracker = analyticsTracker
        this.defaultAddressSwitchCallback = defaultAddressSwitchCallback
        // Inflated without attaching and then added, so the inflated root becomes the single
        // child; it is cast to ConstraintLayout below, which throws if the layout root is any
        // other type.
        val v = LayoutInflater.from(context).inflate(R.layout.grocery_box_lock_view, this, false)
        addView(v)

        // Every child view is required; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById(v, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))

        // Built by hand, so the order of these lookups must match the constructor parameters of
        // GroceryBoxBinding exactly.
        binding = GroceryBoxBinding(
            v as ConstraintLayout,
            requireChild(R.id.address),
            requireChild(R.id.buttonContainer),
            requireChild(R.id.changeGarageBatteries),
            requireChild(R.id.goToSettings),
            requireChild(R.id.grantPermission),
            requireChild(R.id.fennoNixView),
            requireChild(R.id.groceryScheduleView),
            requireChild(R.id.guideline),
            requireChild(R.id.hiddenButton),
            requireChild(R.id.locationPermissionLayout),
            requireChild(R.id.lockAnimationView),
            requireChild(R.id.lockImage),
            requireChild(R.id.lockStatus),
            requireChild(R.id.message),
            requireChild(R.id.messageContainer),
            requireChild(R.id.offlineMessage),
            requireChild(R.id.permissionMessage),
            requireChild(R.id.retryConnecting),
            requireChild(R.id.ringView),
            requireChild(R.id.troubleshooting),
            requireChild(R.id.upgradeFirmware),
            requireChild(R.id.whyLocationPermission),
            requireChild(R.id.whyLocationPermissionBody)
        )
        // The helper supplies the ring touch listener and, once bound, the toggle action that
        // sends lock and unlock requests through the delegate.
        boxAnimationHelper = BoxAnimationHelper(binding)
        implView = ImplFennoNixView(binding, boxAnimationHelper, this.analyticsTracker, lockPrefManager, lockRingCallbacks)
        val manager = FooterLinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        binding.groceryScheduleView.layoutManager = manager
        // The ring starts in its loading state; startLoading is posted to the view's message queue
        // rather than called at once. onPause repeats this same sequence.
        binding.ringView.apply {
            isRunning.set(true)
            state = LockRingView.RingState.LoadingState
            post { startLoading(false) }
        }

        // Three delegates render the list; the address delegate's nullable flag is turned into a
        // strict Boolean with it == true, so null counts as false.
        adapter = BaseListAdapter(
            listOf(
                AddressDelegate({ defaultAddressSwitchCallback(it == true) }, 0),
                HomeListItemDelegate(),
                FennoNixScheduledItemDelegate(callback)
            )
        )

        binding.groceryScheduleView.adapter = adapter
        // Created last, after binding and adapter exist, because it receives this view.
        delegate = FennoNixDelegate(context, this)
    }

    /**
     * Undoes the dimming and hidden ring left by displayOffline, then restores the ring's touch
     * listener so toggling works again.
     */
    fun onRefresh() {
        if (binding.lockAnimationView.alpha != 1f) {
            binding.lockAnimationView.alpha = 1f
            binding.ringView.visibility = View.VISIBLE
        }
        binding.ringView.setOnTouchListener(boxAnimationHelper.touchListener)
    }

    fun showLocationServicesDisabled() {
        implView.permissionPrompt.promptEnableLocation()
    }

    fun showSchedule(userProfile: UserProfile, installationType: ScheduleState) {
        showSchedulingView(installationType, userProfile)
    }

    fun showBluetoothDisabled() {
        implView.permissionPrompt.promptEnableBluetooth()
    }

    fun isReady(): Boolean = refreshing.get()

    /**
     * Both branches hide the ring and drop its touch listener. For Unknown the ring animates out
     * and the status text is set only in its end callback; for any other state the text is set at
     * once with the lock image at 0.6 alpha.
     */
    fun displayOffline(lastState: LockState) {
        Timber.tag(logTag).d("displaying offline")
        if (lastState is LockState.Unknown) {
            Timber.tag(logTag).d("unknown case")
            binding.ringView.stopLoading()
            binding.ringView.animateOut(false) {
                binding.lockStatus.setState(lastState.state.capitalize())
                binding.lockStatus.setLabel("Grocery Box")
                binding.ringView.setOnTouchListener(null)
                binding.ringView.visibility = View.INVISIBLE
            }
            // The fade runs from 0 to 0.6 over 500 ms and is skipped when alpha is already 0.6, so
            // repeated offline calls do not restart it.
            if (binding.lockAnimationView.alpha != 0.6f) {
                binding.lockAnimationView.alpha = 0f
                binding.lockAnimationView.visibility = View.VISIBLE
                binding.lockAnimationView.animate()
                    .alpha(0.6f)
                    .withEndAction { }
                    .setDuration(500)
                    .start()
            }
        } else {
            Timber.tag(logTag).d("known case")
            binding.lockAnimationView.alpha = 0.6f

            binding.ringView.visibility = View.INVISIBLE

            binding.lockStatus.setState(lastState.state)

            binding.ringView.setOnTouchListener(null)

            binding.ringView.stopLoading()

            binding.lockStatus.setLabel("Grocery Box")
        }
    }

    /**
     * The warning shows only for non-null information that is not good; both warning views toggle
     * together. The click handler opening the instructions link is attached only when a link is
     * present.
     */
    fun updateBatteryInfo(information: BatteryInformation?) {
        val hideBatteryWarning = information == null || information.isGood()
        binding.changeGarageBatteries.setVisible(!hideBatteryWarning)
        binding.lockStatus.lowBattery.setVisible(!hideBatteryWarning)
        if (information?.link != null)
            binding.changeGarageBatteries.setOnClickListener {
                showBottomDialog(R.string.grocery_box_low_battery_message, R.string.see_instructions) {
                    context.findActivity()?.let { activity ->
                        customTabManager.openUrl(activity, Uri.parse(information.link))
                    }
                }
            }
    }

    /**
     * The dialog is built with the given title and a cancel label, and is shown only when the
     * context resolves to an activity through findActivity; otherwise nothing appears.
     */
    private fun showBottomDialog(title: Int, actionLabel: Int, action: () -> Unit) {
        val dialog = MessageDialog.Builder(context.getString(title), context.getString(R.string.cancel)).apply {
            this.actionLabel = context.getString(actionLabel)
            setPrimaryAction { action() }
        }.build()
        context.findActivity()?.supportFragmentManager?.let {
            dialog.show(it, "grocery_box_lock_view_bottom_dialog")
        }
    }

    /**
     * The prompt layout is brought to the front so it covers sibling views, and its button asks
     * for location permission.
     */
    fun showLocationPermissionPrompt() {
        implView.binding.locationPermissionLayout.setVisible(true)
        implView.binding.locationPermissionLayout.bringToFront()
        implView.binding.grantPermission.setOnClickListener { implView.requestLocationPermission() }
    }

    /**
     * Fully delegated to LockAddressHelper.changeDefaultCustomerAddress, passing binding.address
     * in two argument slots, the selected full address and the profile's homes; callback receives
     * whatever Boolean that helper reports.
     */
    fun checkFirmwareUpdate(profile: UserProfile, analyticsTracker: AnalyticsTracker, callback: (Boolean) -> Unit) =
        LockAddressHelper.changeDefaultCustomerAddress(
            context,
            binding.address,
            profile.selectedFullHomeAddress(),
            profile.homes,
            binding.address,
            callback
        )

    /**
     * The context is cast straight to FragmentActivity, so a context of any other type throws here
     * instead of skipping the dialog.
     */
    fun lockOperationFailed() {
        MessageDialog.Builder(
            context.getString(R.string.garage_lock_operation_failed),
            context.getString(R.string.okay)
        ).apply {
            setPrimaryAction { }
        }.build().show((context as FragmentActivity).supportFragmentManager, "operation_failed")
    }

    /**
     * Reuses the location prompt layout, replacing its heading, body and button texts with
     * Bluetooth wording and pointing the button at the Bluetooth permission request.
     */
    fun showBluetoothPermissionPrompt() {
        implView.binding.locationPermissionLayout.setVisible(true)
        implView.binding.whyLocationPermission.setText(R.string.why_we_need_your_bluetooth)
        implView.binding.whyLocationPermissionBody.setText(R.string.no_bluetooth_permission_grocery_box)
        implView.binding.grantPermission.setText(R.string.grant_bluetooth_permission)
        implView.binding.locationPermissionLayout.bringToFront()
        implView.binding.grantPermission.setOnClickListener { implView.requestBluetoothPermission() }
    }

    /**
     * Only a non-null, valid URL attaches the click handler, and each such call also records a
     * troubleshooting modal event.
     */
    fun showTroubleshooting(info: TroubleshootingInfo?) {
        if (info?.link != null && URLUtil.isValidUrl(info.link)) {
            analyticsTracker.track(AnalyticsEvent.ModalEvent.LockTroubleshootingModalEvent())
            binding.troubleshooting.setOnClickListener {
                context.findActivity()?.let { activity ->
                    customTabManager.openUrl(activity, Uri.parse(info.link))
                }
            }
        }
    }

    fun failedConnectingToServer(lastKnownState: LockState) {
        MessageDialog.Builder(
            context.getString(R.string.trouble_connecting_to_server),
            context.getString(R.string.okay)
        ).apply {
            setPrimaryAction { }
        }.build().show((context as FragmentActivity).supportFragmentManager, "operation_failed")
    }

    /**
     * A Connecting state starts the ring loading even when the state is not valid; every later
     * step runs only for states that pass isValidState.
     */
    fun showMeta(deviceState: LockMeta) {
        if (deviceState.lockState is LockState.Connecting) {
            implView.binding.ringView.startLoading(false)
        }
        if (deviceState.lockState.isValidState()) {
            Timber.d("Updating the lock view state, ${deviceState.lockState.state}-deviceState.lockState.status")
            val lockState = deviceState.lockState
            if (lockState !is LockState.Connecting) {
                implView.updateLoadingState(lockState)
            }
            // Assumes the root's context is a BaseActivity; the cast throws otherwise. Lock
            // buttons stay laid out but invisible while offline.
            val isOnline = (implView.binding.root.context as BaseActivity<*, *>).isNetworkAvailable()
            val buttonContainer: View = implView.binding.buttonContainer
            if (isOnline) {
                buttonContainer.visibility = View.VISIBLE
            } else {
                buttonContainer.visibility = View.INVISIBLE
            }
            val currentState = deviceState.lockState
            // Transitional states block touches and show loading; any other valid state restores
            // the helper's touch listener and stops loading.
            if (currentState is LockState.Locking || currentState is LockState.Unlocking || currentState is LockState.Connecting) {
                implView.binding.ringView.setOnTouchListener(null)
                implView.binding.ringView.startLoading(true)
            } else {
                implView.binding.ringView.setOnTouchListener(implView.animationHelper.touchListener)
                implView.binding.ringView.stopLoading()
            }
            implView.binding.lockStatus.setLabel("Grocery Box")
            implView.binding.lockStatus.setState(deviceState.lockState.state.capitalize(Locale.getDefault()))
            implView.binding.lockStatus.setState(deviceState.lockState.state.capitalize(Locale.getDefault()))
            // The final state picks the lock image frame. For Locked with animation skipped, the
            // running animator is paused and dropped and progress jumps to 0; otherwise
            // animateProgress(true) runs. Unlocked mirrors this with 1 and false. Locking and
            // Unlocking call startLoading(false) after the earlier startLoading(true).
            when (val state = deviceState.lockState) {
                is LockState.Unlocking -> implView.binding.ringView.startLoading(false)
                is LockState.Locking -> implView.binding.ringView.startLoading(false)
                is LockState.Locked -> {
                    implView.updateLoadingState(state)
                    if (implView.isAnimationSkipped()) {
                        implView.animator?.pause()
                        implView.animator = null
                        implView.binding.lockAnimationView.progress = 0f
                    } else {
                        implView.animateProgress(true)
                    }
                }
                is LockState.Unlocked -> {
                    implView.updateLoadingState(state)
                    if (implView.isAnimationSkipped()) {
                        implView.animator?.pause()
                        implView.animator = null
                        implView.binding.lockAnimationView.progress = 1f
                    } else {
                        implView.animateProgress(false)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The profile is refreshed on the IO dispatcher and the UI work moves back to Main. An empty
     * profile is logged as missing. A Failure is logged, and any result that is not Success ends
     * the work.
     */
    fun reProvisioningRequired() {
        // Store reads run on the IO dispatcher; the lock is read only after the profile came back
        // as Success.
        scope.launch(Dispatchers.IO) {
            val profile = controller.userStore.getFresh(Unit)
            if (profile == Resource.Empty) {
                Timber.e(UserMissingException())
                return@launch
            } else if (profile !is Resource.Success) {
                if (profile is Resource.Failure) {
                    Timber.e(profile.error)
                }
                return@launch
            }
            when (val lock = controller.lockStore.getFresh(Unit)) {
                Resource.Empty -> Timber.e("Lock is missing, cannot reprovision")
                is Resource.Success -> {
                    // View and dialog work is moved back to the Main dispatcher.
                    scope.launch(Dispatchers.Main) {
                        Timber.tag(logTag).d("re-provisioning required.")
                        val userProfile = profile.value
                        val lockData = lock.value
                        Timber.tag(logTag).d("showing scheduling view re-install")
                        // Shown as unscheduled with reinstall required; the trailing lambda is
                        // handed to the list item as its reinstall action.
                        showSchedulingView(
                            ScheduleState.Unscheduled,
                            userProfile,
                            needsReinstall = true
                        ) {
                            // Check and set both happen on the main thread, so two taps cannot
                            // both pass the gate.
                            if (!installing.get()) {
                                installing.set(true)
                                // The dialog's arguments carry the FennoNix lock category.
                                val dialog = LockFirmwareUpdateDialog().apply {
                                    arguments = Bundle().apply {
                                        putParcelable("lock_category", Lock.Category.FennoNix)
                                    }
                                }
                                (context as FragmentActivity?)?.supportFragmentManager?.let { fragmentManager ->
                                    dialog.show(fragmentManager, "loading_fragment")
                                    // On retry the bar is reset to (100 * 0f).toInt(), which is 0,
                                    // and a firmware update stream starts through
                                    // trackFirmwareUpdate rather than a new reinstall.
                                    dialog.retryListener = {
                                        if (dialog.binding!!.progressBar != null) {
                                            setDialogProgress((100 * 0f).toInt(), dialog)
                                        }
                                        trackFirmwareUpdate(dialog)
                                    }
                                    // take(1) uses only the first SetUp device result. It is
                                    // paired with the lock read above, whose manufacturerId, or an
                                    // empty string when null, goes to reinstallDevice. Work
                                    // subscribes on IO and reports on the main thread.
                                    val stream = ImplFennoNixSDK.instance.getDevice()
                                        .ofType(DeviceResult.SetUp::class.java)
                                        .take(1)
                                        .map { result -> result to lockData }
                                        .switchMap { (result, targetLock) ->
                                            result.box.reinstallDevice(result.bleID, targetLock.manufacturerId.orEmpty(), result.deviceId, result.homeID)
                                        }
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())

                                    // Ongoing steps move the progress bar. Complete shows success,
                                    // runs afterUpdate and releases the gate. Failed steps and
                                    // stream errors release the gate, show the error through the
                                    // dialog's activity and dismiss the dialog.
                                    stream.subscribeBy(
                                        onError = { error ->
                                            Timber.tag(logTag).e(error)
                                            installing.set(false)
                                            (dialog.activity as BaseActivity<*, *>?)?.showError(error)
                                            dialog.dismiss()
                                        },
                                        onComplete = { },
                                        onNext = { step ->
                                            if (step is InstallationProgress.Ongoing) {
                                                setDialogProgress(step.progress, dialog)
                                            } else if (step is InstallationProgress.Complete) {
                                                dialog.showSuccess()
                                                afterUpdate()
                                                installing.set(false)
                                            } else if (step is InstallationProgress.Failed) {
                                                Timber.tag(logTag).d("Step : $step")
                                                installing.set(false)
                                                (dialog.activity as BaseActivity<*, *>?)?.showError(step.error)
                                                dialog.dismiss()
                                            }
                                        }
                                    ).addToBag(disposeBag)
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> Timber.e(lock.error)
            }
        }
    }

    /**
     * Runs through the lifecycle observer registered in bindWithController and disposes everything
     * collected in disposeBag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
    }

    /**
     * Returns the ring to the loading state the constructor sets up, so it shows loading until new
     * state arrives.
     */
    fun onPause() {
        binding.ringView.apply {
            isRunning.set(true)
            state = LockRingView.RingState.LoadingState
            post { startLoading(false) }
        }
    }

    /**
     * Cancels any earlier refresh, marks refreshing, and may seed the state relay before running
     * ShadowLockRefresher with the applyIoMainCompletable extension. It returns Unit typed as Any.
     */
    fun refresh(refreshCallback: LoadCallback): Any {
        refreshDisposable?.dispose()
        refreshing.set(true)
        controller.run {
            // CONNECTING_GROCERY_BOX is pushed when the relay has no value yet or its last status
            // is Offline; for example a last Locked state that is not offline stays as it is.
            if (stateRelay.value != null) {
                if (stateRelay.value?.status is LockStatus.Offline) {
                    stateRelay.accept(FennoNixController.CONNECTING_GROCERY_BOX)
                }
            } else {
                stateRelay.accept(FennoNixController.CONNECTING_GROCERY_BOX)
            }
            // The callback reaches delegate.inFlight only on success. An error is logged and
            // passed to refreshCallback.
            refreshDisposable = Completable.create(ShadowLockRefresher(this)).applyIoMainCompletable().subscribeBy(onError = { error ->
                refreshing.set(false)
                Timber.tag(logTag).e(error)
                refreshCallback.onError(error)
            },
                onComplete = {
                    refreshing.set(false)
                    Timber.tag(logTag).d("shadow lock refresh completed")
                    delegate.connectToBox(controller, refreshCallback)
                }
            )
        }
        return Unit
    }

    /**
     * Slides the schedule list out and the lock panel in; the slide is skipped when the lock panel
     * is already visible, so repeated calls do not re-animate.
     */
    fun onUnlockClicked() {
        Timber.tag(logTag).d("showing lock")
        if (binding.fennoNixView.visibility != View.VISIBLE)
            SlideAnimator(binding.groceryScheduleView, binding.fennoNixView, 100).apply { this() }
    }

    /**
     * The button's visibility follows the flag, but a click subscription is installed either way.
     */
    fun displayFirmwareUpdateAvailability(isAvailable: Boolean) {
        binding.upgradeFirmware.setVisible(isAvailable)
        firmwareClicks?.let { disposeBag.remove(it) }
        firmwareClicks = binding.upgradeFirmware.clicks().subscribeBy(onError = { error ->
            Timber.tag(logTag).e(error)
        },
            onNext = {
                delegate.stopSensing()
                val dialog = LockFirmwareUpdateDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("lock_category", Lock.Category.FennoNix)
                    }
                }
                trackFirmwareUpdate(dialog)
                (context as FragmentActivity?)?.supportFragmentManager?.let {
                    dialog.show(it, "update_firmware")
                }
            }
        ).addToBag(disposeBag)
    }

    /**
     * On API 24 and later the change is animated; earlier versions set progress directly. The
     * dialog's binding must exist, since the !! throws when it is null.
     */
    fun setDialogProgress(state: Int, dialog: LockFirmwareUpdateDialog) {
        // Call with 'true' to animate the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.binding!!.progressBar.setProgress(state, true)
        } else {
            dialog.binding!!.progressBar.progress = state
        }
    }

    /**
     * Unlike the reinstall stream there is no take(1): every SetUp result starts an update, and
     * switchMap drops the previous update stream when a new one arrives. The manufacturer id comes
     * from boxLock, set in bindWithController, or an empty string when unset.
     */
    private fun trackFirmwareUpdate(dialog: LockFirmwareUpdateDialog) {
        ImplFennoNixSDK.instance.getDevice()
            .ofType(DeviceResult.SetUp::class.java)
            .switchMap { result ->
                result.box.updateFirmware(result.bleID, boxLock?.manufacturerId.orEmpty(), result.deviceId, result.homeID)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { step ->
                    if (step is InstallationProgress.Ongoing) {
                        setDialogProgress(step.progress, dialog)
                    } else if (step is InstallationProgress.Complete) {
                        dialog.showSuccess()
                        afterUpdate()
                    } else if (step is InstallationProgress.Failed) {
                        (dialog.activity as BaseActivity<*, *>?)?.showError(step.error)
                        dialog.dismiss()
                    }
                },
                { error ->
                    (dialog.activity as BaseActivity<*, *>?)?.showError(error)
                    dialog.dismiss()
                }
            ).addToBag(disposeBag)
    }

    /**
     * The cast throws when the controller is not a FennoNixController.
     */
    fun bindWithController(lifecycle: Lifecycle, controller: LockController<Lock.Category.FennoNix>) {
        // Order matters: the observer, controller and scope are set before anything launches,
        // because the coroutine below and the toggle action use them.
        lifecycle.addObserver(this)
        this.controller = controller as FennoNixController
        scope = lifecycle.coroutineScope
        // Ring toggles go to the delegate with the bound controller.
        boxAnimationHelper.lockToggleAction = {
            delegate.toggle(controller)
        }
        // Runs on the lifecycle scope's main dispatcher, so the view calls below touch views
        // directly.
        scope.launch {
            val profile = controller.userStore.getFresh(Unit)
            if (profile == Resource.Empty) {
                Timber.e(UserMissingException())
                return@launch
            } else if (profile !is Resource.Success) {
                if (profile is Resource.Failure) {
                    Timber.e(profile.error)
                }
                return@launch
            }
            when (val lock = controller.lockStore.getFresh(Unit)) {
                Resource.Empty -> Timber.e(LockMissingException())
                is Resource.Success -> {
                    val userProfile = profile.value
                    val lockData = lock.value
                    boxLock = lockData
                    // No selected home counts as not installed.
                    val isInstalled = userProfile.selectedHome()?.installationState ?: false
                    val needsActivation = lockData.needsActivation == true
                    // Only an installed box that does not need activation goes on to the
                    // permission checks; anything else fetches the installation schedule instead.
                    if (isInstalled && !needsActivation) {
                        // Location permission, location services, Bluetooth permission.
                        val permissions = if (Build.VERSION.SDK_INT >= 31) {
                            listOf(true, true, delegate.context.hasBluetoothPermission())
                        } else {
                            listOf(
                                delegate.context.hasLocationPermission(),
                                LocationManagerCompat.isLocationEnabled(delegate.locationManager),
                                true
                            )
                        }
                        val hasLocationPermission = permissions[0]
                        val locationEnabled = permissions[1]
                        val hasBluetoothPermission = permissions[2]
                        val bluetoothEnabled = delegate.bluetoothAdapter.isEnabled
                        // The first failing check wins. For example, below API 31 with location
                        // granted but both Bluetooth and location services off, BluetoothDisabled
                        // is chosen and the location services prompt is not reached.
                        val permissionState = if (!hasLocationPermission) {
                            PermissionState.LocationPermissionMissing
                        } else if (!hasBluetoothPermission) {
                            PermissionState.BluetoothPermissionMissing
                        } else if (!bluetoothEnabled) {
                            PermissionState.BluetoothDisabled
                        } else if (!locationEnabled) {
                            PermissionState.LocationServicesDisabled
                        } else {
                            PermissionState.Granted
                        }
                        // When everything is granted, the lock panel is shown, the address helper
                        // runs and the box connection starts without a load callback.
                        when (permissionState) {
                            PermissionState.Granted -> {
                                onUnlockClicked()
                                checkFirmwareUpdate(userProfile, controller.analyticsTracker, defaultAddressSwitchCallback)
                                delegate.connectToBox(controller, null)
                            }
                            PermissionState.LocationPermissionMissing -> showLocationPermissionPrompt()
                            PermissionState.BluetoothPermissionMissing -> showBluetoothPermissionPrompt()
                            PermissionState.LocationServicesDisabled -> showLocationServicesDisabled()
                            PermissionState.BluetoothDisabled -> showBluetoothDisabled()
                        }
                    } else {
                        delegate.fetchInstallationSchedule(userProfile, controller)
                    }
                }
                is Resource.Failure -> Timber.e(lock.error)
            }
        }
    }

    /**
     * Does nothing before bindWithController; the connection's success and error results are both
     * ignored.
     */
    fun reconnect() {
        if (::scope.isInitialized) {
            scope.launch {
                delegate.connectToBox(controller, object : LoadCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
            }
        }
    }

    /**
     * Slides the lock panel out and the schedule list in unless it is already showing. complete is
     * the schedule state shown in the installation item.
     */
    fun showSchedulingView(
        complete: ScheduleState, customerProfile: UserProfile, needsReinstall: Boolean = false,
        onReinstall: () -> Unit = {}
    ) {
        Timber.tag(logTag).d("showing scheduling view")
        if (binding.groceryScheduleView.visibility != View.VISIBLE)
            SlideAnimator(binding.fennoNixView, binding.groceryScheduleView, 100).apply { this() }
        // A new two-item list, the customer address and the installation item, is built on every
        // call and submitted to the adapter.
        mutableListOf<Any>().apply {
            addAll(
                listOf(
                    InstallationViewState.CustomerAddress(customerProfile, controller.analyticsTracker),
                    InstallationViewState.FennoNixInstallation(
                        analyticsTracker,
                        complete,
                        customerProfile,
                        needsReinstall,
                        onReinstall
                    )
                )
            )
        }.apply {
            adapter.submitList(this)
        }
    }

}
