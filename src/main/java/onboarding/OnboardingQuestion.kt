/*
 * Models onboarding states as a sealed hierarchy: singleton objects for flow status, two partner
 * steps, and AnsweredQuestion subclasses that pair a fixed DeliveryQuestion with a nullable
 * answer. Because the hierarchy is sealed, a when over it can be exhaustive without an else
 * branch.
 */
package onboarding

import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.Door
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.Partner

sealed class OnboardingQuestion {
    object StartStep : OnboardingQuestion()
    object CancelStep : OnboardingQuestion()
    object IdleStep : OnboardingQuestion()
    object UnknownStep : OnboardingQuestion()
    object DoneStep : OnboardingQuestion()
    /**
     * The partner is a plain constructor parameter, not a property, so it cannot be read back from
     * the instance; PartnerAssignedStep works the same way.
     */
    class PartnerSelectedStep(partner: Partner) : OnboardingQuestion()
    class PartnerAssignedStep(partner: Partner) : OnboardingQuestion()
    object PendingStep : OnboardingQuestion()
    object SkipStep : OnboardingQuestion()
    object ErrorStep : OnboardingQuestion()
    object LoadingStep : OnboardingQuestion()
    object PausedStep : OnboardingQuestion()
    object ClosedStep : OnboardingQuestion()
    object CompleteStep : OnboardingQuestion()

    /**
     * Each subclass fixes the question, so only the answer varies. Because answer is open, data
     * subclasses can redeclare it, which brings it into their equals, hashCode and copy.
     */
    sealed class AnsweredQuestion(
        val question: DeliveryQuestion,
        open val answer: OnBoardingAnswer?,
    ) : OnboardingQuestion() {
        data class FridgeInformationAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.FridgeInformation, answer)

        data class EntryDeviceSelectionAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.EntryDeviceSelection, answer)

        data class PetsInformationAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.PetsInformation, answer)

        data class GateOrCallBoxCodeAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.GateOrCallBoxCodeInformation, answer)

        data class FennoNixAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.FennoNixInformation, answer)

        // The base answer stays null here; only the overriding property holds it.
        data class KeypadCodeAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.KeypadCode, null)

        /**
         * This also passes null to the base. Reads of answer still dispatch to the overriding
         * property, so callers see the value given here.
         */
        data class KeypadLocationAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.KeypadLocation, null)

        data class LockLocationAnswer(
            override val answer: OnBoardingAnswer?,
        ) : AnsweredQuestion(DeliveryQuestion.LockLocation, answer)

        /**
         * Equality and copy cover the door list as well as the answer, since both are primary
         * constructor properties.
         */
        data class GarageDoorsAnswer(
            val doors: List<Door>,
            override val answer: OnBoardingAnswer?
        ) : AnsweredQuestion(DeliveryQuestion.GarageDoors, answer)
    }
}
