/*
 * Fills the lock page with one card chosen from the home-access state that the view model fetches.
 * refreshView turns on the refresh spinner, fetches the state, retries once when asked, and passes
 * a success to showState. showState clears the container and adds the card for a chosen device, an
 * installation appointment, a device list or the idle view. Device cards get a controller, the
 * view's lifecycle scope and the homeSwitched callback, and a switched home goes through
 * refreshProfileIfChanged, which launches refreshUserProfile. onResume asks whether the stored
 * lock changed, and showReactivationDialog offers the account page when the membership must be
 * reinstated.
 */
package com.miroro.inhome.lock

import analytics.AnalyticsTracker2
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.installation.InstallationState
import app.viewstate.InstallationViewState
import app.lock.adapter.HomebaseActivationDelegate
import app.lock.adapter.HomebaseStatusDelegate
import app.lock.adapter.LevelUpgradedAuthorizedItemCell
import app.viewstate.Progress
import app.viewstate.HomebaseOAuthState
import app.viewstate.LevelOauthState
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import app.home.access.HomeAccessView
import app.home.access.ScheduleCallback
import app.home.access.ScheduleView
import app.prefs.Result2
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.contracts.controller.DoorKeypadController
import com.miroro.inhome.lock.contracts.controller.GarageKeypadController
import com.miroro.inhome.lock.contracts.controller.HomeBaseController
import com.miroro.inhome.lock.contracts.controller.GenieLockController
import com.miroro.inhome.lock.contracts.controller.MyQLockController
import com.miroro.inhome.lock.contracts.controller.OHDController
import com.miroro.inhome.lock.contracts.views.DeviceListView
import com.miroro.inhome.lock.contracts.views.DoorKeypadView
import com.miroro.inhome.lock.contracts.views.GarageKeypadView
import com.miroro.inhome.lock.contracts.views.HomeBaseLockView
import com.miroro.inhome.lock.contracts.views.LevelLockView
import com.miroro.inhome.lock.contracts.views.SetUpAdapterCallback
import com.miroro.inhome.lock.contracts.views.GenieLockView
import com.miroro.inhome.lock.contracts.views.MyQLockView
import com.miroro.inhome.lock.contracts.views.OHDView
import com.miroro.inhome.lock.databinding.FragmentLockBinding
import com.miroro.inhome.lock.grocery_box.FennoNixView
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.configuration.ServiceConfigStore
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.membership.UpdatePaymentActivity
import com.miroro.inhome.schedule.InstallationScheduleDataSource.ScheduleState
import webview.LiveStreamHelperImpl
import javax.inject.Inject
import kotlinx.coroutines.launch
import views.ViewUtils

/**
 * The lock page of the home pager: the home-access state that LockViewModel decides, shown as the
 * card of the home's device (or the installation or opt-in state when there is none). A swipe
 * refreshes it, and coming back to the page reloads it when the profile or the stored lock changed.
 */
class LockFragment : BaseViewModelFragment<LockViewModel, FragmentLockBinding>(LockFragmentInflater) {

    /**
     * Injected lateinit fields throw if read before injection; this tracker is handed to several
     * cards and rows.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker2

    /**
     * Used only by the hub's card.
     */
    @Inject
    lateinit var tabManager: CustomTabManager

    @Inject
    lateinit var configStore: ServiceConfigStore

    /** The loading overlay a card hands over while it asks for permissions. */
    var loadingOverlay: View? = null

    override val viewModelClass = LockViewModel::class

