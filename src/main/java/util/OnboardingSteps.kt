@file:JvmName("OnboardingSteps")
package util

import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.extensions.deliveryPreference
import com.miroro.inhome.data.models.extensions.getAnswer
import installation.getHomebaseCode
import installation.getKeypadCode
import installation.getLabel
import onboarding.OnboardingQuestion
import onboarding.OnboardingQuestion.AnsweredQuestion
import onboarding.OnboardingQuestion.AnsweredQuestion.EntryDeviceSelectionAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.FridgeInformationAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.GarageDoorsAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.GateOrCallBoxCodeAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.FennoNixAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.KeypadCodeAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.KeypadLocationAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.LockLocationAnswer
import onboarding.OnboardingQuestion.AnsweredQuestion.PetsInformationAnswer
import onboarding.OnboardingQuestion.ClosedStep
import onboarding.OnboardingQuestion.ErrorStep
import onboarding.OnboardingQuestion.LoadingStep

// The onboarding step builders, moved here from the R8-merged app.delivery.util.AppUtils.

/**
 * The order is fridge, pets, gate code. buildPrefixedAnswers and buildAllAnswers append
 * this list unchanged.
 */
fun buildDeliveryAnswers(profile: UserProfile): List<OnboardingQuestion> = listOf(
        FridgeInformationAnswer(profile.getAnswerFor(DeliveryQuestion.FridgeInformation)),
        PetsInformationAnswer(profile.getAnswerFor(DeliveryQuestion.PetsInformation)),
        GateOrCallBoxCodeAnswer(profile.getAnswerFor(DeliveryQuestion.GateOrCallBoxCodeInformation))
)

/**
 * A null or empty fennoNixInfo becomes a null answer. The order is gate code, grocery
 * box, pets.
 */
fun buildEntryAnswers(profile: UserProfile, fennoNixInfo: String?): List<OnboardingQuestion> = listOf(
        GateOrCallBoxCodeAnswer(profile.getAnswerFor(DeliveryQuestion.GateOrCallBoxCodeInformation)),
        FennoNixAnswer(OnBoardingAnswer(if (fennoNixInfo.isNullOrEmpty()) null else fennoNixInfo, null)),
        PetsInformationAnswer(profile.getAnswerFor(DeliveryQuestion.PetsInformation))
)

/**
 * Four answers: lock location first, then the three delivery answers.
 */
fun buildPrefixedAnswers(profile: UserProfile, prefixAnswer: String?): List<OnboardingQuestion> = listOf<OnboardingQuestion>(
        LockLocationAnswer(OnBoardingAnswer(prefixAnswer, null)),
) + buildDeliveryAnswers(profile)

/**
 * Seven items in a fixed order: ClosedStep, the three delivery answers, LoadingStep, lock
 * location, ErrorStep.
 */
fun buildAllAnswers(profile: UserProfile, lockLocationAnswer: String?) =
        listOf<OnboardingQuestion>(ClosedStep) +
                buildDeliveryAnswers(profile) +
                listOf(
                        LoadingStep,
                        LockLocationAnswer(OnBoardingAnswer(lockLocationAnswer, null)),
                        ErrorStep
                )

/**
 * Each answer is rebuilt from the current profile and device selection rather than from
 * its own value. An UnknownEntryDevice selection gives a null label, and the garage answer
 * keeps its doors while taking the selected door's name, which is null when no door is
 * set.
 */
fun AnsweredQuestion.updateAnswer(
        userprofile: UserProfile,
        deviceSelectionContext: DeviceSelectionContext,
        oeeQuestionsText: String?
) = when (this) {
    is FridgeInformationAnswer -> FridgeInformationAnswer(userprofile.deliveryPreference().getAnswer(this.question))
    is GateOrCallBoxCodeAnswer -> GateOrCallBoxCodeAnswer(userprofile.deliveryPreference().getAnswer(this.question))
    is PetsInformationAnswer -> PetsInformationAnswer(userprofile.deliveryPreference().getAnswer(this.question))
    is EntryDeviceSelectionAnswer -> EntryDeviceSelectionAnswer(
            OnBoardingAnswer(
                    (deviceSelectionContext.selectedEntryDevice.takeIf { it != EntryDeviceType.UnknownEntryDevice }?.label),
                    null
            ))
    is LockLocationAnswer -> LockLocationAnswer(OnBoardingAnswer(deviceSelectionContext.installationType.getHomebaseCode(), null))
    is KeypadCodeAnswer -> KeypadCodeAnswer(OnBoardingAnswer(deviceSelectionContext.installationType.getKeypadCode(), null))
    is KeypadLocationAnswer -> {
        // Keypad location text exists only for IndexedLocationInstallation; any other
        // installation type gives null.
        val installationType = deviceSelectionContext.installationType
        KeypadLocationAnswer(OnBoardingAnswer(
                if (installationType is InstallationType.IndexedLocationInstallation) installationType.getLabel() else null,
                null
        ))
    }
    is FennoNixAnswer -> FennoNixAnswer(OnBoardingAnswer(oeeQuestionsText, null))
    is GarageDoorsAnswer -> GarageDoorsAnswer(doors, OnBoardingAnswer(deviceSelectionContext.selectedDoor.value?.name, null))
}

fun questionToName(deliveryQuestion: DeliveryQuestion): String = when (deliveryQuestion) {
    DeliveryQuestion.Authentication -> "Authentication"
    is DeliveryQuestion.DeliveryOptInOptions -> "Delivery Options"
    DeliveryQuestion.EntryDeviceSelection -> "EntryDeviceSelection"
    DeliveryQuestion.FridgeInformation -> "FridgeLocation"
    DeliveryQuestion.GarageDoors -> "SelectGarage"
    DeliveryQuestion.GateOrCallBoxCodeInformation -> "GateCode"
    DeliveryQuestion.FennoNixInformation -> "GBInfo"
    DeliveryQuestion.KeypadCode -> "KeypadCode"
    DeliveryQuestion.KeypadLocation -> "KeypadLocation"
    DeliveryQuestion.LinkADevice -> "LinkDevice"
    DeliveryQuestion.LockLocation -> "LockLocation"
    DeliveryQuestion.PetsInformation -> "Pets"
    is DeliveryQuestion.UpdateFennoNixLocation -> "UpdateFennoNixLocation"
    is DeliveryQuestion.UpdateLockLocation -> "UpdateLockLocation"
    is DeliveryQuestion.UpdateKeypadLocation -> "UpdateKeypadLocation"
    DeliveryQuestion.UpdateKeypadCode -> "UpdateKeypadCode"
}

fun UserProfile.getAnswerFor(question: DeliveryQuestion) =
        selectedHome()?.delivery_details.getAnswer(question)
