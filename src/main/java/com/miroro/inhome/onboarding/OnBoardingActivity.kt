/*
 * Runs the onboarding flow. It reads the launching intent's "arg_context" extra and its deep-link
 * data, sets the installation type and screen mode, then maps each OnBoardingStep from the view
 * model to a fragment placed in rootContainer. The public methods called by the hosted screens
 * (loadNextQuestion, loadPreviousStep, onUserDeviceSelection, genieDoorRetrieved,
 * installationCompleted) each await a Result from the view model: Success goes to showStep and
 * Error to an ErrorDialog. All flow state lives in the view model: steps, stepIndex, stepMode,
 * isProcessing and deviceSelectionContext. The activity rewrites steps and stepIndex directly, and
 * isProcessing decides what onNewIntent does.
 */
package com.miroro.inhome.onboarding

import android.content.Intent
import android.net.Uri
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.OnBoardingVia
import com.miroro.inhome.core.models.common.hideLoading as hideLoadingDialog
import com.miroro.inhome.core.models.common.openContactUs
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.common.showHelp
import com.miroro.inhome.schedule.InstallationAppointmentActivity
import com.miroro.inhome.core.models.common.showLoading as showLoadingDialog
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable as applySchedulers
import com.miroro.inhome.core.models.views.ErrorDialog
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.DoorsList
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.onboarding.databinding.ActivityOnBoardingBinding
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment
import com.miroro.inhome.onboarding.fennonix.FennoNixPairingFragment
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment
import com.miroro.inhome.onboarding.fennonix.OnBoardingFennoNix
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationFragment
import shared.toApiError
import analytics.AnalyticsEvent
import extensions.clean
import selection.toOnBoardingVia
import deeplink.toDeepLinkIntent
import homebase.HomebaseCodeResult
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.LoadState
import logging.Logger
import event.DeliveryEvent as Option
import app.prefs.Result2 as Result
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import onboarding.OnboardingQuestion
import steps.ScreenTransition

class OnBoardingActivity : BaseActivity<OnBoardingViewModel, ActivityOnBoardingBinding>() {

    override val viewModelClass: KClass<OnBoardingViewModel> = OnBoardingViewModel::class

    override var bindingInflater: (LayoutInflater) -> ActivityOnBoardingBinding = ActivityOnBoardingBinding::inflate

    override fun setupViews() {
        lifecycleScope.launch {
            // The id from showTimedLoading is handed to runDelayedMillis on each of the three
            // exits of this coroutine: the homebase-code return, the level_activation return and
            // the normal end.
            val id = showTimedLoading("")
            // check home base code
            if (checkHomebaseCode(intent)) {
                runDelayedMillis(id)
                return@launch
            }
            // check flow to trigger
            val flow = intent.getStringExtra("arg_context")
            // A homebase deep link is checked first, so a "code" query parameter wins over any
            // "arg_context" value. "myq" and "homebase" clean the selection context before setting
            // the type. "grocery_box" only overwrites the type, so the rest of the context
            // survives.
            if (flow == "myq") {
                viewModel.deviceSelectionContext.clean()
                viewModel.deviceSelectionContext.installationType =
                    InstallationType.FirstInstallation
            }
            if (flow == "homebase") {
                viewModel.deviceSelectionContext.clean()
                viewModel.deviceSelectionContext.installationType =
                    InstallationType.LocationOnlyInstallation()
            }
            if (flow == "grocery_box") {
                viewModel.deviceSelectionContext.installationType =
                    InstallationType.BareInstallation
            }
            // Only these three values change stepMode. Any other flow, including null, leaves the
            // mode the view model already holds. For example, "myq" sets FirstInstallation but no
            // mode.
            when (flow) {
                "customer_level_flow" -> {
                    viewModel.setStepMode(OnBoardingViewModel.ScreenMode.DefaultMode)
                }
                "installer_flow" -> {
                    viewModel.setStepMode(OnBoardingViewModel.ScreenMode.EditMode)
                }
                "existing_lock_level_flow" -> {
                    viewModel.setStepMode(OnBoardingViewModel.ScreenMode.ReviewMode)
                    // ReviewMode together with a LocationInstallation that has an empty location
                    // means a later OnboardedStep resolves to OnBoardingLevelCompletionFragment in
                    // showStep.
                    viewModel.deviceSelectionContext.installationType = InstallationType.LocationInstallation(
                        location = ""
                    )
                }
            }
            // level_activation skips loadOnBoardingSteps entirely. It validates the level lock and
            // jumps to the completion screen, so steps and stepIndex stay as the view model
            // already holds them.
            if (flow == "level_activation") {
                viewModel.validateLevelLock()
                goCompletionScreenLockFlow()
                runDelayedMillis(id)
                return@launch
            }

            // The Success item is untyped here and must be an OnBoardingStep, or the cast throws.
            // The first screen is shown with no animation.
            when (val steps = viewModel.loadOnBoardingSteps()) {
                is Result.Success ->
                    showStep(steps.item as OnBoardingViewModel.OnBoardingStep, ScreenTransition.None)
                is Result.Error -> {
                    // On failure no fragment is placed by this method; only the error dialog
                    // appears, carrying the exception message as its body.
                    Logger.error(steps.error)
                    val dialog = ErrorDialog().apply {
                        arguments = Bundle().apply {
                            putString("arg_error_body", steps.error.message)
                        }
                    }
                    dialog.show(supportFragmentManager, "lockCreationError")
                }
            }
            runDelayedMillis(id)
        }
    }

