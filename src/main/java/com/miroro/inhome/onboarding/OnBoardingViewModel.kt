/*
 * Runs a step-by-step onboarding flow and creates the user's lock during it. `buildSteps` turns
 * the installation type's lock category, and for LevelLock the screen mode, into an ordered list
 * of `OnboardingQuestion` steps. `decideFirstStep` fills `steps` when it is empty and sets
 * `stepIndex` past questions that already have answers. The next-step methods then read or reshape
 * `steps` around `stepIndex`. `createOrUpdateLock` and `grabHomebaseCode` go through `LockStore`
 * and `PayWallRepository` and end the flow with an `OnboardedStep`. Results come back as
 * `Result2`, while lock-creation progress is pushed to `loadStatusSubject` and welcome messages to
 * `events`.
 */
package com.miroro.inhome.onboarding

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.Device
import com.miroro.inhome.data.models.Door
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockStatus
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.isHomebaseOnline
import com.miroro.inhome.data.models.getOptedInForHomeAccessWithoutDevice
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.onboarding.OnBoardingViewModel.OnBoardingStep.LastStep
import com.miroro.inhome.onboarding.OnBoardingViewModel.OnBoardingStep.OnboardedStep
import com.miroro.inhome.onboarding.OnBoardingViewModel.OnBoardingStep.StepError
import com.miroro.inhome.onboarding.OnBoardingViewModel.OnBoardingStep.StepItem
import errors.statusCode
import shared.toApiError
import homebase.HomebaseCodeResult
import installation.getCode
import installation.getHomebaseCode
import installation.getKeypadCode
import installation.getLabel
import installation.lockCategory
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.ui2.LoadState
import logging.Logger2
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
import onboarding.OnboardingQuestion.CancelStep
import onboarding.OnboardingQuestion.ClosedStep
import onboarding.OnboardingQuestion.CompleteStep
import onboarding.OnboardingQuestion.DoneStep
import onboarding.OnboardingQuestion.ErrorStep
import onboarding.OnboardingQuestion.IdleStep
import onboarding.OnboardingQuestion.LoadingStep
import onboarding.OnboardingQuestion.PartnerAssignedStep
import onboarding.OnboardingQuestion.PartnerSelectedStep
import onboarding.OnboardingQuestion.PausedStep
import onboarding.OnboardingQuestion.PendingStep
import onboarding.OnboardingQuestion.SkipStep
import onboarding.OnboardingQuestion.StartStep
import onboarding.OnboardingQuestion.UnknownStep
import onboarding.PayWallRepository
import app.prefs.Result2
import data.state.Resource
import data.state.Resource.Empty
import data.state.Resource.Failure
import data.state.Resource.Success
import app.inhome.ui.BaseViewModel
import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import app.inhome.ui.InstallationType.BareInstallation
import app.inhome.ui.InstallationType.IndexedLocationInstallation
import app.inhome.ui.InstallationType.FirstInstallation
import app.inhome.ui.InstallationType.LocationInstallation
import app.inhome.ui.InstallationType.LocationOnlyInstallation
import app.inhome.ui.InstallationType.PartnerInstallation
import app.inhome.ui.InstallationType.SecondInstallation
import app.inhome.ui.InstallationType.ThirdInstallation
import app.inhome.ui.KeyPadCode
import util.buildAllAnswers
import util.buildDeliveryAnswers
import util.buildEntryAnswers
import util.buildPrefixedAnswers
import util.getAnswerFor
import util.questionToName
import util.updateAnswer

/**
 * Holds the flow's mutable state (`steps`, `stepIndex`, `stepMode`), which is shared by every step
 * method, so `loadOnBoardingSteps` or `decideFirstStep` must run before any method that indexes
 * into `steps`.
 */
