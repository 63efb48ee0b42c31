/*
 * Shows the access options and devices for one location, and turns a tap on a device into the
 * right onboarding, scheduling or membership flow. The device list and location name come from the
 * launching intent. setupViews wires the toolbar, insets and a grid adapter whose device and
 * option delegates share one click listener, then builds the items on an IO coroutine and submits
 * them on Main. A tap first records an InstallationType in the view model's
 * deviceSelectionContext. It then shows a membership dialog when the profile needs reinstating;
 * otherwise it opens OnBoardingActivity, the appointment screen or an app-update notice, depending
 * on the device id and category. The membership dialog starts UpdatePaymentActivity for result,
 * and onActivityResult reads that result to refresh the profile or log a close event.
 */
package com.miroro.inhome.onboarding.homeaccess

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.onboarding.databinding.FragmentHomeAccessBinding
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.AppUpdatesMessageFragment
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.FooterGridLayoutManager
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import com.miroro.inhome.core.models.common.showHelp
import com.miroro.inhome.membership.UpdatePaymentActivity
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.schedule.InstallationAppointmentActivity
import app.inhome.ui.InstallationType
import analytics.AnalyticsEvent.ActionEvent.DeviceSelectActionEvent
import analytics.AnalyticsEvent.ActionEvent.MembershipReactivationCloseActionEvent
import analytics.AnalyticsEvent.ActionEvent.ReactivationSucceedActionEvent
import analytics.AnalyticsEvent.ActionEvent.SchedulerStartActionEvent
import analytics.AnalyticsEvent.ActionEvent.UpdatePaymentCloseActionEvent
import analytics.AnalyticsEvent.ActionEvent.UpdatePaymentSucceedActionEvent
import analytics.AnalyticsEvent.ModalEvent.MessageModalEvent
import analytics.AnalyticsEvent.ScreenEvent.BackNavigationScreenEvent
import analytics.AnalyticsEvent.ScreenEvent.ScheduleInstallationScreenEvent
import ui.adapters.AboutInHomeDeliveryDelegate
import ui.adapters.AccessOptionDelegate
import accessoptions.AccessOptionSpanSizeLookup
import ui.adapters.DeviceAccessDelegate
import ui.adapters.DeviceCardItemDecoration
import ui.adapters.DeviceListHeaderDelegate
import accessoptions.ListItemSpec
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BaseActivity creates the view model from viewModelClass and the binding from bindingInflater, so
 * both must name the same screen types used below.
 */
class HomeAccessActivity : BaseActivity<HomeAccessViewModel, FragmentHomeAccessBinding>() {
    override val viewModelClass: KClass<HomeAccessViewModel> = HomeAccessViewModel::class
    override var bindingInflater: (LayoutInflater) -> FragmentHomeAccessBinding =
        FragmentHomeAccessBinding::inflate

    /**
     * Read once, on first use, from the extra written by createIntent; a missing extra gives an
     * empty list, which is still passed to getLocationCellViewModels.
     */
    private val devices: List<DeviceList.Device> by lazy {
        intent.getParcelableArrayListExtra<DeviceList.Device>(DEVICES) ?: emptyList()
    }

    /**
     * Shown by the list header delegate; an absent extra becomes an empty header text rather than
     * null.
     */
    private val location: String by lazy { intent.getStringExtra(DISPLAY_NAME) ?: "" }

    private val displayFromSettings: Boolean by lazy {
        intent.getBooleanExtra(DISPLAY_FROM_SETTINGS, false)
    }

    /**
     * Shared by the null-category branch and the second callback of the confirmation dialog, so
     * both log the same "install promo" scheduler event before opening the appointment screen with
     * the installation context and title.
     */
    private fun openInstallationAppointment() {
        viewModel.analyticsTracker.track(SchedulerStartActionEvent("install promo"))
        val installationHeaderTitle = getString(R.string.schedule_installation)
        val intent = Intent(this, InstallationAppointmentActivity::class.java).apply {
            putExtra("context", "Installation")
            putExtra("contextTitle", installationHeaderTitle)
        }
        startActivity(intent)
    }