    // region ---- GENERAL METHODS ----

    private fun showStep(step: OnBoardingViewModel.OnBoardingStep, transition: ScreenTransition) {
        // via is computed once from the selection context and is read only by the
        // PartnerAssignedStep branch below.
        val via = viewModel.deviceSelectionContext.toOnBoardingVia()
        when (step) {
            is OnBoardingViewModel.OnBoardingStep.StepItem -> {
                val questionStep = step.step
                // stepIndex is found by class, not equality, so a data step such as
                // PartnerAssignedStep(x) matches the first step of that class whatever its
                // partner. Example: steps [StartStep, PartnerSelectedStep(a),
                // PartnerAssignedStep(b)] shown with PartnerAssignedStep(c) gives stepIndex 2. If
                // no step of that class is in steps, first throws NoSuchElementException.
                viewModel.stepIndex =
                    viewModel.steps.indexOf(viewModel.steps.first { it::class == questionStep::class })
                // An exhaustive expression: object steps are matched by equality and data-carrying
                // ones by type. Each branch creates a new fragment instance.
                val fragment = when (questionStep) {
                    OnboardingQuestion.StartStep -> OnBoardingWelcome()
                    OnboardingQuestion.CompleteStep -> QrCodeFragment()
                    OnboardingQuestion.SkipStep -> HomebaseAuthFragment()
                    OnboardingQuestion.CancelStep -> {
                        // The three OnBoardingFennoNix screens share one fragment class and differ
                        // only in the screen type given to newInstance.
                        OnBoardingFennoNix.newInstance(OnBoardingFennoNix.FennoNixScreenType.StartScreen)
                    }
                    OnboardingQuestion.IdleStep -> {
                        OnBoardingFennoNix.newInstance(OnBoardingFennoNix.FennoNixScreenType.BatteriesScreen)
                    }
                    OnboardingQuestion.DoneStep -> {
                        OnBoardingFennoNix.newInstance(OnBoardingFennoNix.FennoNixScreenType.QRDescriptionScreen)
                    }
                    OnboardingQuestion.LoadingStep -> {
                        // Level installation screens get their screen type as a parcelable under
                        // "screen_type". Only StartInstallation and LinkToLevelApp are used here.
                        OnBoardingInstallationLevel().apply {
                            arguments = Bundle().apply {
                                putParcelable("screen_type", OnBoardingInstallationLevel.LevelInstallationScreenType.StartInstallation)
                            }
                        }
                    }

                    OnboardingQuestion.ErrorStep -> {
                        OnBoardingInstallationLevel().apply {
                            arguments = Bundle().apply {
                                putParcelable("screen_type", OnBoardingInstallationLevel.LevelInstallationScreenType.LinkToLevelApp)
                            }
                        }
                    }

                    is OnboardingQuestion.PartnerSelectedStep -> PartnerAuthenticationFragment()
                    OnboardingQuestion.PendingStep -> FennoNixScannerFragment()
                    OnboardingQuestion.UnknownStep -> FennoNixPairingFragment()
                    OnboardingQuestion.PausedStep -> OnBoardingMyQCompletionFragment()
                    OnboardingQuestion.ClosedStep -> OnBoardingPayWallFragment()
                    is OnboardingQuestion.PartnerAssignedStep -> {
                        // Because this when is an expression with no else, it compiles only while
                        // OnBoardingVia has just these two cases. A new value must get a branch
                        // here.
                        when (via) {
                            OnBoardingVia.DeviceSelection -> TroubleConnectingFragment()
                            OnBoardingVia.StartInstallation -> TroubleInstallationFragment()
                        }
                    }
                    is OnboardingQuestion.AnsweredQuestion -> DeviceSetupFragment.createFromQuestionState(questionStep)
                }
                // Every StepItem branch ends in this one replacement, using the caller's
                // transition.
                replaceFragment(fragment, transition)
            }
            is OnBoardingViewModel.OnBoardingStep.OnboardedStep -> {
                // The completion screen is chosen from the installation type, not from the step.
                // LocationInstallation gives the level completion screen with empty arguments, and
                // LocationOnlyInstallation gives HomebaseAuthFragment. Every other type gives
                // OnBoardingCompletionFragment, built from the step's profile first name and lock.
                val fragment = when (viewModel.deviceSelectionContext.installationType) {
                    is InstallationType.LocationInstallation -> {
                        OnBoardingLevelCompletionFragment().apply { arguments = Bundle() }
                    }
                    is InstallationType.LocationOnlyInstallation -> {
                        HomebaseAuthFragment()
                    }
                    else -> {
                        OnBoardingCompletionFragment.newInstance(
                            firstName = step.profile.first_name,
                            lock = step.lock
                        )
                    }
                }
                replaceFragment(fragment, transition)
            }
            is OnBoardingViewModel.OnBoardingStep.StepError -> {
                // The fallback text goes only to analytics. showError receives the raw message,
                // which may be null.
                val errorMessage = step.error.message ?: "on-boarding found error"
                viewModel.analyticsTracker.track(
                    AnalyticsEvent.ActionEvent.OnboardingCompletionFailActionEvent(errorMessage)
                )
                Logger.error(step.error)
                showError(step.error, step.error.message)
            }
            // StartStep only shows a toast and leaves the current fragment in place. onBackPressed
            // handles a previous StartStep separately by deferring to the system back.
            OnBoardingViewModel.OnBoardingStep.StartStep -> {
                Toast.makeText(this, "on-boarding start", Toast.LENGTH_SHORT).show()
            }
            OnBoardingViewModel.OnBoardingStep.UnknownStep -> Unit
            // LastStep starts lock creation. The loading id is taken on the calling thread before
            // the work moves to Dispatchers.Default.
            OnBoardingViewModel.OnBoardingStep.LastStep -> {
                val id = showTimedLoading("")
                lifecycleScope.launch(Dispatchers.Default) {
                    // Lock creation runs on Dispatchers.Default. Both result paths switch to Main
                    // before touching fragments.
                    when (val lockResponse = viewModel.createOrUpdateLock()) {
                        is Result.Success -> {
                            // The lock result is fed back into showStep with a forward transition,
                            // so it goes through the same step mapping as any other step.
                            launch(Dispatchers.Main) {
                                runDelayedMillis(id)
                                showStep(
                                    lockResponse.item as OnBoardingViewModel.OnBoardingStep,
                                    ScreenTransition.Forward
                                )
                            }
                        }
                        is Result.Error -> {
                            launch(Dispatchers.Main) {
                                runDelayedMillis(id)
                                // The body is the first message of the parsed API error. It is
                                // null when the error does not parse or has no entries, and that
                                // null is stored as the dialog body.
                                val apiError = lockResponse.error.toApiError()
                                val message = apiError?.errors?.firstOrNull()?.message
                                Logger.error(lockResponse.error)
                                val dialog = ErrorDialog().apply {
                                    arguments = Bundle().apply {
                                        putString("arg_error_body", message)
                                    }
                                }
                                dialog.show(supportFragmentManager, "lockCreationError")
                            }
                        }
                    }
                }
            }
        }
    }

