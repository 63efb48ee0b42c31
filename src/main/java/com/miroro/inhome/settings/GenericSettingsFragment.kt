/*
 * Drives one settings category screen. onViewReady builds a list from SettingsAdapterViewModel,
 * fills it from this fragment's view model, and sends every cell tap to
 * handleSettingsInteractions. That handler turns each Action2 variant into navigation, an external
 * intent, a dialog, an analytics event or a push-preference change. Many branches cast the host to
 * SettingsActivity and push a DeviceSetupFragment into its top_container with a named back-stack
 * entry. Load state flows from the view model through subject into the parent's loading relay, and
 * refresh requests flow back from the parent. ID scanning reaches openCamera only after a camera
 * permission check, a rationale or a launcher request.
 */
package com.miroro.inhome.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.appboy.Appboy
import com.miroro.inhome.R
import com.miroro.inhome.alcohol_delivery.CameraViewActivity
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.isPermissionPermanentlyDenied
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.bindTo
import com.miroro.inhome.core.models.extensions.displayCameraPermissionRationale
import com.miroro.inhome.core.models.views.ErrorDialog
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.membership.UpdatePaymentActivity
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment
import com.miroro.inhome.settings.bridge.BridgeWifiSettingsActivity
import com.miroro.inhome.settings.databinding.FragmentSettingsBinding
import com.miroro.inhome.settings.home.settingsAdapter
import analytics.AnalyticsEvent
import app.core.AdminQueueResultsConverter
import com.miroro.inhome.settings.home.SettingsAdapterViewModel
import app.core.markPermissionDenied
import com.miroro.inhome.core.models.ChatbotActivity
import app.cellmodel.Action2
import app.cellmodel.CellViewModel
import app.ui2.LoadState
import app.navigation.createIntent
import logging.Logger2
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.reflect.KClass

/**
 * The view model class and view binding are supplied to BaseViewModelFragment, which inflates
 * FragmentSettingsBinding and exposes viewModel, binding and disposeBag to the code below.
 */
class GenericSettingsFragment : BaseViewModelFragment<GenericSettingsViewModel, FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {
    override val viewModelClass: KClass<GenericSettingsViewModel> = GenericSettingsViewModel::class

    /**
     * Declared lateinit, so it must be assigned before a ZendeskUrl, Confirm or FennoNixManual
     * action arrives; otherwise Kotlin throws UninitializedPropertyAccessException on first use.
     */
    lateinit var tabManager: CustomTabManager
    /**
     * Read lazily from the arguments on first access. When it is null, onViewReady skips the whole
     * list setup but still wires the parent refresh, loading and error subscriptions.
     */
    private val category: SettingsCategory? by lazy { arguments?.getParcelable("arg_settings_category") }
    /**
     * Bundle.getBoolean returns false for a missing key, so the true fallback only applies when
     * the fragment has no arguments bundle at all.
     */
    private val canNavigateBack: Boolean by lazy { arguments?.getBoolean("arg_settings_can_go_back") ?: true }
    private val showNavigationBack: Boolean by lazy { arguments?.getBoolean("arg_settings_show_nav_back") ?: true }
    /**
     * As a BehaviorSubject it replays the latest LoadState to each new subscriber. onViewReady
     * feeds it from the view model's uiState and forwards it to the parent's loading relay.
     */
    val subject: Subject<LoadState> = BehaviorSubject.create()

