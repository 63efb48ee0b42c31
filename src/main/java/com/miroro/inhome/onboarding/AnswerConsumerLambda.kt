/*
 * Handles one onboarding delivery answer and returns a PayWallState for it. submitAnswer first
 * writes parts of the answer into the shared DeviceSelectionContext through applyAnswerToContext
 * and the garage-door lookup. This happens whether or not anything is saved. Only when the
 * question is marked saveImmediately and the answer differs from the stored one does
 * buildDeliveryUpdate turn it into a DeliveryStep. That step is then sent to the repository,
 * applied to the lock through LockStore, or passed back as a partner or device state. Any
 * exception becomes Failed, and when nothing needs saving the result is Idle.
 */
package com.miroro.inhome.onboarding

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.extensions.getAnswer
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import timber.log.Timber
import onboarding.DeliveryStep
import onboarding.PayWallRepository
import onboarding.PayWallState
import data.state.Resource
import event.DeliveryEvent as Holder
import java.util.Locale

/**
 * Exposes the private submitAnswer as a function-typed value, so callers receive all six
 * collaborators as arguments instead of holding them in a class.
 */
val submitAnswerLambda: suspend (
    Pair<DeliveryQuestion, OnBoardingAnswer>,
    PayWallRepository,
    UserStore,
    DeviceSelectionContext,
    LockService,
    LockStore
) -> PayWallState = ::submitAnswer