    // ---- region GENIE SETUP  ----

    fun genieDoorRetrieved(doors: DoorsList) {
        // The door count picks the next step. Zero doors leads to the Genie trouble screen, one
        // door is selected automatically, and more than one shows the door picker. doorsCache is
        // written in every case, including zero.
        lifecycleScope.launch {
            viewModel.deviceSelectionContext.doorsCache = doors.doors
            val nextStep = when (doors.doors.size) {
                0 -> {
                    // no door found: fall back to the trouble screen for the partner
                    val genie = Partner.Genie
                    // The steps after the current one are dropped and a Genie PartnerAssignedStep
                    // is appended. Example: 5 steps with stepIndex 2 become subList(0, 3) plus
                    // one, so 4 steps. showStep then sets stepIndex to 3 unless an earlier
                    // PartnerAssignedStep exists.
                    viewModel.steps = viewModel.steps.subList(0, viewModel.stepIndex + 1) +
                        listOf(OnboardingQuestion.PartnerAssignedStep(genie))
                    Result.Success(
                        OnBoardingViewModel.OnBoardingStep.StepItem(OnboardingQuestion.PartnerAssignedStep(genie))
                    )
                }
                1 -> {
                    // With exactly one door, firstOrNull is never null here. The door is wrapped
                    // in Option and stored as the selection before the flow continues to delivery
                    // preferences.
                    viewModel.deviceSelectionContext.selectedDoor = Option(doors.doors.firstOrNull())
                    viewModel.continueToDeliveryPref()
                }
                else -> viewModel.showSelectDoor(doors.doors)
            }
            when (nextStep) {
                is Result.Success ->
                    showStep(nextStep.item as OnBoardingViewModel.OnBoardingStep, ScreenTransition.Forward)
                is Result.Error -> {
                    Logger.error(nextStep.error)
                    val dialog = ErrorDialog().apply {
                        arguments = Bundle().apply {
                            putString("arg_error_body", nextStep.error.message)
                        }
                    }
                    dialog.show(supportFragmentManager, "lockCreationError")
                }
            }
        }
    }

