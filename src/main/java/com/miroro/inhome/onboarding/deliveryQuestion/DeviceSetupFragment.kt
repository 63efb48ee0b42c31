/*
 * Shows one delivery question as a list of cells, keeps the chosen option and typed text in the
 * view model, and sends the next or save action down a path picked by the question type. The
 * companion factories pack the question, answer and flags into arguments; these are read lazily
 * and copied into the view model in onViewReady before buildForm fills viewModel.items, which the
 * observer hands to the adapter. Selection lives in the view model, so every change to hasAnswer
 * redraws the whole list. System back and the toolbar arrow both end in navigateBack.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.LinkADeviceOptions
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.onboarding.DeliveryQuestionDialog
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.databinding.FragmentDeviceSetupBinding
import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity
import com.miroro.inhome.schedule.InstallationAppointmentActivity
import app.lock.adapter.AddressDelegate
import analytics.AnalyticsEvent
import onboarding.cells.AddNewLocationCellDelegate
import onboarding.cells.DeviceListAdapter
import onboarding.cells.HeaderItemDelegate
import onboarding.cells.KeypadCodeFieldDelegate
import onboarding.cells.RadioWithEditTextDelegate
import onboarding.cells.ScheduleInstallationDelegate
import devicelist.DeviceItemDelegate
import app.inhome.ui.EntryDeviceType
import webview.LiveStreamHelperImpl as LiveStreamHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapter.HomeListItemDelegate
import onboarding.OnboardingQuestion
import util.questionToName
import pin.AuthorizationPinDelegate
import result.Result as Result2
import selection.SingleSelectItemDelegate
import util.hideKeyboard
import util.isSelectable

/**
 * Covers the full-list notifyDataSetChanged call in the hasAnswer observer.
 */