    /**
     * Runs inside lifecycleScope so the profile lookup can happen off the click itself, and any
     * unfinished work is dropped when the activity is destroyed.
     */
    private val onItemClickListener: (DeviceList.Device) -> Unit = { device ->
        lifecycleScope.launch {
            val profile = viewModel.userStore.observeProfile()
            val deviceCategory = device.deviceCategory
            // The "no_lock" id is tested first, so it wins over whatever category that item
            // carries. A null category maps to ThirdInstallation, the garage keypad category maps
            // to an IndexedLocationInstallation carrying its categoryId plus "garage", and a
            // category not listed throws, which ends this coroutine before any selection or
            // navigation happens.
            val deviceSelection = when {
                device.id == "no_lock" -> InstallationType.SecondInstallation
                deviceCategory == Lock.Category.OHD -> InstallationType.PartnerInstallation(Partner.OHD)
                deviceCategory == Lock.Category.Genie -> InstallationType.PartnerInstallation(Partner.Genie)
                deviceCategory == Lock.Category.KeypadDoor -> InstallationType.IndexedLocationInstallation(Lock.Category.KeypadDoor.categoryId)
                deviceCategory == Lock.Category.KeypadGarage -> InstallationType.IndexedLocationInstallation(Lock.Category.KeypadGarage.categoryId, "garage")
                deviceCategory == Lock.Category.LevelLock ||
                        deviceCategory == Lock.Category.PendingInstallation -> InstallationType.LocationInstallation()
                deviceCategory == Lock.Category.Homebase -> InstallationType.LocationOnlyInstallation()
                deviceCategory == Lock.Category.MyQLock -> InstallationType.FirstInstallation
                deviceCategory == Lock.Category.Unknown || deviceCategory == null -> InstallationType.ThirdInstallation
                deviceCategory == Lock.Category.FennoNix -> InstallationType.BareInstallation
                else -> throw NoWhenBranchMatchedException()
            }
            // Recorded before the membership check, so the selection is kept even when the dialog
            // below stops navigation.
            viewModel.deviceSelectionContext.select(deviceSelection)
            // A null profile also enters this branch:
            // profile?.getDeliveryViewMembershipReinstateMethod() is then null, and null is not
            // equal to None, so the dialog is shown instead of any device flow.
            if (profile?.getDeliveryViewMembershipReinstateMethod() != MembershipReinstateMethod.None) {
                val dialogBuilder: MessageDialog.Builder
                // ReactivateMembership picks the reactivate header and button; every other
                // non-None method, including the null-profile case, gets the update-payment texts.
                val (displayString, actionString) = ( if (profile?.getDeliveryViewMembershipReinstateMethod() == MembershipReinstateMethod.ReactivateMembership) {
                    R.string.reactivate_inhome to R.string.reactivate
                } else {
                    R.string.update_inhome_payment to R.string.update
                })
                val modalPrimaryHeader = resources.getString(displayString)
                // The "not now" text fills the second builder argument here, while the
                // confirmation dialog further down passes a secondary header in the same position.
                dialogBuilder = MessageDialog.Builder(modalPrimaryHeader, resources.getString(R.string.not_now))
                dialogBuilder.apply {
                    setActionLabel(resources.getString(actionString))
                    // The first callback opens UpdatePaymentActivity for result with request code
                    // 333, the code onActivityResult checks for; the second callback is empty, so
                    // that choice only leaves the dialog.
                    setActions({
                        // No intent is built when the application context is missing
                        val intent = applicationContext?.let { context ->
                            val contextTitle = profile?.getDeliveryViewMembershipReinstateMethod()?.context ?: ""
                            val accountResolutionURL = profile?.accountResolutionURL
                            val source = NamespaceContext.START_INSTALLATION
                            Intent(context, UpdatePaymentActivity::class.java).apply {
                                putExtra("contextTitle", contextTitle)
                                putExtra("webURL", accountResolutionURL)
                                // The cast makes Kotlin pick the Parcelable overload of putExtra,
                                // so the NamespaceContext value is stored as a Parcelable.
                                putExtra("source", source as android.os.Parcelable)
                            }
                        }
                        intent?.let { startActivityForResult(it, 333) }
                    }, {})
                }
                dialogBuilder.build().show(supportFragmentManager, "membership_dialog")
            } else if (device.id == "no_lock") {
                val intent = Intent(this@HomeAccessActivity, OnBoardingActivity::class.java)
                intent.putExtra("arg_context", "pending_install")
                intent.putExtra("redirect_to_home", true)
                startActivity(intent)
            } else {
                val displayName = device.displayName
                val deviceCategory1 = device.deviceCategory
                // Both keypad categories share one path: the selection event is tracked before the
                // pending-install onboarding starts with the category attached.
                if (deviceCategory1 == Lock.Category.KeypadDoor || deviceCategory1 == Lock.Category.KeypadGarage) {
                    viewModel.analyticsTracker.track(DeviceSelectActionEvent(displayName, deviceCategory1.categoryId.toString(), isSupported = true))
                    val intent = Intent(this@HomeAccessActivity, OnBoardingActivity::class.java)
                    intent.apply {
                        putExtra("arg_context", "pending_install")
                        putExtra("redirect_to_home", true)
                        putExtra("DEVICE_CATEGORY", deviceCategory1)
                    }
                    startActivity(intent)
                } else {
                    // deviceCategory1 is non-null in every branch except the first, which is why
                    // categoryId can be read without a null check below.
                    when (deviceCategory1) {
                        // A device without a category logs the schedule-installation screen event
                        // and goes straight to the appointment screen.
                        null -> {
                            viewModel.analyticsTracker.track(ScheduleInstallationScreenEvent())
                            openInstallationAppointment()
                        }

                        // This branch and the next one build the same pending-install intent as
                        // the keypad path; here the event is tracked after the activity is
                        // started.
                        Lock.Category.Genie -> {
                            val intent = Intent(this@HomeAccessActivity, OnBoardingActivity::class.java)
                            intent.apply {
                                putExtra("arg_context", "pending_install")
                                putExtra("redirect_to_home", true)
                                putExtra("DEVICE_CATEGORY", deviceCategory1)
                            }
                            startActivity(intent)
                            viewModel.analyticsTracker.track(DeviceSelectActionEvent(displayName, deviceCategory1.categoryId.toString(), isSupported = true))
                        }

                        Lock.Category.OHD -> {
                            val intent = Intent(this@HomeAccessActivity, OnBoardingActivity::class.java)
                            intent.apply {
                                putExtra("arg_context", "pending_install")
                                putExtra("redirect_to_home", true)
                                putExtra("DEVICE_CATEGORY", deviceCategory1)
                            }
                            startActivity(intent)
                            viewModel.analyticsTracker.track(DeviceSelectActionEvent(displayName, deviceCategory1.categoryId.toString(), isSupported = true))
                        }

                        // Asks the user to confirm before choosing a flow: the first callback
                        // opens the existing-lock onboarding flow for this category, and the
                        // second opens the appointment screen instead.
                        Lock.Category.LevelLock -> {
                            val modalPrimaryHeader = resources.getString(R.string.do_you_have_level_lock)
                            val modalSecondaryHeader = resources.getString(R.string.get_level_lock_from_InHome)
                            val dialogBuilder = MessageDialog.Builder(
                                modalPrimaryHeader, modalSecondaryHeader)
                            dialogBuilder.apply {
                                setActionLabel(
                                    resources.getString(R.string.yes_i_have_a_level_installed)
                                )
                                setActions({
                                    // Copied into a local so the callback's event uses the
                                    // category that was captured when the dialog was built.
                                    val deviceCategory = deviceCategory1
                                    val intent = Intent(this@HomeAccessActivity, OnBoardingActivity::class.java).apply {
                                        putExtra("arg_context", "existing_lock_level_flow")
                                        putExtra("redirect_to_home", true)
                                        putExtra("DEVICE_CATEGORY", Lock.Category.LevelLock)
                                    }
                                    startActivity(intent)
                                    viewModel.analyticsTracker.track(DeviceSelectActionEvent(
                                        displayName,
                                        deviceCategory.categoryId.toString(),
                                        isSupported = true))
                                }, {
                                    openInstallationAppointment()
                                })
                            }
                            dialogBuilder.build().show(supportFragmentManager, "level_lock_confirmation")
                        }

                        // Same intent shape as the pending-install branches, but arg_context is
                        // "homebase", which picks a different onboarding flow.
                        Lock.Category.Homebase -> {
                            val intent = Intent(this@HomeAccessActivity, OnBoardingActivity::class.java)
                            intent.apply {
                                putExtra("arg_context", "homebase")
                                putExtra("redirect_to_home", true)
                                putExtra("DEVICE_CATEGORY", deviceCategory1)
                            }
                            startActivity(intent)
                            viewModel.analyticsTracker.track(DeviceSelectActionEvent(displayName, deviceCategory1.categoryId.toString(), isSupported = true))
                        }

                        // Uses arg_context "myq"; every other extra matches the branch above.
                        Lock.Category.MyQLock -> {
                            val intent = Intent(this@HomeAccessActivity, OnBoardingActivity::class.java)
                            intent.apply {
                                putExtra("arg_context", "myq")
                                putExtra("redirect_to_home", true)
                                putExtra("DEVICE_CATEGORY", deviceCategory1)
                            }
                            startActivity(intent)
                            viewModel.analyticsTracker.track(DeviceSelectActionEvent(displayName, deviceCategory1.categoryId.toString(), isSupported = true))
                        }
                        else -> {
                            viewModel.analyticsTracker.track(DeviceSelectActionEvent(
                                displayName,
                                deviceCategory1.categoryId.toString(),
                                isSupported = false)
                            )
                            AppUpdatesMessageFragment().show(supportFragmentManager, "App_update")
                            viewModel.analyticsTracker.track(
                                MessageModalEvent(
                                    NamespaceContext.DEVICE_LIST,
                                    "device not supported"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only request code 333 from the membership dialog is handled. The result extras decide which
     * event is sent: a returned contextTitle of "Update Payment" means the payment case. Null data
     * leaves isInHome false and the source at APP, so a cancelled launch with no data is logged as
     * a closed reactivation.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 333) {
            val isInHome = data?.getStringExtra("contextTitle") == "Update Payment"
            val source = data?.getParcelableExtra<NamespaceContext>("source") ?: NamespaceContext.APP
            val webURL = data?.getStringExtra("webURL")
            if (resultCode == Activity.RESULT_OK){
                if (isInHome){
                    // On success the view model refetches the profile and is handed the matching
                    // success event, so the next tap sees the updated reinstate method.
                    viewModel.getFreshProfile(UpdatePaymentSucceedActionEvent(source, webURL))
                }
                else{
                    viewModel.getFreshProfile(ReactivationSucceedActionEvent(source, webURL))
                }
            }
            else {
                // Every non-OK result, including a cancel, only records the matching close event,
                // and the profile is left unchanged.
                if (isInHome) {
                    viewModel.analyticsTracker.track(UpdatePaymentCloseActionEvent(source, webURL))

                } else {
                    viewModel.analyticsTracker.track(MembershipReactivationCloseActionEvent(source, webURL))
                }

            }
        }
    }

    /**
     * The toolbar's up arrow also calls this method, so system back and up both log the same
     * back-navigation event after the default handling runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.analyticsTracker.track(BackNavigationScreenEvent(NamespaceContext.HOME_ACCESS))
    }

    override fun setupViews() {
        binding.apply {
            // The layout is drawn behind the system bars, so the insets listener below must pad
            // the root to keep content clear of them.
            root.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
            // Clearing the tint lets the logo drawable keep its own colours.
            walmartLogo.imageTintList = null

            // The root is padded by the system window insets, and the insets are then consumed so
            // child views do not apply the same padding again.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _view, insets ->
                _view.setPadding(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
                insets.consumeSystemWindowInsets()
            }

            help.setOnClickListener {
                showHelp()
            }

            toolbar.setNavigationOnClickListener { onBackPressed() }

            // Both the device card delegate and the access option delegate get the same
            // onItemClickListener, so taps on either kind of item go through one routing path.
            val deviceListAdapter = BaseListAdapter<Any>(
                listOf(
                    DeviceListHeaderDelegate(location),
                    DeviceAccessDelegate(onItemClickListener),
                    AccessOptionDelegate(onItemClickListener),
                    AboutInHomeDeliveryDelegate(viewModel.analyticsTracker)
                )
            )

            // A two-column grid; AccessOptionSpanSizeLookup reads items from the adapter to decide
            // how many of the two spans each row item takes.
            val gridLayoutManager = FooterGridLayoutManager(this@HomeAccessActivity, 2).apply {
                spanSizeLookup = AccessOptionSpanSizeLookup(deviceListAdapter)
            }
            rvAccessOptions.addItemDecoration(DeviceCardItemDecoration())
            rvAccessOptions.layoutManager = gridLayoutManager
            // Items are built off the main thread, then handed to the adapter on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                // The item list is built on the IO dispatcher from the devices taken from the
                // intent.
                val deviceItems = viewModel.getLocationCellViewModels(devices)
                // The adapter is attached only when the items are ready, so the grid stays empty
                // until this inner coroutine runs; as a child of the IO coroutine, it is cancelled
                // along with the lifecycle scope.
                launch(Dispatchers.Main) {
                    rvAccessOptions.adapter = deviceListAdapter
                    deviceListAdapter.submitList(deviceItems)
                }
            }
        }
    }

    companion object {
        /**
         * These keys are private, so createIntent is the only shown way to write the extras that
         * the lazy properties read.
         */
        private const val DEVICES = "DEVICES"
        private const val DISPLAY_NAME = "DISPLAY_NAME"
        private const val DISPLAY_FROM_SETTINGS = "DISPLAY_FROM_SETTINGS"

        /**
         * The devices are copied into an ArrayList before they are put in the intent; location
         * becomes the header text, and displayFromSettings is stored under its own key.
         */
        fun createIntent(context: Context, devices: List<DeviceList.Device>, location: String, displayFromSettings: Boolean): Intent {
            return Intent(context, HomeAccessActivity::class.java).apply {
                putExtra(DEVICES, ArrayList(devices))
                putExtra(DISPLAY_NAME, location)
                putExtra(DISPLAY_FROM_SETTINGS, displayFromSettings)
            }
        }
    }
}