class OnBoardingViewModel(
  val onBoardingService: PayWallRepository,
  private val lockStore: LockStore,
  val userStore: UserStore,
  val analyticsTracker: AnalyticsTracker2,
  val deviceSelectionContext: DeviceSelectionContext
) : BaseViewModel() {

  /**
   * Within this class only `createKeypadLock` emits here, a `WelcomeEvent` after a keypad lock is
   * created or the store returns Empty. A `PublishSubject` delivers only to observers already
   * subscribed at that moment.
   */
  val events: Subject<ViewEvent> = PublishSubject.create()
  /**
   * Nothing in this class writes this value; it is set from outside and read back only through
   * `setupId`.
   */
  var pendingInput: String = ""
  /** The grocery box's QR code, as the scanner step left it; the pairing step sets the box up from it. */
  val setupId: String get() = pendingInput
  /**
   * The ordered flow: built lazily by `decideFirstStep`, then replaced by
   * `continueToDeliveryPref`, `showSelectDoor`, `updateSteps` and `loadNextStepV2`.
   */
  var steps = emptyList<OnboardingQuestion>()
  /**
   * Position of the current step in `steps`. Inside this class only `decideFirstStep` assigns it;
   * the next-step methods read it but never advance it.
   */
  var stepIndex = 0
  var isProcessing = false
  /**
   * Read only by `buildSteps`, and only for LevelLock, to choose between the full, review and edit
   * flows.
   */
  var stepMode: ScreenMode = ScreenMode.DefaultMode
    private set

  sealed class ViewEvent {
    class MessageEvent(val message: String) : ViewEvent()
    class WelcomeEvent(val firstName: String) : ViewEvent()
  }

  sealed class ScreenMode {
    object ReviewMode : ScreenMode()
    object DefaultMode : ScreenMode()
    object EditMode : ScreenMode()
  }

  /**
   * What the step methods return: `StepItem` wraps the question to show, `LastStep` marks the end
   * of `loadNextStepV2`, and `OnboardedStep` carries the profile and lock once onboarding is
   * complete.
   */
  sealed class OnBoardingStep {
    class StepItem(val step: OnboardingQuestion) : OnBoardingStep()
    class StepError(val error: Throwable) : OnBoardingStep()
    object LastStep : OnBoardingStep()
    class OnboardedStep(val profile: UserProfile, val lock: Lock?) : OnBoardingStep()
    object StartStep : OnBoardingStep()
    object UnknownStep : OnBoardingStep()
  }

  /**
   * Chooses the flow from the installation type's lock category. `lock` is only used by the
   * FennoNix branch, for the lock's location.
   */
  private fun buildSteps(
    userProfile: UserProfile,
    lock: Lock?,
    selectionContext: DeviceSelectionContext,
  ): List<OnboardingQuestion> {
    // SecondInstallation is the no-device path (`createLockIfNeeded` opts into no-device access
    // for it), so only the delivery questions are asked.
    if (selectionContext.installationType is SecondInstallation) {
      return buildDeliveryAnswers(userProfile)
    }

    return when (val category = selectionContext.installationType.lockCategory()) {
      Lock.Category.Genie -> {
        // Partner flows open with the partner step and then continue with the delivery questions.
        val entryQuestion = listOf(OnboardingQuestion.PartnerSelectedStep(Partner.Genie))
        entryQuestion.plus(buildDeliveryAnswers(userProfile))
      }
      Lock.Category.LevelLock -> {
        // Default mode asks every question, seeded with the homebase code. Review mode puts the
        // lock-location answer before the delivery questions. Edit mode appends `CompleteStep`
        // after them.
        when (stepMode) {
          is ScreenMode.DefaultMode -> {
            buildAllAnswers(userProfile, deviceSelectionContext.installationType.getHomebaseCode())
          }
          is ScreenMode.ReviewMode -> {
            val lastItem: List<OnboardingQuestion> =
              listOf(
                LockLocationAnswer(
                  OnBoardingAnswer(deviceSelectionContext.installationType.getHomebaseCode(), null)
                )
              )
            val firstItems = buildDeliveryAnswers(userProfile)
            lastItem.plus(firstItems)
          }
          is ScreenMode.EditMode -> {
            val deliveryQuestions = buildDeliveryAnswers(userProfile)
            val completionStep = listOf(OnboardingQuestion.CompleteStep)
            deliveryQuestions.plus(completionStep)
          }
        }
      }
      Lock.Category.MyQLock -> {
        // MyQ locks get a single step, which `stepName` reports as "LinkMyQ".
        listOf(OnboardingQuestion.PausedStep)
      }
      Lock.Category.Homebase -> {
        buildPrefixedAnswers(userProfile, deviceSelectionContext.installationType.getHomebaseCode())
      }
      Lock.Category.FennoNix -> {
        // By `stepName`, the grocery-box flow runs Paywall and GBGetReady, then the entry
        // questions, then batteries, description, scanner and pairing. The scanner step leaves the
        // QR code in `pendingInput` for pairing.
        val entryQuestion = listOf(OnboardingQuestion.ClosedStep, OnboardingQuestion.CancelStep)
        val lastQuestion = listOf(
          OnboardingQuestion.IdleStep,
          OnboardingQuestion.DoneStep,
          OnboardingQuestion.PendingStep,
          OnboardingQuestion.UnknownStep
        )
        entryQuestion
          .plus(buildEntryAnswers(userProfile, lock?.location))
          .plus(lastQuestion)
      }
      Lock.Category.KeypadDoor -> {
        val type = deviceSelectionContext.installationType
        // The keypad location is prefilled only when the installation type is an
        // `IndexedLocationInstallation`; otherwise its answer is null.
        val keypadAnswer = listOf(
          KeypadLocationAnswer(OnBoardingAnswer((type as? IndexedLocationInstallation)?.getLabel(), null)),
          KeypadCodeAnswer(OnBoardingAnswer(deviceSelectionContext.installationType.getKeypadCode(), null))
        )
        val entryQuestion = keypadAnswer
        val lastQuestion = buildDeliveryAnswers(userProfile)
        entryQuestion.plus(lastQuestion)
      }
      Lock.Category.KeypadGarage -> {
        val firstItem =
          listOf(KeypadCodeAnswer(OnBoardingAnswer(deviceSelectionContext.installationType.getKeypadCode(), null)))
        val lastItem = buildDeliveryAnswers(userProfile)
        firstItem.plus(lastItem)
      }
      Lock.Category.PendingInstallation -> {
        when (category) {
          is Lock.Category.KeypadDoor -> {
            listOf(KeypadLocationAnswer(OnBoardingAnswer(null, null)), KeypadCodeAnswer(OnBoardingAnswer(null, null)))
              .plus(buildDeliveryAnswers(userProfile))
          }
          is Lock.Category.KeypadGarage -> {
            listOf(KeypadCodeAnswer(OnBoardingAnswer(null, null))).plus(buildDeliveryAnswers(userProfile))
          }
          is Lock.Category.Homebase -> buildPrefixedAnswers(userProfile, null)
          is Lock.Category.Unknown -> emptyList()
          is Lock.Category.LevelLock -> buildAllAnswers(userProfile, null)
          is Lock.Category.Genie -> {
            listOf(OnboardingQuestion.PartnerSelectedStep(Partner.Genie)).plus(buildDeliveryAnswers(userProfile))
          }
          is Lock.Category.OHD -> {
            listOf(OnboardingQuestion.PartnerSelectedStep(Partner.OHD)).plus(buildDeliveryAnswers(userProfile))
          }
          is Lock.Category.FennoNix -> {
            listOf<OnboardingQuestion>(OnboardingQuestion.CancelStep)
              .plus(buildEntryAnswers(userProfile, null))
              .plus(OnboardingQuestion.IdleStep)
              .plus(listOf(OnboardingQuestion.DoneStep))
              .plus(OnboardingQuestion.PendingStep)
              .plus(OnboardingQuestion.UnknownStep)
          }
          else -> {
            // Opens with the start step, then the entry-device question prefilled with the
            // profile's saved answer. `updateSteps` rebuilds the flow after the user picks a
            // device.
            val qa = userProfile.getAnswerFor(DeliveryQuestion.EntryDeviceSelection)
            val entryQuestions: List<OnboardingQuestion> =
              listOf(OnboardingQuestion.StartStep, EntryDeviceSelectionAnswer(qa))
            entryQuestions
          }
        }
      }
      Lock.Category.OHD -> {
        val entryQuestion = listOf(OnboardingQuestion.PartnerSelectedStep(Partner.OHD))
        entryQuestion.plus(buildDeliveryAnswers(userProfile))
      }
      // No steps are built for an unknown category.
      Lock.Category.Unknown -> emptyList()
    }
  }

  // region Step Controller

  suspend fun loadOnBoardingSteps(): Result2<OnBoardingStep> {
    val category: Lock.Category = deviceSelectionContext.installationType.lockCategory()
    // Exceptions thrown by the profile or lock fetch are returned as `Result2.Error` instead of
    // propagating.
    return try {
      val profile = userStore.observeProfile()
      // Gets a fresh lock from the lock service: Success passes the lock on, Empty passes null,
      // and Failure ends with its error.
      val getStepDecision: Resource<Lock> = lockStore.fetchFreshLock()

      when (getStepDecision) {
        is Success -> {
          val lock: Lock = getStepDecision.value
          decideFirstStep(profile, lock)
        }
        is Empty -> {
          decideFirstStep(profile, null)
        }
        is Failure -> {
          Result2.Error(getStepDecision.error)
        }
      }
    } catch (e: Exception) {
      Result2.Error(e)
    }
  }

  suspend fun decideFirstStep(
    profile: UserProfile,
    lock: Lock?
  ): Result2<OnBoardingStep> {
    // `steps` is built only when empty, so a later call keeps any flow that `updateSteps` or the
    // other editors have reshaped.
    if (steps.isEmpty()) {
      steps = buildSteps(profile, lock, deviceSelectionContext)
    }
    val targetSteps = steps
    // Uses the lock already held in the store. With no lock stored, the flow starts at step 0.
    return when (val newLockResource = lockStore.fetchCurrentStoreLock()) {
      is Success -> {
        val newLock: Lock = newLockResource.value
        val selectedHome = profile.selectedHome()
        //todo: get rid of these hardcoded indexes.

        // Default to Review last step
        var index = targetSteps.size - 1

        // Scans for the first step that must still be shown. For example, given [StartStep,
        // EntryDeviceSelectionAnswer("door"), PetsInformationAnswer(empty)], StartStep is skipped,
        // the entry question is answered and skipped, and the index stops at 2 on the pets
        // question.
        if (selectedHome?.delivery_details != null) {
          for ((i, currentStep) in targetSteps.withIndex()) {
            // true means skip. Answered questions are skipped only when their answer text is
            // non-empty; garage-door, grocery-box, partner, paused and closed steps are always
            // shown.
            val skipFilter = when (currentStep) {
              is EntryDeviceSelectionAnswer, is PetsInformationAnswer, is KeypadLocationAnswer, is GateOrCallBoxCodeAnswer, is FridgeInformationAnswer, is LockLocationAnswer, is KeypadCodeAnswer -> !(currentStep as AnsweredQuestion).answer?.answer.isNullOrEmpty()
              is GarageDoorsAnswer -> {
                false // dont skip garage door screens.
              }
              is FennoNixAnswer -> {
                false // dont skip grocey box screens.
              }
              is StartStep, CancelStep -> true
              is IdleStep, UnknownStep, PendingStep, DoneStep -> {
                // don't skip any of the grocery box flows
                false
              }
              is CompleteStep -> {
                // The completion step is skipped once the selected home reports its installation
                // state as done.
                profile.selectedHome()?.installationState ?: false
              }
              is SkipStep -> {
                // The step reported as "HomebaseAuthentication" is skipped when the stored lock is
                // already Online.
                newLock.status == LockStatus.Online
              }
              is PartnerAssignedStep, is PartnerSelectedStep -> false
              is PausedStep, is ClosedStep -> {
                false
              }
              LoadingStep, ErrorStep -> {
                true
              }
            }
            if (!skipFilter) {
              index = i
              break
            }
          }
          // An index of 1 falls back to the first step
          if (index == 1) {
            index = 0
          }

        } else {
          // Without delivery details nothing counts as answered, so the whole flow starts from
          // step 0.
          Logger2.warn("Delivery details is null")
          index = 0
        }
        // Record whichever index was picked above.
        stepIndex = index
        val nextStep = targetSteps[index]
        Result2.Success(StepItem(nextStep))
      }
      is Empty -> {
        // first case.
        stepIndex = 0
        val stepItem = StepItem(targetSteps[0])
        Result2.Success(stepItem)
      }
      is Failure -> {
        Result2.Error(newLockResource.error)
      }
    }
  }


  private fun getNextStep(
    profile: UserProfile,
    lock: Lock?
  ): Result2<OnBoardingStep> {
    return when {
      // Being on the last step means the flow is finished, so the profile and lock are handed back
      // as onboarded.
      stepIndex == steps.size - 1 -> {
        Result2.Success(OnboardedStep(profile, lock))
      }
      // From index 0 this returns the start marker instead of `steps[1]`.
      stepIndex == 0 -> {
        Result2.Success(OnBoardingStep.StartStep)
      }
      else -> {
        // Otherwise returns the following step. For 5 steps and `stepIndex` 2 that is `steps[3]`;
        // the clamp keeps an index that is already past the end, for example after `steps` shrank,
        // on the last step.
        val nextIndex = stepIndex + 1
        val index =
          when {
            nextIndex > (steps.size - 1) -> steps.size - 1
            else -> nextIndex
          }
        Result2.Success(StepItem(steps[index]))
      }
    }
  }

  /** The step before the current one; StartStep on the first. */
  fun getPreviousStep(): OnBoardingStep =
    if (stepIndex <= 0) OnBoardingStep.StartStep else StepItem(steps[stepIndex - 1])

  /**
   * Despite the name, this returns `getNextStep`'s answer, i.e. the step after `stepIndex`. The
   * stored lock is only used when that answer is `OnboardedStep`.
   */
  suspend fun getCurrentStep(): Result2<OnBoardingStep> {
    val profile = userStore.observeProfile()
    return when (val newLockResource = lockStore.fetchCurrentStoreLock()) {
      is Success -> {
        getNextStep(profile, newLockResource.value)
      }
      is Empty -> {
        getNextStep(profile, null)
      }
      is Failure -> {
        Result2.Error(newLockResource.error)
      }
    }
  }


  // region Store Methods

  suspend fun optIntoNoDeviceHomeAccess(): Result2<UserProfile> {
    // Name of the delivery opt-in option that grants home access without a device.
    val noDeviceOption = "no_lock"
    val userProfile = userStore.observeProfile()
    val selectedHome = userProfile.selectedHome()
    val homeDetails = selectedHome?.delivery_details
    // Fails before any network call when there is no selected home or it has no delivery details.
    if (selectedHome == null || homeDetails == null) {
      val error = IllegalStateException("no_lock option not found")
      Logger2.error(error)
      return Result2.Error(error)
    }
    // If no opt-in option has that name, `firstOrNull` yields null and the copy is still sent,
    // with a null `selectedDeliveryOption`.
    val option =
      homeDetails.deliveryOptInOptions?.firstOrNull { it.name == noDeviceOption }
    val deliveryDetails = homeDetails.copy(selectedDeliveryOption = option)
    return onBoardingService.updateDeliveryDetails(
      userProfile.id,
      userProfile.selectedHomeId,
      deliveryDetails
    )
  }


  /**
   * Completes a LevelLock import only when a lock is cached, a home is selected, the home is not
   * yet installed and the cached lock is a LevelLock. Every failure is only logged, and the caller
   * gets nothing back.
   */
  suspend fun validateLevelLock() {
    val profile = userStore.observeProfile()
    when (val lockStateResource: Resource<Lock> = lockStore.getCachedData(Unit)) {
      is Success -> {
        val lock: Lock = lockStateResource.value
        val selectedHome = profile.selectedHome() ?: return
        val isOnboarded = selectedHome.installationState
        if (isOnboarded) return
        if (lock.device_category !is Lock.Category.LevelLock) return
        val lockImportResult = lockStore.validateAndCompleteLevelLockImport(lock.id)
        when (lockImportResult) {
          is result.Result.Error -> {
            Logger2.error(lockImportResult.error)
          }
          is result.Result.Success -> {
            // do nothing
          }
        }
      }
      is Empty -> {
        // do nothing
      }
      is Failure -> {
        Logger2.error(lockStateResource.error)
      }
    }
  }

  suspend fun createLockIfNeeded() {
    val type = deviceSelectionContext.installationType
    // `contains` compares by equality, so this matches the SecondInstallation and
    // ThirdInstallation values themselves. Every other type returns early when the store already
    // caches a lock.
    val shouldCreateLock = listOf(SecondInstallation, ThirdInstallation).contains(type)
    // if we've already created a lock, don't recreate it.
    if (!shouldCreateLock) {
      val lockPreviouslyCreated = lockStore.getCachedData(Unit) is Success
      if (lockPreviouslyCreated) return
    }
    when (type) {
      is ThirdInstallation -> Unit
      is FirstInstallation -> Unit
      is IndexedLocationInstallation -> {
        Logger2.withTag("k_lock").info("creating keypad lock now")
        val location = type.getLabel()
        val code = type.getCode()
        // A missing code or label means no lock is created. The label "Garage" in any letter case,
        // with code "1234", gives `GarageKeyPad("1234")`; any other label gives a `DoorKeyPad` for
        // that location.
        val keypadCode = when {
          code == null || location == null -> {
            null
          }
          location.lowercase() == "garage" -> {
            KeyPadCode.GarageKeyPad(code)
          }
          else -> {
            KeyPadCode.DoorKeyPad(code, location)
          }
        }
        if (keypadCode == null) return
        Logger2.withTag("k_lock").info("keypad $keypadCode")
        createKeypadLock(keypadCode)
      }
      is LocationInstallation -> Unit
      is PartnerInstallation -> {
        val partner = type.partner
        // Only Genie and OHD partners create a lock, and only Genie is tracked. The `Result2` from
        // `createLock` is not checked here.
        if (partner == Partner.Genie) {
          analyticsTracker.track(
            AnalyticsEvent.ActionEvent.LockCreationStartActionEvent("Genie")
          )
          createLock(Lock.Category.Genie.categoryId)
        } else if (partner == Partner.OHD) {
          createLock(Lock.Category.OHD.categoryId)
        }
      }
      is BareInstallation -> Unit
      is LocationOnlyInstallation -> {
        Logger2.withTag("k_lock").info("creating Homebase lock now")
        // The homebase code serves as the lock's location; without one no lock is created.
        val location = type.getHomebaseCode()
        if (location == null) return
        Logger2.withTag("k_lock").info("Homebase location: " + location)
        createHomebaseLock(location)
      }
      is SecondInstallation -> {
        // The no-device path registers no lock; it only selects the no_lock delivery option, and
        // the result is ignored.
        optIntoNoDeviceHomeAccess()
      }
    }
  }

  /**
   * Runs `createLockIfNeeded` first, so the store lock read next includes any lock just created.
   * Then `resolveOnboardedStep` decides whether onboarding can finish.
   */
  suspend fun createOrUpdateLock(): Result2<OnBoardingStep> {
    createLockIfNeeded()
    val profile = userStore.observeProfile()
    val lockStateResource: Resource<Lock> = lockStore.fetchCurrentStoreLock()
    return when (lockStateResource) {
      is Success -> resolveOnboardedStep(profile, lockStateResource.value)
      is Empty -> resolveOnboardedStep(profile, null)
      is Failure -> Result2.Error(lockStateResource.error)
    }
  }

  suspend fun createHomebaseLock(location: String?) {
    // A null location is sent as an empty string.
    val res = lockStore.createLockWithLocation(
      Lock.Category.Homebase,
      location ?: "",
      true
    )
    // Empty counts as success. The outcome reaches the UI only through `loadStatusSubject`.
    when (res) {
      is Empty, is Success -> {
        analyticsTracker.track(
          AnalyticsEvent.ActionEvent.LockCreationSucceedActionEvent("homebase")
        )
        loadStatusSubject.onNext(LoadState.Idle)
      }
      is Failure -> {
        Logger2.error(res.error)
        analyticsTracker.track(
          AnalyticsEvent.ActionEvent.LockCreationFailActionEvent(
            "homebase",
            res.error.message ?: ""
          )
        )
        loadStatusSubject.onNext(LoadState.Failure(res.error))
      }
    }
  }

  suspend fun createKeypadLock(keyPadCode: KeyPadCode) {
    // A door keypad is described by its location; a garage keypad is always described as "Garage".
    val (categoryId, description) = when (keyPadCode) {
      is KeyPadCode.DoorKeyPad -> {
        Lock.Category.KeypadDoor.categoryId to keyPadCode.keyPadLocation
      }
      is KeyPadCode.GarageKeyPad -> {
        Lock.Category.KeypadGarage.categoryId to "Garage"
      }
    }
    val profile = userStore.observeProfile()
    val lockResource = lockStore.createKeypadLock(categoryId, description, keyPadCode.code)
    when (lockResource) {
      is Empty, is Success -> {
        events.onNext(ViewEvent.WelcomeEvent(profile.first_name))
        loadStatusSubject.onNext(LoadState.Idle)
      }
      is Failure -> {
        loadStatusSubject.onNext(LoadState.Failure(lockResource.error))
        Logger2.error(lockResource.error)
      }
    }
  }

  suspend fun createLock(categoryId: Int): Result2<Lock> {
    val profile = userStore.observeProfile()
    // Registering a device needs a selected door, whose fields identify the device along with the
    // category and selected home.
    val door = deviceSelectionContext.selectedDoor.value ?: return Result2.Error(Throwable("Selected door is empty"))
    val device = Device(
      door.deviceName,
      door.manufacturerDeviceId,
      door.id,
      categoryId,
      profile.selectedHomeId
    )
    return when (val result = onBoardingService.registerDevice(profile.id, device)) {
      is Result2.Success -> {
        // After registration the store is refreshed and the registered lock is saved under the
        // `Unit` key. The save comes second, so it is the last write.
        lockStore.fetchFreshLock()
        lockStore.save(Unit, result.item)
        result
      }
      is Result2.Error -> result
    }
  }

  // endregion

  suspend fun continueToDeliveryPref(): Result2<OnBoardingStep> {
    val profile = userStore.observeProfile()
    // Keeps the steps up to and including the current one, replaces everything after it with the
    // delivery questions, then lets `loadNextStepV2` refresh the answers and return the next step.
    // For example, with 6 steps and `stepIndex` 2, steps 0 to 2 are kept. `subList` throws if
    // `stepIndex` is outside `steps`.
    steps =
      steps.subList(0, stepIndex + 1).plus(buildDeliveryAnswers(profile))
    return loadNextStepV2()
  }

  suspend fun showSelectDoor(doors: List<Door>): Result2<OnBoardingStep> {
    val profile = userStore.observeProfile()
    val door = deviceSelectionContext.selectedDoor.value
    // Inserts a garage-door question, listing `doors` and prefilled with the selected door's name,
    // right after the current step, followed by the delivery questions. That garage-door step is
    // the one returned.
    steps =
      steps.subList(0, stepIndex + 1).plus(
        listOf(
          GarageDoorsAnswer(doors, OnBoardingAnswer(door?.name, null))
        )
      ).plus(buildDeliveryAnswers(profile))
    val nextIndex = stepIndex + 1
    val lastIndex = steps.size - 1
    val nextStep = steps[if (nextIndex > lastIndex) lastIndex else nextIndex]
    return Result2.Success(OnBoardingStep.StepItem(step = nextStep))
  }

  suspend fun updateSteps(entryDeviceType: EntryDeviceType): Result2<OnBoardingStep> {
    val profile = userStore.observeProfile()
    // Only a Failure from the cached lock stops the rebuild; with Empty, `buildSteps` receives a
    // null lock.
    return when (val lockStateResource: Resource<Lock> = lockStore.getCachedData(Unit)) {
      is Empty, is Success -> {
        // clear future steps
        val filteredSteps = steps.map {
          when (it) {
            is EntryDeviceSelectionAnswer -> {
              // generate a new flow
              val label =
                if (entryDeviceType == EntryDeviceType.UnknownEntryDevice) {
                  null
                } else {
                  entryDeviceType.label
                }
              EntryDeviceSelectionAnswer(OnBoardingAnswer(label, null))
            }
            else -> it
          }
        }
        val lock: Lock? = (lockStateResource as? Success)?.value
        // `rest` is a complete new build from `buildSteps`, appended after the current step, not
        // only the steps that follow it.
        val rest = buildSteps(profile, lock, deviceSelectionContext)
        steps = filteredSteps.subList(0, stepIndex + 1).plus(rest)
        val candidateIndex = stepIndex + 1
        val lastIndex = steps.size - 1
        val nextIndex = if (candidateIndex > lastIndex) lastIndex else candidateIndex
        val nextStep = steps[nextIndex]
        return Result2.Success(OnBoardingStep.StepItem(step = nextStep))
      }
      is Failure -> {
        Result2.Error(lockStateResource.error)
      }
    }
  }

  private fun resolveOnboardedStep(
    profile: UserProfile,
    lock: Lock?
  ): Result2<OnBoardingStep> {
    // Three outcomes. Opting into no-device access finishes with whatever lock is present. A
    // missing lock is allowed only for `LocationInstallation` and is an error otherwise. A present
    // lock finishes and is tracked by its category id.
    return if (profile.getOptedInForHomeAccessWithoutDevice()) {
      analyticsTracker.track(
        AnalyticsEvent.ActionEvent.HomeAccessGrantedWithoutDeviceActionEvent
      )
      Result2.Success(OnboardedStep(profile, lock))
    } else if (lock == null) {
      val type =
        deviceSelectionContext.installationType
      if (type is InstallationType.LocationInstallation) {
        return Result2.Success(OnboardedStep(profile, null))
      }
      analyticsTracker.track(
        AnalyticsEvent.ActionEvent.OnboardingCompletionFailActionEvent("lock or user profile is null")
      )
      Result2.Error(IllegalStateException("lock or user profile is null"))
    } else {
      analyticsTracker.track(
        AnalyticsEvent.ActionEvent.LockCreationSucceedActionEvent("Category: ${lock.device_category.categoryId}")
      )
      Result2.Success(OnboardedStep(profile, lock))
    }
  }

  suspend fun instantiateCompletionFragment(): Result2<OnBoardingCompletionFragment?> {
    val profile = userStore.observeProfile()
    // With no cached lock there is nothing to show, so the result is a successful null instead of
    // an error.
    return when (val lockStateResource: Resource<Lock> = lockStore.getCachedData(Unit)) {
      is Empty -> {
        Result2.Success(null)
      }
      is Success -> {
        val lock = lockStateResource.value
        val instance = OnBoardingCompletionFragment.newInstance(profile.first_name, lock)
        return Result2.Success(instance)
      }
      is Failure -> {
        Result2.Error(lockStateResource.error)
      }
    }
  }

  /**
   * Maps a step to a fixed screen name. Answered questions take theirs from `questionToName`; the
   * other steps and wrappers use the literals below.
   */
  fun stepName(step: OnBoardingStep) = when (step) {
    is StepItem -> {
      when (val item = step.step) {
        is AnsweredQuestion -> {
          when (item) {
            is GarageDoorsAnswer -> questionToName(item.question)
            is GateOrCallBoxCodeAnswer -> questionToName(item.question)
            is EntryDeviceSelectionAnswer -> questionToName(item.question)
            is FridgeInformationAnswer -> questionToName(item.question)
            is FennoNixAnswer -> questionToName(item.question)
            is KeypadCodeAnswer -> questionToName(item.question)
            is KeypadLocationAnswer -> questionToName(item.question)
            is LockLocationAnswer -> questionToName(item.question)
            is PetsInformationAnswer -> questionToName(item.question)
          }
        }
        DoneStep -> "GBDescription"
        IdleStep -> "GBBatteries"
        PendingStep -> "GBScanner"
        UnknownStep -> "GBPairing"
        CancelStep -> "GBGetReady"
        StartStep -> "GetReady"
        CompleteStep -> "InstallersQRCode"
        ErrorStep -> "LinkLevel"
        is PartnerAssignedStep -> "GenieError"
        is PartnerSelectedStep -> "PartnerAuthentication"
        PausedStep -> "LinkMyQ"
        SkipStep -> "HomebaseAuthentication"
        LoadingStep -> "StartLevelInstallation"
        ClosedStep -> "Paywall"
      }
    }
    is StepError -> "Step Error"
    LastStep -> "Last Step"
    is OnBoardingStep.OnboardedStep -> "Onboarded Step"
    OnBoardingStep.StartStep -> "Start Step"
    OnBoardingStep.UnknownStep -> "Unknown Step"
  }

  suspend fun loadNextStepV2(): Result2<OnBoardingStep> {
    val profile = userStore.observeProfile()
    // Refreshes each answered question from the profile and the stored lock's location; other
    // steps pass through unchanged. The lock is fetched once per answered question. On a fetch
    // failure that question is replaced by `PartnerAssignedStep(Partner.None)`, which `stepName`
    // reports as "GenieError".
    steps = steps.map {
      val filter = when (it) {
        is AnsweredQuestion -> it
        else -> return@map it
      }
      when (val lockStateResource: Resource<Lock> = lockStore.fetchCurrentStoreLock()) {
        is Empty -> {
          filter.updateAnswer(profile, deviceSelectionContext, null)
        }
        is Success -> {
          val lock = lockStateResource.value
          filter.updateAnswer(profile, deviceSelectionContext, lock.location)
        }
        is Failure -> {
          val error = lockStateResource.error
          Logger2.error(error)
          PartnerAssignedStep(Partner.None)
        }
      }
    }
    val index = stepIndex
    val lastIndex = steps.size - 1
    // On the last index the flow reports `LastStep` instead of a question; otherwise it returns
    // `steps[stepIndex + 1]`.
    if (index == lastIndex) {
      return Result2.Success(OnBoardingStep.LastStep)
    }
    val nextIndex = index + 1
    val targetIndex = when {
      nextIndex > (steps.size - 1) -> steps.size - 1
      else -> nextIndex
    }
    return Result2.Success(OnBoardingStep.StepItem(steps[targetIndex]))
  }

  fun setStepMode(mode: ScreenMode) {
    // Changing the mode does not rebuild `steps`. It takes effect on the next `buildSteps`, which
    // happens in `decideFirstStep` only while `steps` is empty, or in `updateSteps`.
    stepMode = mode
  }

  suspend fun grabHomebaseCode(code: String): HomebaseCodeResult {
    val profile = userStore.observeProfile()
    // Links the Homebase partner account with the entered code. Any non-success result is reported
    // as `Unavailable`, without reading the lock.
    val response =
      onBoardingService.linkPartnerAccount(profile.id, Partner.Homebase, code)
    if (response !is Result2.Success) {
      return HomebaseCodeResult.Unavailable
    }
    // Reads a fresh lock. The flow completes only when that lock reports its homebase online;
    // Empty or offline are both `Unavailable`.
    return when (val lockResource = lockStore.getFresh(Unit)) {
      is Empty -> return HomebaseCodeResult.Unavailable
      is Success -> {
        val lock = lockResource.value
        if (lock.isHomebaseOnline()) {
          HomebaseCodeResult.Ready(
            step = OnBoardingStep.OnboardedStep(profile = profile, lock = lock),
          )
        } else {
          HomebaseCodeResult.Unavailable
        }
      }
      is Failure -> {
        val throwable = lockResource.error
        val apiError = throwable.toApiError()
        val firstErrorMessage = apiError?.errors?.firstOrNull()?.message
        val code = throwable.statusCode()
        // Only 400 and 403 errors that carry an API message become `Rejected`: 403 as
        // address-validation failure, 400 as activation failure. For example, a 403 with a message
        // gives `Rejected(AddressValidationFailedReason)`, and a 500 gives `Failed`.
        if (firstErrorMessage != null && (code == 400 || code == 403)) {
          val reason = if (code == 403) {
            AnalyticsEvent.ActionEvent.HomebaseFailureReason.AddressValidationFailedReason
          } else {
            AnalyticsEvent.ActionEvent.HomebaseFailureReason.ActivationFailedReason
          }
          HomebaseCodeResult.Rejected(
            message = firstErrorMessage,
            reason = reason,
          )
        } else {
          HomebaseCodeResult.Failed(throwable)
        }
      }
    }
  }
}