@SuppressLint("NotifyDataSetChanged")
class DeviceSetupFragment() :
    BaseViewModelFragment<DeviceSetupViewModel, FragmentDeviceSetupBinding>(
        FragmentDeviceSetupBinding::inflate
    ) {

    /**
     * Argument keys shared by the factories and the lazy readers below; a key changed on one side
     * alone makes the reader get null or false.
     */
    companion object {
        private const val ARG_QUESTION = "question"
        private const val ARG_ANSWER = "answer"
        private const val ARG_IN_SETTINGS = "arg_in_settings"
        private const val BUTTON_LABEL = "buttonLabel"

        /**
         * Defaults to settings mode with a Save label; a null answer is stored as null, so
         * answerArg is null and the view model's answer is left as it was.
         */
        fun newInstance(
            question: DeliveryQuestion,
            answer: OnBoardingAnswer?,
            inSettings: Boolean = true,
            buttonLabel: String = "save"
        ) = DeviceSetupFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUESTION, question)
                putParcelable(ARG_ANSWER, answer)
                putString(BUTTON_LABEL, buttonLabel)
                putBoolean(ARG_IN_SETTINGS, inSettings)
            }
        }

        /**
         * Sets no button label, so buttonLabelArg is null and the button shows Next; unlike
         * newInstance, settings mode defaults to false here.
         */
        fun createFromQuestionState(
            answeredQuestion: OnboardingQuestion.AnsweredQuestion,
            inSettings: Boolean = false
        ) = DeviceSetupFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUESTION, answeredQuestion.question)
                putParcelable(ARG_ANSWER, answeredQuestion.answer)
                putBoolean(ARG_IN_SETTINGS, inSettings)
            }
        }
    }

    override val viewModelClass = DeviceSetupViewModel::class

    /**
     * Adapter of the expandable device list; it is set only after getExistingDevices succeeds and
     * stays null otherwise.
     */
    private var adapter: DeviceListAdapter? = null

    /**
     * Lazy, so arguments are read once, on first use in onViewReady, after a factory has set them.
     */
    private val questionArg by lazy {
        arguments?.getParcelable<DeliveryQuestion>(ARG_QUESTION)
    }

    private val answerArg by lazy {
        arguments?.getParcelable<OnBoardingAnswer>(ARG_ANSWER)
    }

    /**
     * getBoolean already gives false for a missing key; the elvis covers a fragment with no
     * arguments at all.
     */
    private val inSettingsArg by lazy {
        arguments?.getBoolean(ARG_IN_SETTINGS) ?: false
    }

    private val buttonLabelArg: String? by lazy {
        arguments?.getString(BUTTON_LABEL)
    }

    /**
     * Enabled from creation, so while registered it takes every system back press away from the
     * default handling.
     */
    private val goBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    /**
     * The question and answer must reach the view model before buildForm, which reads
     * viewModel.deliveryQuestion; missing arguments leave earlier view model values in place.
     */
    override fun onViewReady() {
        questionArg?.also { question ->
            viewModel.deliveryQuestion = question
        }

        answerArg?.also { answer ->
            viewModel.onBoardingAnswer = answer
        }
        // Only an onboarding host resets the status bar; a settings host keeps its own.
        if (activity is OnBoardingActivity) {
            (activity as OnBoardingActivity).resetStatusBarColor()
        }

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = ""
        // A null tint list draws the logo in its own colours instead of the toolbar tint.
        binding.walmartLogo.imageTintList = null
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        // With this fragment as lifecycle owner, the callback works only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, goBackCallback)

        // The help button runs the same action as the next button.
        binding.help.setOnClickListener {
            onNextButtonClick()
        }

        // The selected option string is stored unchanged and is compared later in
        // onNextButtonClick. The tapped option becomes the selected cell (the list redraws on
        // hasAnswer), so a newly chosen "Yes" shows its code field.
        val onOptionSelected: (String) -> Unit = { option ->
            viewModel.clearSelections()
            viewModel.items.value?.firstOrNull { it.isSelectable() && it.title == option }?.isSelected = true
            viewModel.answer = option
            viewModel.mutableHasAnswer.value = true
        }
        val onTextEntered: (Boolean, String?) -> Unit = { isValid, text -> viewModel.onTextEntered(isValid, text) }
        // The dialog opens in its LOCATION mode under the child fragment manager, and its callback
        // holds this fragment so a new location can reach the form.
        val onAddNewLocation: () -> Unit = {
            DeliveryQuestionDialog().apply {
                arguments = Bundle().apply { putString("DIALOG_TYPE", "LOCATION") }
                newLocationAdded = AddLocationDialogCallback(this@DeviceSetupFragment)
            }.show(childFragmentManager, "add_location")
        }
        val onScheduleInstallation: () -> Unit = {
            openInstallationScheduling(LiveStreamHelper.LiveStreamHelperImpl)
        }

        // Each delegate draws one kind of cell; the address delegate hands back a cell that must
        // be a CellViewModel, whose title becomes the option.
        val itemsAdapter = BaseListAdapter(
            listOf(
                HeaderItemDelegate(0),
                HomeListItemDelegate(5),
                AuthorizationPinDelegate(3),
                // An entry device picked here is the context's entry device too (selectDeviceType,
                // which nothing called): the myQ recheck on resume and the way back read it.
                DeviceItemDelegate { onOptionSelected(it); viewModel.selectDeviceType(it) },
                SingleSelectItemDelegate(onOptionSelected),
                AddressDelegate({ onOptionSelected((it as onboarding.cells.CellViewModel).title) }, 1),
                RadioWithEditTextDelegate(onOptionSelected, onTextEntered),
                AddNewLocationCellDelegate(onAddNewLocation),
                ScheduleInstallationDelegate(onScheduleInstallation),
                KeypadCodeFieldDelegate(onTextEntered)
            )
        )

        binding.items.apply {
            // Inside apply this is the RecyclerView's adapter, not the fragment's adapter field.
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(this@DeviceSetupFragment.context)
        }

        // The delegates read the selection from the view model, so the whole list is redrawn
        // whenever hasAnswer changes. A change made by that redraw itself (the code cell's setText
        // reaching onTextEntered) is already being drawn, and RecyclerView refuses a notify then.
        viewModel.hasAnswer.observe(this) { hasAnswer ->
            if (!binding.items.isComputingLayout) itemsAdapter.notifyDataSetChanged()
        }

        // Each list the view model posts replaces the shown one.
        viewModel.items.observe(this) { items ->
            itemsAdapter.submitList(items)
        }

        buildForm()

        // Only "save" shows the Save text; "next", a null label from createFromQuestionState, or
        // any other value shows Next.
        binding.next.text = when (buttonLabelArg) {
            "next" -> resources.getString(R.string.next)
            "save" -> resources.getString(R.string.save)
            else -> getString(R.string.next)
        }

        binding.next.setOnClickListener {
            onNextButtonClick()
        }
    }

    /**
     * Does nothing without a question. For LinkADevice the device list loads only after the view
     * model's buildForm returns; the coroutine is cancelled when the fragment's lifecycle ends.
     */
    private fun buildForm() {
        viewModel.deliveryQuestion?.let { deliveryQuestion ->
            lifecycleScope.launch {
                viewModel.buildForm(deliveryQuestion)
                if (deliveryQuestion == DeliveryQuestion.LinkADevice) {
                    buildExpandableListDevices()
                }
            }
        }
    }

    fun isInSettings(): Boolean = inSettingsArg

    /**
     * The new screen slides in from the right, and the override must follow startActivity to apply
     * to that transition.
     */
    private fun openHomeAccess(selectedLocation: String, devices: List<DeviceList.Device>) {
        activity?.apply {
            startActivity(
                HomeAccessActivity.createIntent(this, devices, selectedLocation, true)
            )
            overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }

    /**
     * The scheduler event is tracked first, so it is recorded even when the fragment has no
     * activity and no screen opens.
     */
    private fun openInstallationScheduling(liveStreamHelper: LiveStreamHelper) {
        viewModel.analyticsTracker.track(
            AnalyticsEvent.ActionEvent.SchedulerStartActionEvent("install Installation")
        )
        activity?.let { hostActivity ->
            startActivity(
                InstallationAppointmentActivity.createIntent(
                    hostActivity,
                    getString(R.string.schedule_installation),
                    liveStreamHelper
                )
            )
        }
    }

    /**
     * The install check runs on every resume, including the return from another screen, but only
     * when the entry device picked in this flow is MyqGarageControl.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.deviceSelectionContext.selectedEntryDevice == EntryDeviceType.MyqGarageControl) {
            lifecycleScope.launch {
                resumeLoad()
            }
        }
    }

    /**
     * Shows a timed loading indicator and keeps its id. A successful result of true moves to the
     * lock completion screen, false leaves the form as is, and an error is shown. The id is then
     * passed to runDelayedMillis whatever the outcome; the host must be an OnBoardingActivity for
     * the success path's cast.
     */
    private suspend fun resumeLoad() {
        val loadingId = activity?.showTimedLoading("")
        when (val result = viewModel.wasMyQLockInstalledSuccessfully()) {
            is Result2.Success -> {
                if (result.item) {
                    val onBoarding = (activity as OnBoardingActivity)
                    onBoarding.goCompletionScreenLockFlow()
                }
            }
            is Result2.Error -> showError(result.error)
        }
        if (loadingId != null) {
            activity?.runDelayedMillis(loadingId)
        }
    }

    /**
     * Each wrapper launches the same-named function that takes this fragment (and here also the
     * scope) in lifecycleScope.
     */
    private fun nextButtonBehaviorForDeliveryQuestion() {
        lifecycleScope.launch { nextButtonBehaviorForDeliveryQuestion(this@DeviceSetupFragment, this) }
    }

    private fun nextButtonBehaviorForUpdateKeypadLocation() {
        lifecycleScope.launch { nextButtonBehaviorForUpdateKeypadLocation(this@DeviceSetupFragment) }
    }

    private fun nextButtonBehaviorForUpdateKeypadCode() {
        lifecycleScope.launch { nextButtonBehaviorForUpdateKeypadCode(this@DeviceSetupFragment) }
    }

    /**
     * In settings a save event named after the question is tracked before the action itself.
     */
    internal fun onNextButtonClick() {
        if (isInSettings()) {
            viewModel.deliveryQuestion?.let { deliveryQuestion ->
                viewModel.analyticsTracker.track(
                    AnalyticsEvent.ScreenEvent.SaveScreenEvent(
                        NamespaceContext.SETTINGS.instance,
                        questionToName(deliveryQuestion)
                    )
                )
            }
        }
        viewModel.deliveryQuestion?.let { deliveryQuestion ->
            if (deliveryQuestion == DeliveryQuestion.LinkADevice) {
                // The answer is the cell title stored by onOptionSelected, so it is matched
                // against display text, not ids.
                val answer = viewModel.answer

                // For example, tapping the Garage cell stores Garage.displayText, so home access
                // opens with Garage.id and only that location's devices. Any other answer, null
                // included, opens installation scheduling.
                when (answer) {
                    LinkADeviceOptions.Garage.displayText -> openHomeAccess(
                        selectedLocation = LinkADeviceOptions.Garage.id,
                        devices = viewModel.getDevicesForLocation(LinkADeviceOptions.Garage.id)
                    )

                    LinkADeviceOptions.Kitchen.displayText -> openHomeAccess(
                        selectedLocation = LinkADeviceOptions.Kitchen.id,
                        devices = viewModel.getDevicesForLocation(LinkADeviceOptions.Kitchen.id)
                    )

                    else -> openInstallationScheduling(
                        LiveStreamHelper.LiveStreamHelperImpl
                    )
                }
            } else if (deliveryQuestion is DeliveryQuestion.UpdateKeypadLocation) {
                nextButtonBehaviorForUpdateKeypadLocation()
            } else if (deliveryQuestion == DeliveryQuestion.UpdateKeypadCode) {
                nextButtonBehaviorForUpdateKeypadCode()
            } else {
                // Hides the keyboard, which a text cell may have open, before the generic delivery
                // question path runs.
                binding.next.hideKeyboard()
                nextButtonBehaviorForDeliveryQuestion()
            }
        }
    }

    /**
     * The list is made visible before loading, so it stays shown even when the load fails. Here a
     * tapped location opens home access with every loaded device, not only that location's
     * devices.
     */
    private suspend fun buildExpandableListDevices() {
        binding.expandedDeviceList.setVisible(true)
        when (val result = viewModel.getExistingDevices()) {
            is Result2.Success -> {
                val data = result.item
                adapter = DeviceListAdapter(
                    requireContext(),
                    resources,
                    data,
                    { selectedLocation -> openHomeAccess(selectedLocation, data) },
                    { openInstallationScheduling(LiveStreamHelper.LiveStreamHelperImpl) }
                )
                binding.expandedDeviceList.setAdapter(adapter)
            }
            is Result2.Error -> showError(result.error)
        }
    }

    /**
     * In settings the host's fragment back stack is popped. Otherwise the onboarding activity
     * loads the previous step, and nothing happens when the fragment has no activity.
     */
    fun navigateBack() {
        if (isInSettings()) {
            activity?.apply {
                supportFragmentManager.popBackStack()
            }
        } else {
            (activity as OnBoardingActivity?)?.loadPreviousStep()
        }
    }
}