    /**
     * Runs once the binding exists; the swipe listener goes through the companion's
     * onRefreshSwiped.
     */
    override fun postCreate() {
        binding.refreshLayout.setOnRefreshListener { onRefreshSwiped(this) }
        // Pads the top bar by the system window's top inset; returning the insets unconsumed lets
        // later views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topBarContainer) { view, insets ->
            ViewUtils.applyInset(view, insets.systemWindowInsetTop)
            insets
        }
        // Two separate coroutines, so observing the settings indicator does not wait for
        // postCreateRefresh to return; both end with the fragment's lifecycle.
        lifecycleScope.launch { postCreateRefresh() }
        lifecycleScope.launch { observeSettingsIndicator() }
    }

    /**
     * Each time the page comes back to the front it asks the view model whether the stored lock
     * changed. A success hands the answer to ComputeViewRefreshHandler, and an error goes to
     * LockFragmentErrorLogger.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            when (val changed = viewModel.hasLockChanged()) {
                is Result2.Success -> ComputeViewRefreshHandler(this@LockFragment)(changed.item)
                is Result2.Error -> LockFragmentErrorLogger(changed.error)
            }
        }
    }

    /** A changed profile or lock reloads the profile, which then refreshes the page. */
    fun refreshProfileIfChanged(changed: Boolean) {
        // Only true reloads; false does nothing, so callbacks may report every outcome through
        // this method.
        if (changed) lifecycleScope.launch { refreshUserProfile() }
    }

    /**
     * Non-suspending entry point for callers outside a coroutine, such as the swipe listener and
     * the level card's refreshView lambda; the flag is passed on to sendRefreshMessage.
     */
    fun requestRefresh(requiresRetry: Boolean) {
        lifecycleScope.launch { sendRefreshMessage(requiresRetry) }
    }

    /** Fetches the home-access state and shows it; with [requiresRetry] a failure is tried once more. */
    suspend fun refreshView(requiresRetry: Boolean) {
        // A success calls onSuccess only after showState has put the card on screen.
        val callback = LockFragmentRefreshCallback(this)
        // Set on every attempt, the retry included.
        binding.refreshLayout.isRefreshing = true
        // Example: refreshView(true) that fails twice fetches twice, and only the second error
        // reaches callback.onError; refreshView(false) reports the first error.
        when (val state = viewModel.fetchHomeAccessState()) {
            is Result2.Success -> {
                showState(state.item)
                callback.onSuccess()
            }
            is Result2.Error -> if (requiresRetry) refreshView(false) else callback.onError(state.error)
        }
    }

    /**
     * Clears the container first, so a state without a card leaves the page empty instead of
     * showing the previous card.
     */
    private suspend fun showState(state: InstallationState) {
        val container = binding.lockContainer
        container.removeAllViews()
        // Read once and shared by every card and row built below.
        val profile = viewModel.userStore.observeProfile()
        // A null result, from LockSelected with no lock or from a category that lockCard does not
        // handle, ends showState before the address step and addView.
        val card = when (state) {
            is InstallationState.LockSelected -> state.lock?.let { lockCard(it, profile) }
            // The installation appointment of the device to come: the home's address, then its row.
            is InstallationState.InstallationTypeSelected -> ScheduleView(requireContext(), null, 0,
                installationCallback, homeSwitched).apply {
                // listOfNotNull drops the appointment row when Unscheduled, leaving the address as
                // the only row; Scheduled and OnTechScheduled each add one row after it.
                adapter.submitList(listOfNotNull(InstallationViewState.CustomerAddress(profile, analyticsTracker),
                    when (val appointment = state.installationType) {
                        is ScheduleState.Scheduled -> InstallationViewState.ScheduledInstallation(analyticsTracker, appointment, profile)
                        is ScheduleState.OnTechScheduled -> InstallationViewState.OnTechScheduledInstallation(analyticsTracker, appointment, profile)
                        ScheduleState.Unscheduled -> null
                    }))
            }
            is InstallationState.DeviceSelected -> DeviceListView(requireContext(), null).apply {
                // The home's address, then where each eligible device goes.
                setUpDeviceListAdapter()
                // Address switches in the device list reload the profile, as on the other cards.
                refreshLockListener = homeSwitched
                // listOf<Any> lets the address row and the location rows share one list; with
                // three delivery locations the list has four rows.
                adapter.submitList(listOf<Any>(InstallationViewState.CustomerAddress(profile, analyticsTracker)) +
                    state.deviceList.deliveryLocations.map { InstallationViewState.DeviceLocation(it, profile, analyticsTracker) })
            }
            // Shown when no device, installation or device list is chosen; it gets no controller.
            InstallationState.Idle -> HomeAccessView(requireContext(), null)
        } ?: return
        // The card's address; with several homes a tap opens the switch-home dialog.
        card.findViewById<TextView>(R.id.address)?.let {
            // Only cards that contain an R.id.address view get this; the same view is passed both
            // as the label and as the tap target.
            LockAddressHelper.changeDefaultCustomerAddress(requireContext(), it,
                profile.selectedFullHomeAddress(), profile.homes, it, homeSwitched)
        }
        container.addView(card)
    }

    /** A switched home reloads the profile, then the page. */
    private val homeSwitched: (Boolean) -> Unit = { switched -> refreshProfileIfChanged(switched) }

    /** The device's card, joined to its controller. */
    private suspend fun lockCard(lock: Lock, profile: UserProfile): View? {
        val context = requireContext()
        // Card coroutines run in the view's lifecycle scope, so they are cancelled when the page's
        // view is destroyed, not only with the fragment.
        val scope = viewLifecycleOwner.lifecycleScope
        val store = viewModel.lockStore
        // Each handled category builds its card and controller from the same store, homeSwitched
        // and profile; a category matched by no branch gets no card.
        return when (lock.device_category) {
            Lock.Category.OHD -> OHDView(context, null).apply {
                controller = OHDController(store, homeSwitched, profile)
                this.scope = scope
            }
            Lock.Category.Genie -> GenieLockView(context).apply {
                controller = GenieLockController(store, homeSwitched, profile)
                this.scope = scope
            }
            Lock.Category.MyQLock -> MyQLockView(context, analyticsTracker, null).apply {
                controller = MyQLockController(store, homeSwitched, profile)
                this.scope = scope
            }
            // The door keypad ties its controller to the view lifecycle instead of taking the
            // scope.
            Lock.Category.KeypadDoor -> DoorKeypadView(context).apply {
                bindWithController(viewLifecycleOwner.lifecycle,
                    DoorKeypadController(store, homeSwitched, profile))
            }
            Lock.Category.KeypadGarage -> GarageKeypadView(context).apply {
                controller = GarageKeypadController(store, homeSwitched, profile)
                this.scope = scope
                // Registered as an observer of the view lifecycle, so the garage keypad view
                // receives that lifecycle's events.
                viewLifecycleOwner.lifecycle.addObserver(this)
            }
            // The hub: to connect while it needs activation, else its app.
            Lock.Category.Homebase -> HomeBaseLockView(context, tabManager, analyticsTracker).apply {
                // The hub's controller also takes the store's lockService and the context.
                controller = HomeBaseController(store, profile, store.lockService, context, homeSwitched)
                this.scope = scope
                val actions = SetUpAdapterCallback(this)
                // Only a Boolean true counts as a switch; null or any other value from the
                // delegates is treated as no switch.
                val addressSwitched: (Any?) -> Unit = { homeSwitched(it == true) }
                // needsActivation is nullable, and only true selects the activation delegate, so
                // null shows the status cell.
                adapter = BaseListAdapter(listOf(if (lock.needsActivation == true) HomebaseActivationDelegate(actions, addressSwitched)
                    else HomebaseStatusDelegate(actions, addressSwitched))) as BaseListAdapter<HomebaseOAuthState>
                homebaseList.adapter = adapter
                // setUpLockScreen runs in the view's scope, after the adapter has been attached to
                // the list.
                scope.launch { setUpLockScreen() }
            }
            // The partner lock: to pair while the lock needs activation, else by its stage: its
            // pending upgrade (Paused), or the upgraded row.
            Lock.Category.LevelLock -> LevelLockView(context, addressSwitchedCallback = homeSwitched,
                refreshView = { requestRefresh(true) }).apply {
                // The controller comes from the view model rather than being built here.
                controller = viewModel.getLevelLockController()
                this.scope = scope
                val actions = LevelLockView.SetUpAdapterCallback(this)
                val addressSwitched: (Any?) -> Unit = { homeSwitched(it == true) }
                // The adapter is chosen only after getLevelScreen returns the stage, so the list
                // has no adapter until then.
                scope.launch {
                    val stage = getLevelScreen()
                    // Checked in order: needsActivation true wins over the stage, a Paused stage
                    // comes next, and any other stage gets the upgraded cell; for example,
                    // needsActivation null with a Paused stage gives HomebaseActivationDelegate.
                    adapter = BaseListAdapter(listOf(when {
                        lock.needsActivation == true -> HomebaseStatusDelegate(actions, addressSwitched)
                        stage is Progress.Paused -> HomebaseActivationDelegate(actions, addressSwitched)
                        else -> LevelUpgradedAuthorizedItemCell(actions, addressSwitched)
                    })) as BaseListAdapter<LevelOauthState>
                    levelList.adapter = adapter
                    // The list holds a single state carrying the stage and the profile returned by
                    // the controller's user store.
                    adapter.submitList(listOf(LevelOauthState.LevelOauthStage(stage, controller.userStore.getUserProfile())))
                }
            }
            Lock.Category.FennoNix -> FennoNixView(context, analyticsTracker, viewModel.lockPrefManager, null,
                callback = scheduleCallback, defaultAddressSwitchCallback = homeSwitched,
                lockRingCallbacks = LockFragmentServicesCallback(this@LockFragment)).apply {
                // When the view model cannot give a controller, the error is logged and the card
                // is still returned without one.
                when (val controller = viewModel.getFennoNixController()) {
                    is Result2.Success -> bindWithController(viewLifecycleOwner.lifecycle, controller.item)
                    is Result2.Error -> LockFragmentErrorLogger(controller.error)
                }
            }
            else -> null
        }
    }

    // The box card's installation row: reschedule or cancel its appointment, or set the box up in
    // the onboarding wizard's grocery-box flow.
    private val scheduleCallback: ScheduleCallback by lazy {
        // Created on first use, after the fragment exists; the last argument selects the
        // grocery_box flow.
        LockFragmentScheduleCallback(this, LiveStreamHelperImpl.LiveStreamHelperImpl, "grocery_box")
    }

    // Another device's installation row: the same, and its installation day starts the installer's flow.
    private val installationCallback: ScheduleCallback by lazy {
        // The same handler type as scheduleCallback, differing only in the flow name
        // installer_flow.
        LockFragmentScheduleCallback(this, LiveStreamHelperImpl.LiveStreamHelperImpl, "installer_flow")
    }

    /** Before an installation, a membership to reactivate or a payment to update: its dialog, then the account page. */
    fun showReactivationDialog(method: MembershipReinstateMethod, accountUrl: String?) {
        // Null when the fragment is not attached; the dialog is still built and receives the null
        // intent.
        val intent = context?.let {
            UpdatePaymentActivity.newIntent(it, method.context, accountUrl, NamespaceContext.START_INSTALLATION.instance)
        }
        // The two dialogs differ in message, button label and primary-action handler; both use
        // not_now as the dismiss label.
        val dialog = when (method) {
            MembershipReinstateMethod.UpdatePayment -> MessageDialog.Builder(
                getString(R.string.update_inhome_payment), getString(R.string.not_now)
            ).apply {
                actionLabel = getString(R.string.update)
                setPrimaryAction(ReactivationRequestDialogHandler(intent, this@LockFragment))
            }
            MembershipReinstateMethod.ReactivateMembership -> MessageDialog.Builder(
                getString(R.string.reactivate_inhome), getString(R.string.not_now)
            ).apply {
                actionLabel = getString(R.string.reactivate)
                setPrimaryAction(ReactivationRequestDialogHandler2(intent, this@LockFragment))
            }
            // No dialog is shown when nothing needs reinstating.
            MembershipReinstateMethod.None -> return
        }
        // Shown through the parent fragment manager under a fixed tag.
        dialog.build().show(parentFragmentManager, "ReactivationRequestDialog")
    }

    companion object {
        @JvmField
        val stable = 0
        @JvmField
        val PLACEHOLDER_FLAG = 0

        /** The page's swipe-to-refresh. */
        @JvmStatic
        fun onRefreshSwiped(fragment: LockFragment) {
            // A swipe always passes true, the retry flag, to requestRefresh.
            fragment.requestRefresh(true)
        }
    }
}
