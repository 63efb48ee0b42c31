/*
 * Builds the list of cell view models for one delivery or onboarding question and turns the user's
 * choice back into an OnBoardingAnswer. buildForm first fills in the question's options where they
 * come from elsewhere: garage doors from deviceSelectionContext, entry devices and link locations
 * from lockStore. It then posts a header cell plus answer cells to items, pre-selecting whatever
 * matches onBoardingAnswer. Selection and text callbacks write the answer and extra fields and
 * hasAnswer. deduceAnswer reads the deliveryQuestion field, which must be set beforehand, to pair
 * those values into the stored answer.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.inhome.ui.BaseViewModel
import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import result.Result
import util.isSelectable
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import data.state.Resource
import logging.Logger
import onboarding.PayWallRepository
import onboarding.cells.CellViewModel as BaseCellViewModel
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.DeliveryLocation
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.EntryInstalledDeviceList
import com.miroro.inhome.data.models.LinkADeviceOptions
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.OptionText
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.QuestionType
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.defaultLocations
import com.miroro.inhome.data.models.fennoNixDefaultLocations
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.store.LockStore

class DeviceSetupViewModel(
    val onBoardingService: PayWallRepository,
    val analyticsTracker: AnalyticsTracker,
    val lockService: LockService,
    val userStore: UserStore,
    val lockStore: LockStore,
    val myQLink: String,
    val deviceSelectionContext: DeviceSelectionContext
) : BaseViewModel() {

    /**
     * Created on first access, and it shares this view model's user store, lock store and
     * repository.
     */
    val keypadDelegate: DeviceSetupKeypadDelegate by lazy {
        DeviceSetupKeypadDelegate(userStore, lockStore, onBoardingService)
    }

    /**
     * Previously saved answer used only to pre-select cells and pre-fill fields while the form is
     * built; it is never written here.
     */
    var onBoardingAnswer: OnBoardingAnswer? = null
    /**
     * Written with postValue, so it can be filled from a background coroutine, and observers see
     * the list some time after buildForm posts it.
     */
    val mutableItems: MutableLiveData<List<BaseCellViewModel>> = MutableLiveData()
    val items: LiveData<List<BaseCellViewModel>> = mutableItems

    /**
     * Becomes true once a saved answer matches a cell, and onTextEntered sets it to the field's
     * validity.
     */
    val mutableHasAnswer = MutableLiveData<Boolean>()
    val hasAnswer: LiveData<Boolean> = mutableHasAnswer

    /**
     * Current primary choice; extra holds secondary text such as a gate code or a typed
     * description.
     */
    var answer: String = ""
    var extra: String? = null
    var deliveryQuestion: DeliveryQuestion? = null
    /**
     * Filled only by setLinkDevices, so getDevicesForLocation finds nothing until buildForm has
     * run for a LinkADevice question.
     */
    var deliveryLocations: List<DeviceList.DeviceLocation> = emptyList()

    /**
     * Mutates the given question's type in place for door, entry-device and link questions, so the
     * caller's instance keeps those loaded options afterwards.
     */
    suspend fun buildForm(deliveryQuestion: DeliveryQuestion) {
        var question = deliveryQuestion

        // The door options are rebuilt from the cache on every call, using each door's name as
        // both the shown text and the stored value.
        if (question is DeliveryQuestion.GarageDoors) {
            analyticsTracker.track(AnalyticsEvent.ModalEvent.DoorSelectionModalEvent())
            question.type = deviceSelectionContext.doorsCache.map {
                OptionText(it.name, it.name, it.deviceName)
            }.let { QuestionType.MultipleOptionsWithText(it) }
        }

        // Both helpers return at once for other question kinds; they must finish before the when
        // below reads question.type.
        setEntryDevicesPrice(question)
        setLinkDevices(question)

        when (question) {
            DeliveryQuestion.KeypadCode, DeliveryQuestion.UpdateKeypadCode -> {
                // Read before setAnswer runs so the text field is pre-filled with the same saved
                // code; with no saved answer the field starts empty and hasAnswer is left
                // untouched.
                val answerText = onBoardingAnswer?.answer
                onBoardingAnswer?.answer?.let {
                    setAnswer(it)
                    mutableHasAnswer.postValue(true)
                }
                mutableItems.postValue(
                    listOf(
                        toListItem(question),
                        BaseCellViewModel.KeypadCodeTextFieldCellViewModel(answerText)
                    )
                )
            }
            else -> {
                // The header comes first, then one cell per option, then any cells specific to the
                // question kind.
                mutableItems.postValue(mutableListOf<BaseCellViewModel>().apply {
                    add(toListItem(question))
                    // Each isSelected call below also records the matching answer and raises
                    // hasAnswer, so building the cells restores the earlier choice.
                    when (val type = question.type) {

                        is QuestionType.MultipleOptions -> {
                            type.deliveryLocations.forEach {
                                add(
                                    BaseCellViewModel.RadioButtonCellViewModel(
                                        title = it.location,
                                        isSelected = isSelected(it.location)
                                    )
                                )
                            }
                        }

                        is QuestionType.MultipleOptionsWithText -> {
                            type.options.forEach {
                                add(
                                    BaseCellViewModel.RadioButtonWithSubtitleCellViewModel(
                                        title = it.displayValue,
                                        subtitle = it.description,
                                        isSelected = isSelected(it.value)
                                    )
                                )
                            }
                        }

                        is QuestionType.MultipleOptionsTwoColumns -> {
                            type.deliveryLocations.forEach {
                                add(
                                    BaseCellViewModel.RadioButtonWithRightTextCellViewModel(
                                        title = it.location, rightText = it.description,
                                        isSelected = isSelected(it.location)
                                    )
                                )
                            }
                        }

                        is QuestionType.SuggestionIfYes -> {
                            // The suggestion text is shown as the subtitle under the Yes option.
                            val hint = type.suggestion
                            add(
                                BaseCellViewModel.RadioButtonWithSubtitleCellViewModel(
                                    title = "Yes",
                                    subtitle = hint,
                                    isSelected = isSelected("Yes")
                                )
                            )
                            add(
                                BaseCellViewModel.RadioButtonCellViewModel(
                                    title = "No",
                                    isSelected = isSelected("No")
                                )
                            )
                        }

                        is QuestionType.TextIfYes -> {
                            // Only when the saved answer is Yes is the saved extra restored into
                            // both the field and the code cell; otherwise the field starts empty.
                            val isSelected = isSelected("Yes")
                            if (isSelected) {
                                extra = onBoardingAnswer?.extra
                            }
                            add(
                                BaseCellViewModel.RadioButtonWithTextFieldCellViewModel(
                                    title = "Yes",
                                    hint = type.hint,
                                    isSelected = isSelected,
                                    code = if (isSelected) onBoardingAnswer?.extra else null
                                )
                            )
                            add(
                                BaseCellViewModel.RadioButtonCellViewModel(
                                    title = "No",
                                    isSelected = isSelected("No")
                                )
                            )
                        }

                        // Only the header is shown for a question without options.
                        QuestionType.None -> {
                            //do nothing
                        }
                    }
                    // These extra cells go after the option cells, whichever option type was added
                    // above.
                    when (question) {
                        is DeliveryQuestion.FennoNixInformation, is DeliveryQuestion.UpdateFennoNixLocation -> {
                            val primaryAnswer = onBoardingAnswer?.answer
                            // Only an answer outside the default locations is handed to the new location cell
                            var customLocation: String? = null

                            // A saved answer that is one of the default locations was already
                            // matched by an option cell, so it adds nothing here.
                            primaryAnswer?.let {
                                if (!fennoNixDefaultLocations.contains(it)) {
                                    add(BaseCellViewModel.RadioButtonCellViewModel(primaryAnswer, true, customLocation = true))
                                    setAnswer(it)
                                    mutableHasAnswer.postValue(true)
                                    customLocation = it
                                }
                            }

                            add(BaseCellViewModel.AddNewLocationCellViewModel(customLocation))
                        }

                        is DeliveryQuestion.LinkADevice -> {
                            // A divider closes the list of link options.
                            add(BaseCellViewModel.DividerCellViewModel)
                        }

                        else -> {
                        }
                    }
                })
            }
        }
    }

    /**
     * Update questions and the fenno nix question get a header with a subtitle, using an empty
     * string when there is none; KeypadCode gets only a spacer, because its field cell carries the
     * prompt.
     */
    fun toListItem(deliveryQuestion: DeliveryQuestion): BaseCellViewModel {
        return when (deliveryQuestion) {
            DeliveryQuestion.UpdateKeypadCode, DeliveryQuestion.FennoNixInformation, is DeliveryQuestion.UpdateKeypadLocation,
            is DeliveryQuestion.UpdateLockLocation, is DeliveryQuestion.UpdateFennoNixLocation -> {
                BaseCellViewModel.HeaderWithSubtitleCellViewModel(
                    deliveryQuestion.icon,
                    deliveryQuestion.question,
                    deliveryQuestion.subtitle ?: ""
                )
            }

            DeliveryQuestion.KeypadCode -> BaseCellViewModel.SpacerCellViewModel
            else -> BaseCellViewModel.HeaderCellViewModel(deliveryQuestion.icon, deliveryQuestion.question)
        }
    }

    /**
     * Acts on the last value set on items, so a list that was posted but not yet delivered is not
     * cleared.
     */
    fun clearSelections() {
        mutableItems.value?.forEach {
            if (it.isSelectable()) {
                it.isSelected = false
            }
        }
    }

    /**
     * Returns a pair of primary and secondary values chosen by the current deliveryQuestion field;
     * with no question set both are null.
     */
    suspend fun deduceAnswer(
        answer: String?,
        extra: String?
    ): OnBoardingAnswer {

        val (primary, secondary) = when (deliveryQuestion) {
            DeliveryQuestion.FridgeInformation -> {
                // A choice from the default locations keeps its own text and the extra as
                // description; anything else is stored as "Other" with the typed text as
                // description, so "behind the shed" gives ("Other", "behind the shed").
                val isExternalLocation = defaultLocations.contains(answer)
                val primaryAnswer = if (isExternalLocation) answer else "Other"
                val description = if (isExternalLocation) extra else answer

                primaryAnswer to description
            }
            DeliveryQuestion.KeypadCode -> {
                answer to null
            }
            DeliveryQuestion.KeypadLocation -> {
                // The description is not taken from input but from the cached user's selected
                // home, and it is null when the user cannot be read.
                answer to getDeliveryDescription()
            }
            DeliveryQuestion.LockLocation -> {
                answer to null
            }
            DeliveryQuestion.GateOrCallBoxCodeInformation -> {
                // Matching ignores case, so "YES" keeps the gate code while "No" or null drops it.
                answer to if (answer?.lowercase() == "yes") extra else null
            }

            DeliveryQuestion.PetsInformation -> {
                answer to null
            }
            DeliveryQuestion.FennoNixInformation -> {
                answer to null
            }
            is DeliveryQuestion.DeliveryOptInOptions -> {
                answer to null
            }

            DeliveryQuestion.GarageDoors -> {
                answer to null
            }

            is DeliveryQuestion.EntryDeviceSelection -> {
                // Besides building the answer this sets the installation type as a side effect;
                // only exact string matches count, and any other value, null included, falls to
                // the third kind.
                if (answer == "Level Lock") {
                    deviceSelectionContext.installationType = InstallationType.LocationInstallation()
                } else if (answer == "Genie or Aladdin Connect garage opener") {
                    deviceSelectionContext.installationType = InstallationType.PartnerInstallation(Partner.Genie)
                } else {
                    deviceSelectionContext.installationType = InstallationType.ThirdInstallation
                }
                answer to null
            }

            // The same text is stored as both primary and secondary value.
            DeliveryQuestion.Authentication -> {
                answer to answer
            }

            null -> {
                null to null
            }
            DeliveryQuestion.LinkADevice, is DeliveryQuestion.UpdateLockLocation, is DeliveryQuestion.UpdateFennoNixLocation,
            DeliveryQuestion.UpdateKeypadCode, is DeliveryQuestion.UpdateKeypadLocation -> answer to null
        }


        // Both values of the pair are passed as is.
        return OnBoardingAnswer(primary, secondary)
    }

    /**
     * Missing or failing user data is logged and turns into null rather than an error.
     */
    private suspend fun getDeliveryDescription(): String? {
        return when (val result = userStore.getCachedData(Unit)) {
            Resource.Empty -> {
                val ex = UserMissingException()
                Logger.error(ex)
                null
            }
            is Resource.Failure -> {
                Logger.error(result.error)
                null
            }
            is Resource.Success -> {
                // Null when there is no selected home or it has no delivery details.
                result.value.selectedHome()?.delivery_details?.fridgeLocationNotes
            }
        }
    }

    /**
     * Ids are compared after lowercasing the argument, so "Kitchen" finds a location with id
     * "kitchen"; first throws NoSuchElementException if no location matches, including before
     * setLinkDevices has filled the list.
     */
    fun getDevicesForLocation(deviceLocationId: String): List<DeviceList.Device> {
        val deviceLocation = deliveryLocations.first { it.id == deviceLocationId.lowercase() }
        // Devices with the id "no_lock" are left out of the result.
        return deviceLocation.devices.filter { it.id != "no_lock" }
    }

    // Returns the eligible devices and their price to show to the user
    suspend fun getEntryDevicesWithPrices(): QuestionType {
        // The set keeps the order of getNewDevicesList while dropping entries that are equal by
        // DeliveryLocation's equality.
        val entryList = mutableSetOf<DeliveryLocation>()
        val entryDevices = getNewDevicesList()

        for (item in entryDevices) {
            entryList.add(DeliveryLocation(item.displayName, item.price))
        }
        return QuestionType.MultipleOptionsTwoColumns(entryList)
    }

    /**
     * Failures are passed to the caller unchanged, unlike getNewDevicesList, which logs them and
     * returns an empty list.
     */
    suspend fun getExistingDevices(): Result<List<DeviceList.Device>> {
        return when (val result = lockStore.getEntryInstalledDevicesList(false)) {
            is Result.Success<EntryInstalledDeviceList> -> Result.Success(result.item.existingDevicesList)
            is Result.Error -> result
        }
    }

    suspend fun getNewDevicesList(): List<DeviceList.Device> {
        return when (val result = lockStore.getEntryInstalledDevicesList(false)) {
            is Result.Success<EntryInstalledDeviceList> -> result.item.newDevicesList
            is Result.Error -> {
                Logger.error(result.error)
                emptyList()
            }
        }
    }

    /**
     * Not a pure check: on a match with the saved answer it also stores that value as the answer
     * and posts true to hasAnswer.
     */
    private fun isSelected(value: String): Boolean {
        val answer = onBoardingAnswer?.answer
        answer?.let {
            if (it == value) {
                setAnswer(value)
                mutableHasAnswer.postValue(true)
                return true
            }
        }
        return false
    }

    /**
     * The option's id becomes the stored value, its display text the title and its sub text the
     * subtitle.
     */
    private fun LinkADeviceOptions.toOptionText(): OptionText {
        return OptionText(displayValue = displayText, value = this.id, description = subText)
    }

    /**
     * Only entry-device questions are changed; their options become device names with prices in
     * two columns.
     */
    private suspend fun setEntryDevicesPrice(question: DeliveryQuestion) {
        if (question !is DeliveryQuestion.EntryDeviceSelection) return
        analyticsTracker.track(AnalyticsEvent.ScreenEvent.OnboardingScreenEvent())
        val newOptions = getEntryDevicesWithPrices()
        question.type = newOptions
    }

    /**
     * Besides setting the options, this stores the fetched locations in deliveryLocations for
     * later device lookups.
     */
    private suspend fun setLinkDevices(question: DeliveryQuestion) {
        if (question !is DeliveryQuestion.LinkADevice) return
        when (val result = lockStore.getEligibleDevice(false)) {
            is Result.Success<DeviceList> -> {
                // Each location id is mapped to a fixed option, so the options follow the order of
                // the fetched locations.
                this.deliveryLocations = result.item.deliveryLocations
                this.deliveryLocations.map {
                    when (it.id) {
                        "kitchen" -> {
                            LinkADeviceOptions.Kitchen.toOptionText()
                        }
                        "garage" -> {
                            LinkADeviceOptions.Garage.toOptionText()
                        }
                        "outside" -> {
                            LinkADeviceOptions.Outside.toOptionText()
                        }
                        else -> {
                            LinkADeviceOptions.Kitchen.toOptionText()
                        }
                    }
                }.let {
                    question.type = QuestionType.MultipleOptionsWithText(it)
                }
            }
            is Result.Error -> {
                // On failure the question shows no options, and deliveryLocations keeps whatever
                // it held before.
                Logger.error(result.error)
                question.type = QuestionType.MultipleOptionsWithText(emptyList())
            }
        }
    }

    /**
     * Text typed into a question's field: the keypad code is the answer itself, any other field
     * (a gate code) its extra. Only a valid (non-blank) entry counts as answered.
     */
    fun onTextEntered(isValid: Boolean, text: String?) {
        // Null text is stored as an empty keypad code.
        if (deliveryQuestion == DeliveryQuestion.KeypadCode || deliveryQuestion == DeliveryQuestion.UpdateKeypadCode) {
            setAnswer(text ?: "")
        } else {
            extra = text
        }
        // Uses setValue, so this callback must run on the main thread, unlike the postValue calls
        // elsewhere.
        mutableHasAnswer.value = isValid
    }

    /**
     * The answer property already produces a JVM setter named setAnswer(String), so this function
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("putAnswer")
    fun setAnswer(answer: String) {
        this.answer = answer
    }

    /**
     * Matching is exact and case-sensitive; any other string selects UnknownEntryDevice.
     */
    fun selectDeviceType(type: String) {
        deviceSelectionContext.selectedEntryDevice = when (type) {
                "Door keypad" -> EntryDeviceType.DoorKeypad
                "Garage keypad" -> EntryDeviceType.GarageKeypad
                "Level Lock" -> EntryDeviceType.LevelLock
                "Genie or Aladdin Connect garage opener" -> EntryDeviceType.GenieOpener
                "Homebase" -> EntryDeviceType.Homebase
                "myQ Smart Garage Control" -> EntryDeviceType.MyqGarageControl
                else -> EntryDeviceType.UnknownEntryDevice
            }    }

    /**
     * Reads the cached lock: true only when its category is the MyQLock category and
     * needsActivation is exactly false, so a null needsActivation also gives false.
     */
    suspend fun wasMyQLockInstalledSuccessfully(): Result<Boolean> {
        return when (val result = lockStore.getCachedData(Unit)) {
            is Resource.Success -> {
                if (result.value.device_category == Lock.Category.MyQLock  && result.value.needsActivation == false) {
                    Result.Success(true)
                } else {
                    Result.Success(false)
                }
            }
            // No cached lock counts as not installed, while a read failure is returned as an
            // error.
            Resource.Empty -> Result.Success(false)
            is Resource.Failure -> Result.Error(result.error)
        }
    }
}