private suspend fun submitAnswer(
    answer: Pair<DeliveryQuestion, OnBoardingAnswer>,
    payWallRepo: PayWallRepository,
    userStore: UserStore,
    deviceSelectionContext: DeviceSelectionContext,
    lockService: LockService,
    lockStore: LockStore
): PayWallState {
    val (question, onBoardingAnswer) = answer
    try {
        val userProfile = userStore.getUserProfile()
        val home = userProfile.selectedHome()
        // With no selected home, a default DeliveryDetail is used, so the comparison below is made
        // against its default values.
        val delivery = home?.delivery_details
            ?: UserProfile.DeliveryDetail()

        // Handle storing temporary states
        applyAnswerToContext(question, onBoardingAnswer, deviceSelectionContext)
        // Stores the first cached door whose name equals the answer text; with no match or a null
        // answer, the Holder wraps null.
        if (question is DeliveryQuestion.GarageDoors) {
            deviceSelectionContext.selectedDoor =
                Holder(
                    deviceSelectionContext
                        .doorsCache
                        .firstOrNull { it.name == onBoardingAnswer.answer }
                )
        }
        // An unchanged answer skips the whole save path and falls through to Idle.
        if (question.saveImmediately &&
            delivery.getAnswer(question) != onBoardingAnswer
        ) {
            return when (val result = buildDeliveryUpdate(question, delivery, onBoardingAnswer, deviceSelectionContext)) {
                is DeliveryStep.PartnerSelection -> PayWallState.PartnerSelected(result.partner)
                is DeliveryStep.WrappedStep -> PayWallState.DeviceSelected(result.value!!)
                is DeliveryStep.DeliveryDetailsStep -> {
                    // The new details go to the profile's currently selected home id, and the
                    // method reports Loading without waiting for a refreshed profile.
                    payWallRepo.updateDeliveryDetails(
                        userProfile.id,
                        userProfile.selectedHomeId,
                        result.details
                    )
                    PayWallState.Loading
                }
                is DeliveryStep.EmptyStep -> {
                    // EmptyStep needs the current lock's id, so the lock is loaded first and each
                    // Resource case is mapped to a state.
                    when (val lockState = lockStore.load()) {
                        is Resource.Success -> {
                            // A null answer is written as an empty location string; the result of
                            // the following load is discarded.
                            lockStore.updateLockLocation(lockState.value.id, onBoardingAnswer.answer ?: "")
                            lockStore.load()
                            PayWallState.Loading
                        }
                        Resource.Empty -> PayWallState.Failed(LockMissingException())
                        is Resource.Failure -> PayWallState.Failed(lockState.error)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Every exception from the profile, repository or lock calls is logged and returned as
        // Failed instead of being thrown to the caller.
        Timber.e(e)
        return PayWallState.Failed(e)
    }
    return PayWallState.Idle
}
/**
 * Only mutates the installationType already present in the context, and only when the question and
 * installation subtype match one of four pairs; every other combination leaves the context
 * unchanged.
 */
fun applyAnswerToContext(question: DeliveryQuestion, onBoardingAnswer: OnBoardingAnswer, context: DeviceSelectionContext) {
    question.also {
        // The explicit casts are needed because a property read on another object cannot be
        // smart-cast; a null answer stores a placeholder text instead of null.
        if (it is DeliveryQuestion.KeypadCode && context.installationType is InstallationType.IndexedLocationInstallation) {
            (context.installationType as InstallationType.IndexedLocationInstallation).code =
                onBoardingAnswer.answer ?: "***_no_code_set"
        }
        if (it is DeliveryQuestion.KeypadLocation && context.installationType is InstallationType.IndexedLocationInstallation) {
            (context.installationType as InstallationType.IndexedLocationInstallation).location =
                onBoardingAnswer.answer ?: "***_no_location_set"
        }
        // LockLocation is written to either of two installation subtypes, whichever one the
        // context holds.
        if (it is DeliveryQuestion.LockLocation && context.installationType is InstallationType.LocationInstallation) {
            (context.installationType as InstallationType.LocationInstallation).location =
                onBoardingAnswer.answer ?: "***_no_location_set"
        }
        if (it is DeliveryQuestion.LockLocation && context.installationType is InstallationType.LocationOnlyInstallation) {
            (context.installationType as InstallationType.LocationOnlyInstallation).location =
                onBoardingAnswer.answer ?: "***_no_location_set"
        }
    }
}

fun buildDeliveryUpdate(
    question: DeliveryQuestion,
    oldDetail: UserProfile.DeliveryDetail,
    answer: OnBoardingAnswer,
    deviceSelectionContext: DeviceSelectionContext
): DeliveryStep {
    // Branches are checked top to bottom and the first match wins; questions not listed keep
    // oldDetail unchanged.
    return when {
        // These answers are kept only in the context by applyAnswerToContext, so the stored
        // details are resent unchanged.
        question == DeliveryQuestion.KeypadLocation || question == DeliveryQuestion.KeypadCode || question == DeliveryQuestion.LockLocation ->
            DeliveryStep.DeliveryDetailsStep(
                oldDetail
            )
        question == DeliveryQuestion.FridgeInformation ->
            DeliveryStep.DeliveryDetailsStep(
                oldDetail.copy(
                    fridgeLocation = answer.answer,
                    fridgeLocationNotes = answer.extra
                )
            )
        // EmptyStep makes submitAnswer write the answer as the lock location through LockStore
        // rather than into the delivery details.
        question is DeliveryQuestion.UpdateLockLocation -> {
            DeliveryStep.EmptyStep
        }
        question is DeliveryQuestion.UpdateFennoNixLocation -> {
            DeliveryStep.EmptyStep
        }
        question == DeliveryQuestion.FennoNixInformation -> {
            DeliveryStep.EmptyStep
        }
        // Case-insensitive match: "Yes" becomes "yes", so hasPets is true; "no" or a null answer
        // gives false.
        question == DeliveryQuestion.PetsInformation ->
            DeliveryStep.DeliveryDetailsStep(
                oldDetail.copy(
                    hasPets = answer.answer?.lowercase(Locale.getDefault()) == "yes"
                )
            )
        // For the answer "YES" with extra "A1", hasEntryCode is true and entryCode is "A1"; any
        // other answer clears entryCode to null.
        question == DeliveryQuestion.GateOrCallBoxCodeInformation ->
            DeliveryStep.DeliveryDetailsStep(
                oldDetail.copy(
                    hasEntryCode = answer.answer?.lowercase(Locale.getDefault()) == "yes",
                    entryCode = if (answer.answer?.lowercase(Locale.getDefault()) == "yes") answer.extra else null
                )
            )
        // Picks the existing option whose title equals the answer exactly; a null answer or no
        // matching title sets selectedDeliveryOption to null.
        question is DeliveryQuestion.DeliveryOptInOptions ->
            DeliveryStep.DeliveryDetailsStep(
                oldDetail.copy(
                    selectedDeliveryOption =
                        oldDetail.deliveryOptInOptions?.find { option ->
                            answer.answer?.let { it == option.title } ?: false
                        }
                )
            )
        // Matching is exact and case-sensitive, so any other wording, or a null answer, maps to
        // UnknownEntryDevice.
        question is DeliveryQuestion.EntryDeviceSelection ->
            DeliveryStep.WrappedStep(
                when (answer.answer) {
                    "myQ Smart Garage Control" -> EntryDeviceType.MyqGarageControl
                    "Genie or Aladdin Connect garage opener" -> EntryDeviceType.GenieOpener
                    "Door keypad" -> EntryDeviceType.DoorKeypad
                    "Garage keypad" -> EntryDeviceType.GarageKeypad
                    "Level Lock" -> EntryDeviceType.LevelLock
                    "Homebase" -> EntryDeviceType.Homebase
                    else -> EntryDeviceType.UnknownEntryDevice
                }
            )
        // Returns the context's cached partner value as a PartnerSelection; nothing is saved for
        // this question.
        question is DeliveryQuestion.Authentication ->
            DeliveryStep.PartnerSelection(deviceSelectionContext.partnerCache)
        else -> DeliveryStep.DeliveryDetailsStep(oldDetail)
    }
}