    // ---- endregion GENIE SETUP ----

    fun loadNextQuestion() {
        lifecycleScope.launch {
            val id = showTimedLoading("")
            // The loading id is released before the step is shown on success and before the dialog
            // on error.
            when (val newState = viewModel.loadNextStepV2()) {
                is Result.Success -> {
                    runDelayedMillis(id)
                    Logger.with("new_o_flow").debug(newState.toString())
                    // The analytics event is sent after the new screen is placed. It is skipped
                    // when stepName returns an empty string.
                    launch(Dispatchers.Main) {
                        showStep(
                            newState.item as OnBoardingViewModel.OnBoardingStep,
                            ScreenTransition.Forward
                        )
                        // The namespace comes from the "arg_in_settings" extra. When the extra is
                        // missing it defaults to false, which selects the onboarding namespace.
                        val inSettings = intent.getBooleanExtra("arg_in_settings", false)
                        val ctx = if (inSettings)
                            NamespaceContext.SETTINGS.instance
                        else
                            NamespaceContext.ONBOARDING.instance
                        val stateName = viewModel.stepName(newState.item as OnBoardingViewModel.OnBoardingStep)
                        if (stateName.isNotEmpty())
                            viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.NextScreenEvent(ctx, stateName))
                    }
                }
                is Result.Error -> {
                    runDelayedMillis(id)
                    Logger.error(newState.error)
                    val dialog = ErrorDialog().apply {
                        arguments = Bundle().apply {
                            putString("arg_error_body", newState.error.message)
                        }
                    }
                    dialog.show(supportFragmentManager, "stepError")
                }
            }
        }
    }

    /**
     * Swaps the whole rootContainer with one fragment. The fragment's class name is its tag, so
     * each screen class has a single tag to look up.
     */
    fun replaceFragment(fragment: Fragment, transition: ScreenTransition) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        when (transition) {
            // setCustomAnimations takes enter, exit, popEnter and popExit. Back mirrors Forward,
            // so the new screen slides in from the left instead of the right.
            ScreenTransition.Back -> transaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
            ScreenTransition.Forward -> transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            ScreenTransition.None -> {
                // nothing to do
            }
        }

        transaction.replace(R.id.rootContainer, fragment, fragment.javaClass.name)
        // commit throws once the state has been saved, for example after onSaveInstanceState. In
        // that case the transaction is committed allowing state loss, and it may be lost if the
        // activity is later restored.
        if (fragmentManager.isStateSaved) transaction.commitAllowingStateLoss()
        else transaction.commit()
    }

    /**
     * Loads the previous step and shows it on the main thread.
     */
    fun loadPreviousStep() {
        // getPreviousStep runs off the main thread here, while onBackPressed calls it on the
        // lifecycle scope's main dispatcher.
        lifecycleScope.launch(Dispatchers.Default) {
            val state = viewModel.getPreviousStep()
            launch(Dispatchers.Main) {
                showStep(state, ScreenTransition.Back)
            }
        }
    }

    fun onUserDeviceSelection(entryDevice: EntryDeviceType) {
        lifecycleScope.launch {
            // The chosen entry device is passed to the view model, which returns the next step for
            // that device.
            when (val nextStep = viewModel.updateSteps(entryDevice)) {
                is Result.Success ->
                    showStep(nextStep.item as OnBoardingViewModel.OnBoardingStep, ScreenTransition.Forward)
                is Result.Error -> {
                    Logger.error(nextStep.error)
                    val dialog = ErrorDialog().apply {
                        arguments = Bundle().apply {
                            putString("arg_error_body", nextStep.error.message)
                        }
                    }
                    dialog.show(supportFragmentManager, "deviceSelectionError")
                }
            }
        }
    }

    /**
     * color is a color resource id resolved through getColor. Light status bars here mean dark
     * icons; resetStatusBarColor differs from this only by turning that flag off.
     */
    fun setStatusBarColor2(color: Int) {
        window.statusBarColor = getColor(color)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
    }

    fun displayHelp() = showHelp()

    /** The pro-installation scheduling page. */
    fun scheduleInstallation() {
        // The two extras are fixed strings passed to the scheduling activity, and the title is a
        // localized resource.
        startActivity(Intent(this, InstallationAppointmentActivity::class.java).apply {
            putExtra("context", "Installation")
            putExtra("contextTitle", getString(R.string.schedule_installation))
        })
    }

    /** The hub's sign-in page, from the onboarding API, in the browser. */
    fun navigateToHomebase() {
        lifecycleScope.launch {
            // The partner URL request needs the profile id. Its result is observed on the
            // schedulers set by applySchedulers, and the subscription is added to disposeBag.
            val profile = viewModel.userStore.getUserProfile(false)
            viewModel.onBoardingService.getPartnerUrl(profile.id, Partner.Homebase).applySchedulers()
                .subscribeBy(onError = { showError(it) }, onNext = { authUrl ->
                    // The hub's page sends its sign-in back to the app's redirect address (the
                    // merged ClickDispatcher's hub branch), in a Custom Tab over the app.
                    val separator = if (Uri.parse(authUrl).queryParameterNames.isNotEmpty()) "&" else "?"
                    CustomTabManager().openUrl(this@OnBoardingActivity,
                        Uri.parse("$authUrl${separator}redirect_uri=inhome://redirect"))
                })
                .addToBag(disposeBag)
        }
    }

    fun showNoHomebaseBottomSheet() {
        // The dialog is shown under the tag NoHomebaseBottomSheet.NO_HOMEBASE_REQUEST. It has a
        // single "Close" label and no action handlers.
        MessageDialog.Builder(getString(R.string.homebase_connect_error), "Close").build()
            .show(supportFragmentManager, NoHomebaseBottomSheet.NO_HOMEBASE_REQUEST)
    }

    /** The user went to the partner-lock app; the next onboarding intent continues the level flow. */
    fun setTriggered() {
        // While this flag is true, onNewIntent runs continueOnBoardingLevelFlowAfterSync instead
        // of going straight to the completion screen.
        viewModel.isProcessing = true
    }

    /** The box's QR scanner opened: the app's own status bar again, as after the paywall. */
    fun onScannerOpened() = resetStatusBarColor()

    fun resetStatusBarColor() {
        // A fixed blue status bar with light icons (light-status-bars false). Navigation bar icons
        // stay dark.
        window.statusBarColor = getColor(R.color.living_design_blue_100)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = true
    }

    /**
     * Toggles the view model's processing flag.
     */
    fun toggleFlag() {
        // continueOnBoardingLevelFlowAfterSync calls this only after setTriggered has set the
        // flag, so it resets the flag to false. A later intent then goes straight to the
        // completion screen.
        viewModel.isProcessing = !viewModel.isProcessing
    }

    fun showHomebaseConnectError() {
        // Only one connect-error dialog is shown at a time. A second call while it is showing does
        // nothing.
        if (supportFragmentManager.findFragmentByTag("HomebaseConnectError") != null) return

        val messageText = getString(R.string.homebase_connect_error)
        val builder = MessageDialog.Builder(messageText, "Close")
        // The first handler dismisses the dialog it receives; the second takes no dialog. Both
        // close the activity only for ThirdInstallation, so any other installation type leaves the
        // user on the current screen.
        builder.setPrimaryActionWithDismiss({
            it.dismiss()
            if (viewModel.deviceSelectionContext.installationType == InstallationType.ThirdInstallation) {
                finish()
            }
        }, {
            if (viewModel.deviceSelectionContext.installationType == InstallationType.ThirdInstallation) {
                finish()
            }
        })
        val dialog = builder.build()

        dialog.show(supportFragmentManager, "HomebaseConnectError")
    }

    override fun onBackPressed() {
        lifecycleScope.launch {

            // previousState is a plain step while currentState is a Result. The decision order is:
            // a previous StartStep leaves through the system back; an onboarded level lock goes to
            // the home deep link; anything else shows the previous step with a back transition.
            val previousState = viewModel.getPreviousStep()
            val currentState = viewModel.getCurrentStep()
            when (currentState) {
                is Result.Success -> {
                    val state = currentState.item as OnBoardingViewModel.OnBoardingStep
                    if (previousState is OnBoardingViewModel.OnBoardingStep.StartStep)
                        super.onBackPressed()
                    else if (state is OnBoardingViewModel.OnBoardingStep.OnboardedStep) {
                        // A null lock makes device_category null, so the is-check fails and the
                        // previous step is shown.
                        val l = state.lock
                        if (l?.device_category is Lock.Category.LevelLock) {
                            val intent = Intent("app.example/home".toDeepLinkIntent(context = applicationContext)).apply {
                                // With CLEAR_TOP and SINGLE_TOP, an existing instance of the
                                // target activity in the task is kept: the activities above it are
                                // cleared and it receives the intent instead of being recreated.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                            startActivity(intent)
                            finish()
                        } else showStep(previousState, ScreenTransition.Back)
                    } else
                        showStep(previousState, ScreenTransition.Back)

                    // The back event is named after the step being left, not the one being
                    // returned to.
                    val stateName = viewModel.stepName(state)
                    val inSettings = intent.getBooleanExtra("arg_in_settings", false)
                    val ctx = if (inSettings)
                        NamespaceContext.SETTINGS.instance
                    else
                        NamespaceContext.ONBOARDING.instance
                    if (stateName.isNotEmpty())
                        viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.BackNavigationScreenEvent(ctx, stateName))
                }
                is Result.Error -> {
                    Logger.error(currentState.error)
                    val dialog = ErrorDialog().apply {
                        arguments = Bundle().apply {
                            putString("arg_error_body", currentState.error.message)
                        }
                    }
                    dialog.show(supportFragmentManager, "backStepError")
                }
            }
        }
    }

    override fun onDestroy() {
        // super runs first. The selection context is then cleared only when the activity is really
        // going away; during a configuration change such as rotation it is kept for the recreated
        // activity.
        super.onDestroy()
        // clean up state
        if (!isChangingConfigurations) viewModel.deviceSelectionContext.clean()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            val id = showTimedLoading("")
            // Like setupViews, a homebase code in the new intent is handled first and ends the
            // processing of this intent.
            if (checkHomebaseCode(intent)) {
                runDelayedMillis(id)
                return@launch
            }
            if (intent?.getStringExtra("arg_context") != null) {
                // Only intents that carry any "arg_context" value, and only in DefaultMode or
                // ReviewMode, continue the level flow. EditMode ignores them.
                if (viewModel.stepMode is OnBoardingViewModel.ScreenMode.DefaultMode ||
                    viewModel.stepMode is OnBoardingViewModel.ScreenMode.ReviewMode
                ) {
                    if (viewModel.isProcessing) {
                        continueOnBoardingLevelFlowAfterSync()
                    } else {
                        goCompletionScreenLockFlow()
                    }
                    viewModel.validateLevelLock()
                }
            }

            runDelayedMillis(id)
        }
    }

    fun goCompletionScreenLockFlow() {
        lifecycleScope.launch {
            // The view model builds the completion fragment itself. The Success item must be an
            // OnBoardingCompletionFragment for the cast to hold.
            when (val response = viewModel.instantiateCompletionFragment()) {
                is Result.Success -> {
                    val onBoardingCompletionFragment = response.item as OnBoardingCompletionFragment
                    replaceFragment(onBoardingCompletionFragment, ScreenTransition.Forward)
                }
                is Result.Error -> {
                    Logger.error(response.error)
                    val dialog = ErrorDialog().apply {
                        arguments = Bundle().apply {
                            putString("arg_error_body", response.error.message)
                        }
                    }
                    dialog.show(supportFragmentManager, "completionScreenLockFlow")
                }
            }
        }
    }

    private fun continueOnBoardingLevelFlowAfterSync() {
        lifecycleScope.launch {
            // The level completion screen is shown first. After a fixed 2000 ms wait under a
            // loading indicator, the completion fragment replaces it.
            replaceFragment(OnBoardingLevelCompletionFragment().apply { arguments = Bundle() }, ScreenTransition.Forward)
            val id = showTimedLoading("")
            delay(2000)
            runDelayedMillis(id)
            // Toggle off processing flag
            toggleFlag()
            goCompletionScreenLockFlow()
        }
    }

    fun createLockIfRequired() {
        lifecycleScope.launch {
            // Runs in the lifecycle scope, so it is cancelled if the activity is destroyed first.
            // The activity does not inspect its outcome.
            viewModel.createLockIfNeeded()
        }
    }

    fun installationCompleted(name: String) {
        lifecycleScope.launch {
            // The name is sent on the view model's events subject before LastStep starts lock
            // creation in showStep.
            viewModel.events.onNext(OnBoardingViewModel.ViewEvent.MessageEvent(name))
            showStep(OnBoardingViewModel.OnBoardingStep.LastStep, ScreenTransition.Forward)
        }
    }

    override fun onResume() {
        super.onResume()

        // A subscription is made on every resume and added to disposeBag. Loading shows the
        // dialog, Idle hides it, and Failure hides it and then shows the error.
        viewModel.loadStatusSubject.applySchedulers().subscribeBy(
            onError = {
                Logger.error(it)
            },
            onNext = {
                synchronized(this) {
                    when (it) {
                        LoadState.Loading -> {
                            showLoadingDialog("")
                        }
                        LoadState.Idle -> {
                            hideLoadingDialog()
                        }
                        is LoadState.Failure -> {
                            hideLoadingDialog()
                            showError(it.error)
                        }
                    }
                }
            }
        ).addToBag(disposeBag)
    }
    // endregion ---- GENERAL METHODS ----

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up button goes through the same step-aware back logic and always reports
        // the event as handled.
        this.onBackPressed()
        return true
    }

    /**
     * Handles a homebase deep link carrying a "code" query parameter.
     *
     * @return true when the intent carried such a code
     */
    private suspend fun checkHomebaseCode(intent: Intent?): Boolean {
        // Returns false when there is no intent, no data or no "code" parameter. Any code present
        // returns true whatever the outcome, so callers stop there. Example: data ending in
        // "?code=abc" passes "abc" to grabHomebaseCode.
        if (intent == null) return false
        val dataString = intent.dataString ?: return false
        val code = Uri.parse(dataString).getQueryParameter("code") ?: return false
        runDelayedMillis(showTimedLoading(""))
        when (val res = viewModel.grabHomebaseCode(code)) {
            is HomebaseCodeResult.Failed -> {
                showHomebaseConnectError()
                Logger.error(res.error)
            }
            is HomebaseCodeResult.Unavailable -> {
                showHomebaseConnectError()
            }
            is HomebaseCodeResult.Rejected -> {
                // The rejection reason goes to analytics and the server message becomes the dialog
                // body. For ThirdInstallation the activity closes after contact-us opens or when
                // the dialog is dismissed.
                viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.HomebaseAuthorizationFailActionEvent(res.reason))
                val builder = MessageDialog.Builder(res.message, "Close")
                builder.setActionLabel(getString(R.string.contact_us))
                builder.setPrimaryActionWithDismiss({
                    it.dismiss()
                    openContactUs {
                        if (viewModel.deviceSelectionContext.installationType == InstallationType.ThirdInstallation) {
                            finish()
                        }
                    }
                }, {
                    if (viewModel.deviceSelectionContext.installationType == InstallationType.ThirdInstallation) {
                        finish()
                    }
                })
                builder.build().show(supportFragmentManager, "HomebaseSetUpError")
            }
            is HomebaseCodeResult.Ready -> {
                // A Ready code goes straight to the lock completion screen, and no onboarding
                // steps are loaded for it.
                goCompletionScreenLockFlow()
            }
        }
        return true
    }

    companion object {
        const val defaultRequestCode = 0
    }
}