    /**
     * Single dispatcher for taps from both the explicit and interactions streams of the list's
     * adapter view model. It also serves as the static entry point in the companion object.
     */
    private fun handleSettingsInteractions(t: CellViewModel) {
        val action = t.action

        // Variants not matched below fall through to the final else and are ignored.
        when (action) {
            is Action2.Navigation -> {
                // A Navigation action either opens an editable delivery question or asks the host
                // activity to show a nested category.
                when (val category = action.category) {
                    is SettingsCategory.Question -> {
                        // This cast requires the host to be a SettingsActivity. The same
                        // requirement holds in every branch that casts activity.
                        val hostActivity = activity as SettingsActivity
                        val question = category.question
                        val answer = category.answer
                        // Only these questions can be edited from the settings screen
                        val questionFragment: Fragment? = when (question) {
                            // The three object questions match by equality, and
                            // DeliveryOptInOptions matches by type. Any other question yields
                            // null, so the tap does nothing.
                            DeliveryQuestion.FridgeInformation,
                            DeliveryQuestion.GateOrCallBoxCodeInformation,
                            DeliveryQuestion.PetsInformation,
                            is DeliveryQuestion.DeliveryOptInOptions -> DeviceSetupFragment().apply {
                                // The keypad-location, keypad-code and lock-location branches
                                // build the same four arguments with the same keys, so a change to
                                // one should be mirrored in all four places.
                                arguments = Bundle().apply {
                                    putParcelable("question", question)
                                    putParcelable("answer", answer)
                                    putString("buttonLabel", "save")
                                    putBoolean("arg_in_settings", true)
                                }
                            }
                            else -> null
                        }
                        if (questionFragment != null) {
                            // Replaces top_container and adds a back-stack entry named "question",
                            // so Back returns to the list. The four animations are, in order:
                            // enter, exit, pop enter and pop exit.
                            hostActivity.supportFragmentManager.beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .setCustomAnimations(
                                            R.anim.enter_from_right,
                                            R.anim.stay_little_while,
                                            R.anim.enter_from_left,
                                            R.anim.exit_to_right
                                    )
                                    .addToBackStack("question")
                                    .replace(R.id.top_container, questionFragment)
                                    .commit()
                        }
                    }
                    else -> {
                        // The title is updated first, then the activity is asked to render the
                        // chosen category.
                        val hostActivity = activity as SettingsActivity
                        hostActivity.viewModel.updateTitle(category.title)
                        if (activity != null) {
                            (activity as SettingsActivity).showSettingsCategory(category)
                        }
                    }
                }
            }
            is Action2.ExternalUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
            is Action2.InternalWebviewUrl -> activity?.let {
                // Internal web URLs open in ChatbotActivity, tagged with the SETTINGS namespace.
                startActivity(ChatbotActivity.createIntent(it, action.url, NamespaceContext.SETTINGS))
            }
            is Action2.InAppUrl -> {
                // Navigate to update payment screen
                startActivityForResult(
                        context?.let {
                            // Request code 333 is the one onActivityResult checks to tell whether
                            // payment was updated or the screen was closed.
                            UpdatePaymentActivity.newIntent(it, action.context, action.url, NamespaceContext.SETTINGS)
                        }!!,
                        333
                )
            }
            // Dismiss needs no work here.
            Action2.Dismiss -> {
            }
            is Action2.KeypadLocation -> {
                if (activity != null) {
                    val hostActivity = activity as SettingsActivity
                    val lock = action.lock
                    // The screen event depends on the lock type: KeypadGarage locks report the
                    // garage keypad screen, and every other type reports the door screen.
                    if (lock.device_category == Lock.Category.KeypadGarage) {
                        hostActivity.viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.GarageKeypadScreenEvent)
                    } else {
                        hostActivity.viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.DoorScreenEvent)
                    }
                    // The question carries the keypad image and the shared help text resolved from
                    // resources.
                    val question = DeliveryQuestion.UpdateKeypadLocation(
                            R.drawable.ic_pic_keypad,
                            hostActivity.getText(R.string.doorLocationHelpsWalmart).toString()
                    )

                    // The lock's current location is passed as the prefilled answer, so the edit
                    // screen opens showing the stored value.
                    val answer = OnBoardingAnswer(lock.location, null)
                    val locationFragment = DeviceSetupFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("question", question)
                            putParcelable("answer", answer)
                            putString("buttonLabel", "save")
                            putBoolean("arg_in_settings", true)
                        }
                    }
                    // Pushed under the back-stack name "keypad_location", which a Navigate view
                    // event can later pop back to.
                    hostActivity.supportFragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .setCustomAnimations(
                                    R.anim.enter_from_right,
                                    R.anim.stay_little_while,
                                    R.anim.enter_from_left,
                                    R.anim.exit_to_right
                            )
                            .addToBackStack("keypad_location")
                            .replace(R.id.top_container, locationFragment)
                            .commit()
                }
            }
            is Action2.KeypadCode -> {
                if (activity != null) {
                    val hostActivity = activity as SettingsActivity
                    val lock = action.lock
                    hostActivity.viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.KeypadCodeScreenEvent)

                    val question = DeliveryQuestion.UpdateKeypadCode
                    // The lock's current keypad code is the prefilled answer for the code editor.
                    val answer = OnBoardingAnswer(lock.keypadCode, null)
                    val locationFragment = DeviceSetupFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("question", question)
                            putParcelable("answer", answer)
                            putString("buttonLabel", "save")
                            putBoolean("arg_in_settings", true)
                        }
                    }
                    hostActivity.supportFragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .setCustomAnimations(
                                    R.anim.enter_from_right,
                                    R.anim.stay_little_while,
                                    R.anim.enter_from_left,
                                    R.anim.exit_to_right
                            )
                            .addToBackStack("keypad_code")
                            .replace(R.id.top_container, locationFragment)
                            .commit()
                }
            }
            is Action2.Call -> {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                val i = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.number}"))
                viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.CallUsScreenEvent(NamespaceContext.SETTINGS))
                startActivity(i)
            }
            is Action2.Text -> {
                // ACTION_SENDTO with an smsto: URI limits the chooser to messaging apps.
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                smsIntent.data = Uri.parse("smsto:${action.number}")
                startActivity(smsIntent)
            }
            is Action2.Email -> activity?.let {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                // The mailto URI carries the recipient and a fixed subject line.
                emailIntent.data = Uri.parse("mailto:${action.recipient}?subject=Customer feedback")
                // The analytics event is tracked before the resolve check, so it is recorded even
                // when no email app is installed.
                viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.EmailScreenEvent(NamespaceContext.SETTINGS))
                // If no activity can handle the intent, nothing is started; this avoids
                // ActivityNotFoundException.
                if (emailIntent.resolveActivity(it.packageManager) != null) {
                    startActivity(emailIntent)
                }
            }
            is Action2.Finish -> {
                // The Finish action starts age verification by showing a confirmation dialog
                // before any camera work.
                val hostActivity = activity as SettingsActivity
                hostActivity.viewModel.updateTitle("VerificationScanner")
                viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.VerifyAgesScreenEvent)
                val dialog = MessageDialog.Builder(
                        "To verify your age, we\u2019ll need to scan your current driver\u2019s license or U.S. passport",
                        "Cancel"
                ).apply {
                    setActionLabel("Scan my ID")
                    // The primary action takes one of three paths. With permission already
                    // granted, the camera opens. If a rationale should be shown,
                    // displayCameraPermissionRationale runs. Otherwise the permission is requested
                    // through the registered launcher. The scan analytics event is tracked after
                    // whichever path runs.
                    setPrimaryActionWithDismiss({
                        activity?.let { fragmentActivity ->
                            if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                openCamera()
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                                displayCameraPermissionRationale()
                            } else {
                                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        }
                        viewModel.analyticsTracker.track(AnalyticsEvent.ModalEvent.BottomModalEvent(
                            "scan_id", NamespaceContext.SETTINGS, "scan"))
                    }, {
                        viewModel.analyticsTracker.track(AnalyticsEvent.ModalEvent.BottomModalEvent(
                            "scan_id", NamespaceContext.SETTINGS, "cancel"))
                    })
                }.build()
                activity?.let { dialog.show(it.supportFragmentManager, "get_scan_confirmation") }
            }
            is Action2.DeviceInformation -> {
                // Device details open as a DeviceInformationFragment shown as a dialog, tagged
                // with the lock id.
                val hostActivity = activity as SettingsActivity
                hostActivity.viewModel.updateTitle("DeviceInformation")
                activity?.let {
                    val userId = action.userId
                    val deviceId = action.lockId
                    val deviceCategory = action.deviceCategory
                    DeviceInformationFragment().also {
                        it.arguments = Bundle().apply {
                            putString("arg_user_id", userId)
                            putString("arg_device_id", deviceId)
                            putString("arg_title", action.title)
                            putParcelable("arg_device_category", deviceCategory)
                        }
                    }.show(it.supportFragmentManager, action.lockId)
                }
                // Tracked even if the activity is gone and no dialog was shown.
                viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.DeviceDetailsScreenEvent)
            }
            is Action2.LockLocation -> {
                if (activity != null) {
                    val hostActivity = activity as SettingsActivity
                    val lock = action.lock
                    // The title is set before the lock-location editor is pushed.
                    hostActivity.viewModel.updateTitle("LockLocation")
                    // The image depends on the device category: FennoNix, LevelLock, or a
                    // generic lock for everything else. All three use the same help text.
                    val question = when {
                        lock.device_category == Lock.Category.FennoNix -> DeliveryQuestion.UpdateFennoNixLocation(
                                R.drawable.ic_pic_fennonix,
                                hostActivity.getText(R.string.doorLocationHelpsWalmart).toString()
                        )
                        lock.device_category == Lock.Category.LevelLock -> DeliveryQuestion.UpdateLockLocation(
                                R.drawable.ic_level_prod_image,
                                hostActivity.getText(R.string.doorLocationHelpsWalmart).toString()
                        )
                        else -> DeliveryQuestion.UpdateLockLocation(
                                R.drawable.ic_lock,
                                hostActivity.getText(R.string.doorLocationHelpsWalmart).toString()
                        )
                    }

                    // As with the keypad location, the stored lock location is prefilled.
                    val answer = OnBoardingAnswer(lock.location, null)
                    val locationFragment = DeviceSetupFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("question", question)
                            putParcelable("answer", answer)
                            putString("buttonLabel", "save")
                            putBoolean("arg_in_settings", true)
                        }
                    }
                    // Uses the back-stack name "lock_location"; the transaction mirrors the other
                    // DeviceSetupFragment pushes.
                    hostActivity.supportFragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .setCustomAnimations(
                                    R.anim.enter_from_right,
                                    R.anim.stay_little_while,
                                    R.anim.enter_from_left,
                                    R.anim.exit_to_right
                            )
                            .addToBackStack("lock_location")
                            .replace(R.id.top_container, locationFragment)
                            .commit()
                }
                // Recorded whether or not the activity was present.
                viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.DeviceLocationScreenEvent)
            }
            is Action2.SubscribeToDeliveryPush -> activity?.applicationContext?.let { context ->
                with(viewModel) {
                    // Toggles the current state. For example, if delivery push is enabled now,
                    // enableNotifications becomes false, false is stored, and this device's id is
                    // removed from the user's attribute array.
                    val enableNotifications = !brazePushSubscriptionManager.isDeliveryPushEnabled()
                    Logger2.logger.debug("braze: delivery push $enableNotifications")
                    val brazeInstance = Appboy.getInstance(context)
                    // The local preference and the analytics event are updated before the Appboy
                    // user, so they change even when currentUser is null and the attribute update
                    // is skipped.
                    brazePushSubscriptionManager.putBoolean("delivery_push", enableNotifications)
                    analyticsTracker.track(AnalyticsEvent.ActionEvent.PushPreferenceChangeActionEvent("delivery", enableNotifications))
                    if (enableNotifications) {
                        // The device id is added to the custom attribute array, so the array lists
                        // every device with delivery push on.
                        brazeInstance.currentUser?.addToCustomAttributeArray("delivery_push_enabled_devices", brazeInstance.deviceId)
                    } else {
                        brazeInstance.currentUser?.removeFromCustomAttributeArray("delivery_push_enabled_devices", brazeInstance.deviceId)
                    }
                }
            }
            is Action2.Home -> {
                // Tracks the event, then opens the bridge Wi-Fi settings screen.
                viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.SettingsTabBarScreenEvent)
                activity?.let { startActivity(Intent(it, BridgeWifiSettingsActivity::class.java)) }
            }
            is Action2.ZendeskUrl -> {
                activity?.let {
                    // Opens the URL through tabManager, so that field must be set by this point.
                    tabManager.openUrl(it, Uri.parse(action.url))
                }
            }
            is Action2.Confirm -> {
                activity?.let {
                    // Opens a fixed product page through tabManager.
                    tabManager.openUrl(it, Uri.parse("https://evmeto.co/products/lock"))
                }
            }
            is Action2.FennoNixManual -> {
                activity?.let {
                    tabManager.openUrl(it, Uri.parse(action.url))
                }
            }
            is Action2.UnlinkDevice -> {
                // Tracked before the confirmation dialog is shown, so a cancelled unlink still
                // counts as a screen view.
                viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.UnlinkDeviceScreenEvent)
                activity?.let {
                    val dialog = MessageDialog.Builder(
                            "Are you sure? If you unlink this device, InHome orders will arrive at your doorstep.",
                            "Unlink this device"
                    ).apply {
                        // The action label here is the cancel choice, and the dialog's second
                        // constructor argument is the unlink choice.
                        setActionLabel("Never mind, cancel")
                    }.build()

                    // The dialog's outcome goes to SettingsDialogListener, which receives the
                    // dialog, this fragment and the unlink action.
                    dialog.dismissListener = SettingsDialogListener(dialog, this@GenericSettingsFragment, action)
                    dialog.show(it.supportFragmentManager, "unlink_device")
                }
            }
            is Action2.OpenHomeAccess -> {
                viewModel.analyticsTracker
                AnalyticsEvent.ActionEvent.OpenHomeAccessActionEvent(null, true)
                throw NullPointerException()
            }
            is Action2.LaunchInstallation -> {
                viewModel.analyticsTracker
                throw NullPointerException()
            }
            // The settings home's own actions are handled there.
            else -> Unit
        }
    }

    /**
     * Called with the result of the launcher request. A grant opens the camera. A denial is
     * recorded first, then checked to choose between two dialogs.
     */
    fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted)
            openCamera()
        else {
            // The denial is marked before the permanent-denial check that follows.
            context?.markPermissionDenied(Manifest.permission.CAMERA)
            if (activity?.isPermissionPermanentlyDenied(Manifest.permission.CAMERA) == true) {
                // When the denial is permanent, the system will not prompt again, so the dialog's
                // action sends the user to this app's system details screen instead.
                showPermissionDialog(R.string.camera_settings, R.string.no_camera_permission_settings_profile) {
                    val i = Intent()
                    i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A "package" URI with this app's package name tells the settings screen which
                    // app to show.
                    i.data = Uri.fromParts("package", context?.packageName, null)
                    startActivity(i)
                }
            } else {
                // When the denial is not permanent, the dialog's action simply asks again through
                // the same launcher.
                showPermissionDialog(R.string.give_permission, R.string.no_camera_permission_profile) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so it runs during fragment construction, before the
     * fragment is created, as registerForActivityResult requires. Lambdas above that reference it
     * only run later.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onCameraPermissionResult(isGranted) }

    /**
     * Wires the list, toolbar and all Rx subscriptions. Everything is added to disposeBag, so it
     * is released with the fragment's own lifecycle handling.
     */
    override fun onViewReady() {
        // Category-dependent setup runs only when a category was supplied in the arguments.
        category?.let {
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            (activity as AppCompatActivity).supportActionBar?.title = ""
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(canNavigateBack || showNavigationBack)
            // The screen name combines the SETTINGS namespace value and the category title,
            // separated by " - ".
            viewModel.analyticsTracker.trackScreen("${NamespaceContext.SETTINGS.value} - ${it.title}")
            binding.logo.imageTintList = null
            binding.toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTheme)

            // The toolbar's navigation tap is forwarded to the activity's back handling.
            binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

            // A new adapter view model is created for each view. Its explicit and interactions
            // streams both feed handleSettingsInteractions.
            val settingsViewModel = SettingsAdapterViewModel()
            val adapter = settingsViewModel.settingsAdapter()
            binding.list.adapter = adapter
            binding.list.layoutManager = LinearLayoutManager(context)

            settingsViewModel.explicit.subscribe(::handleSettingsInteractions)
                    .addToBag(disposeBag)

            settingsViewModel.interactions.applyIoMainObservable().subscribe(::handleSettingsInteractions).addToBag(disposeBag)
            // Each emitted entry list replaces the adapter's list with submitList. Errors are only
            // logged, and after an error or completion no more updates arrive.
            viewModel.settingEntries.applyIoMainObservable().subscribeBy(
                    onError = { Logger2.logger.error(it) },
                    onComplete = { Logger2.logger.debug("settingsmenuprovider completed") },
                    onNext = { adapter.submitList(it) }

            ).addToBag(disposeBag)
            // DispatchConsumer4 kind 3: the view model's events with this list's adapter view model.
            viewModel.events.applyIoMainObservable().subscribe { event ->
                when (event) {
                    // Dismiss opens the splash deep link using the application context, then
                    // finishes the host activity.
                    GenericSettingsViewModel.ViewEvent.Dismiss -> activity?.also { client ->
                        startActivity("app.example/splash".createIntent(client.applicationContext))
                        client.finish()
                    }
                    is GenericSettingsViewModel.ViewEvent.Navigate -> (activity as SettingsActivity).supportFragmentManager.popBackStack(event.screen, 0)
                    is GenericSettingsViewModel.ViewEvent.Refresh -> (activity as SettingsActivity).refreshContent.accept(true)
                    is GenericSettingsViewModel.ViewEvent.Back -> activity?.onBackPressed()
                }
            }.addToBag(disposeBag)

            // The category is handed to the view model after the subscriptions above are in place.
            viewModel.settingsCategory.accept(it)
            // uiState is mirrored into subject, which is forwarded to the parent's loading relay
            // below.
            viewModel.uiState.applyIoMainObservable().bindTo(subject).addToBag(disposeBag)
            // Navigation requests from the view model are dispatched to the adapter view model's
            // callbacks.
            viewModel.navigateTo.applyIoMainObservable().subscribe { settingsViewModel.dispatchCallbacks(it) }.addToBag(disposeBag)
        }

        (activity as SettingsActivity).let { parent ->
            parent.refreshContent.subscribe {
                // Every parent refresh becomes a refresh signal for this view model, whether or
                // not a category was set.
                viewModel.refreshSignal.accept(Unit)
            }.addToBag(disposeBag)
            // Loading state reaches the parent through subject, whose BehaviorSubject replay gives
            // the parent the latest value at once.
            subject.bindTo(parent.loading).addToBag(disposeBag)
            viewModel.errorMessages.applyIoMainObservable().subscribeBy(
                    onNext = { message ->
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            // One dialog per distinct message
                            val tag = message.hashCode().toString()
                            if (null == fragmentManager.findFragmentByTag(tag)) {
                                MessageDialog.Builder(message, "Ok")
                                        .build()
                                        .apply {
                                            // Each error dialog gets a DismissListener that holds
                                            // the dialog.
                                            dismissListener = DismissListener(this)
                                            show(fragmentManager, tag)
                                        }
                            }
                        }
                    }
            ).addToBag(disposeBag)
        }
    }

    /**
     * Starts the camera activity for age verification, or shows an error dialog when the licence
     * flag is false.
     */
    private fun openCamera() {
        // When AdminQueueResultsConverter.isLicenceValid is false, an error dialog is shown and the
        // camera screen is never started.
        if (!AdminQueueResultsConverter.isLicenceValid) {
            activity?.let { ErrorDialog().show(it.supportFragmentManager, "MicroblinkError") }
        } else {
            activity?.let {
                // The extra marks the camera launch as coming from settings age verification.
                it.startActivity(Intent(it, CameraViewActivity::class.java).also {
                    it.putExtra("settings_age_verification",true)})
                // The host activity finishes after the camera starts, so Back from the camera does
                // not return to this settings screen.
                it.finish()
            }
        }
    }

    /**
     * Builds a camera-permission dialog with a Cancel choice, a message, an action label and the
     * given action. It reuses the "get_scan_confirmation" tag used by the age-verification dialog.
     */
    private fun showPermissionDialog(@StringRes actionLabelResId: Int, @StringRes permissionMsgResId: Int, createEventAction: () -> Unit) {
        MessageDialog.Builder(
                resources.getString(R.string.camera_permission),
                "Cancel"
        ).apply {
            this.message = resources.getString(permissionMsgResId)
            actionLabel = resources.getString(actionLabelResId)
            setPrimaryAction { createEventAction() }
        }.build()
                .apply {
                    this@GenericSettingsFragment.activity?.let { this.show(it.supportFragmentManager, "get_scan_confirmation") }
                }
    }

    /**
     * Only request code 333, the payment screen started from an InAppUrl action, is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 333) {
            // isUpdate is true only when contextTitle equals "Update Payment". Null data makes it
            // false, which selects the reactivation events.
            val isUpdate = data?.getStringExtra("contextTitle") == "Update Payment"
            var source = if (data != null) {
                data?.getParcelableExtra<NamespaceContext>("source")
            } else { null }
            val webURL = if (data != null) { data?.getStringExtra("webURL") } else  { null }

            if (resultCode == Activity.RESULT_OK) {
                // For example, RESULT_OK with contextTitle "Update Payment" and no source yields
                // UpdatePaymentSucceedActionEvent(APP, webURL). The event is queued in
                // membershipUpdatesPending rather than tracked directly.
                val membershipUpdateEvent = if(isUpdate) {AnalyticsEvent.ActionEvent.UpdatePaymentSucceedActionEvent(source ?: NamespaceContext.APP, webURL)}
                    else {AnalyticsEvent.ActionEvent.ReactivationSucceedActionEvent(source ?: NamespaceContext.APP, webURL)}
                viewModel.membershipUpdatesPending.accept(membershipUpdateEvent)
            } else {
                // A cancelled or failed result is tracked at once as a close event, with source
                // falling back to APP.
                if (isUpdate) {
                    viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.UpdatePaymentCloseActionEvent(source ?: NamespaceContext.APP, webURL))
                } else {
                    viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.MembershipReactivationCloseActionEvent(source ?: NamespaceContext.APP, webURL))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles request code 101 with the same grant and denial logic as onCameraPermissionResult.
     * An empty grantResults array, as when the request is interrupted, is treated as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            101 -> {
                activity?.let { activity ->
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openCamera()
                    } else {
                        activity.markPermissionDenied(Manifest.permission.CAMERA)
                        if (activity.isPermissionPermanentlyDenied(Manifest.permission.CAMERA)) {
                            showPermissionDialog(R.string.camera_settings, R.string.no_camera_permission_settings_profile) {
                                val i = Intent()
                                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                i.data = Uri.fromParts("package", context?.packageName, null)
                                startActivity(i)
                            }
                        } else {
                            showPermissionDialog(R.string.give_permission, R.string.no_camera_permission_profile) {
                                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The static entry lets outside code route a cell to this fragment's private dispatcher.
     */
    companion object {
        private const val defaultCode = 0

        /** An interaction's step, as the merged ActionConsumer 16 calls it. */
        @JvmStatic
        fun handleSettingsInteractions(fragment: GenericSettingsFragment, cell: CellViewModel) = fragment.handleSettingsInteractions(cell)
    }

    /**
     * Each resume logs the category title and sends a refresh signal, so the list reloads after
     * returning from pushed editors or other activities.
     */
    override fun onResume() {
        super.onResume()

        category?.let { value ->
            Logger2.logger.debug("Resumed : ${value.title}")
        }
        viewModel.refreshSignal.accept(Unit)
    }
}
