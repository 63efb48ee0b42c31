/*
 * Builds the cell list for the entry instructions settings screen from the selected home's
 * delivery details. It adds a subtitle header and then collects question and label pairs. The
 * first pair is an optional delivery location question, gated by profile flags and a lock lookup.
 * Gate code, fridge and pets questions always follow it. Each pair becomes a navigation row whose
 * value sums up the saved answer, with section headers and dividers chosen by the question's
 * title. Every row opens a question screen that carries the user profile, the question and its
 * current answer.
 */
package com.miroro.inhome.settings.providers

import app.cellmodel.Action2 as Action
import app.cellmodel.CellViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderCellViewModel
import app.cellmodel.HeaderItemCellSubtitleViewModel
import app.cellmodel.HorizontalMenuItemCellViewModel
import app.cellmodel.SpacerViewModel
import app.settings.SettingsProvider
import com.miroro.inhome.R
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.QuestionType
import com.miroro.inhome.data.models.defaultLocations
import com.miroro.inhome.data.models.FRIDGE_OPTIONS
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.extensions.deliveryPreference
import com.miroro.inhome.data.models.extensions.getAnswer
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.settings.SettingsCategory
import data.state.Resource
import logging.Logger

/**
 * The lock store is read only to decide whether the delivery location question can be listed.
 */
class EntryInstructionsSettingsProvider(
    private val lockStore: LockStore
): SettingsProvider<SettingsCategory.EntryInstructions> {

    /**
     * Returns rows in a fixed order: the header, the optional delivery location, then gate code,
     * fridge and pets, each followed by a divider.
     */
    override suspend fun buildItems(settings: SettingsCategory.EntryInstructions): List<CellViewModel> {
        // Delivery details come from settings.profile, while the preference and the location flag
        // below are read from settings.userProfile; with no selected home or no delivery details,
        // the screen is a single spacer.
        val deliveryDetails = settings.profile.selectedHome()?.delivery_details ?: return listOf(SpacerViewModel)

        val result = arrayListOf<CellViewModel>(
            HeaderItemCellSubtitleViewModel(
                icon = R.drawable.ic_pic_vest,
                title = "Delivery Details",
                subTitle = "This information is sent to our associates to help them complete your InHome delivery."
            )
        )

        val questions = arrayListOf<Pair<DeliveryQuestion, String>>()
        val deliveryPreference = settings.userProfile.deliveryPreference()
        val isDoorstepDelivery = deliveryPreference?.isDoorStepDelivery() ?: false
        // A missing preference makes each of these flags false, which leaves the location question
        // allowed.
        val hasNoLock = deliveryPreference?.deliveryOptInOptions?.any { it.name == "no_lock" } == true
        // True only for doorstep delivery with an option named no_lock and exactly two opt-in
        // options in total; for example, those two options alone hide the location question, while
        // a third option alongside them shows it again.
        val hasOnlyDoorStepAndNoLockOptions = isDoorstepDelivery && hasNoLock && (deliveryPreference?.deliveryOptInOptions?.size == 2)
        // A missing home, missing details or missing flag counts as false, which hides the
        // location question.
        val shouldShowDeliveryLocation = settings.userProfile.selectedHome()?.delivery_details?.shouldShowSettingsDeliveryLocation ?: false

        if (shouldShowDeliveryLocation && !hasOnlyDoorStepAndNoLockOptions) {
            // A failed lock lookup is only logged and leaves the delivery location out
            when (val deliverylocationResource = lockStore.getCurrent(Unit)) {
                // The lock value itself is not read. An empty or successful lookup both add the
                // question, carrying the home's opt-in options or an empty list when they are
                // null.
                Resource.Empty, is Resource.Success -> {
                    questions.add(
                        DeliveryQuestion.DeliveryOptInOptions(deliveryOptions = deliveryDetails.deliveryOptInOptions
                            ?: listOf()) to "Delivery location"
                    )
                }

                is Resource.Failure -> {
                    Logger.d(deliverylocationResource.error)
                }
            }
        }

        // These three questions are always added after the optional location question, so their
        // rows follow it in this order.
        questions.addAll(
            listOf(
                DeliveryQuestion.GateOrCallBoxCodeInformation to "Gate/call box code",
                DeliveryQuestion.FridgeInformation to "Fridge location",
                DeliveryQuestion.PetsInformation to "Pets",
            )
        )

        // Each pair appends its rows to result in list order; the list returned by map is not
        // kept.
        questions.map { (question, title) ->
            val details = deliveryDetails.getAnswer(question)
            // A fridge location outside the default ones is edited from the full option list
            val isFridgeWithCustomLocation =
                question is DeliveryQuestion.FridgeInformation &&
                        deliveryDetails.fridgeLocation.let { it != null && !defaultLocations.contains(it) } &&
                        deliveryDetails.fridgeLocationNotes != null
            // Example: a fridge location that is set, is not in defaultLocations and has notes
            // switches the question's type to MultipleOptions built from FRIDGE_OPTIONS. The type
            // is assigned on the question instance itself, and the summary below checks it.
            if (isFridgeWithCustomLocation) question.type = QuestionType.MultipleOptions(FRIDGE_OPTIONS())

            // Worked cases for a TextIfYes answer: Yes shows its extra text or None, No shows its
            // extra text or No, and any other answer shows None. Other question types show the
            // answer itself.
            val summary = when {
                details?.answer != null -> {
                    if (question.type is QuestionType.TextIfYes) {
                        when (details.answer) {
                            "Yes" -> details.extra ?: "None"
                            "No" -> details.extra ?: "No"
                            else -> "None"
                        }
                    } else details.answer ?: "None"
                }
                // With no answer, the delivery location summary is empty and every other question
                // shows None.
                question is DeliveryQuestion.DeliveryOptInOptions -> ""
                else -> "None"
            }

            // The branch is chosen by the question's own title, while the row label is the paired
            // string. A question whose title matches none of these cases falls to the plain row.
            when (question.title) {
                "Delivery location" -> {
                    // The delivery location row always shows an empty value, whatever the summary
                    // holds.
                    result.add(
                        HorizontalMenuItemCellViewModel(
                            key = title,
                            value = "",
                            rightIcon = null,
                            leftIcon = question.icon,
                            action = Action.Navigation(SettingsCategory.Question(settings.userProfile, question, details)),
                            showNavigationCaret = true
                        )
                    )
                    result.add(DividerViewModel)
                }
                "Gate/call box code" -> {
                    // The gate code row opens an Access notes section, with a header and a divider
                    // above it.
                    result.add(HeaderCellViewModel("Access notes"))
                    result.add(DividerViewModel)
                    result.add(
                        HorizontalMenuItemCellViewModel(
                            key = title,
                            value = summary,
                            rightIcon = null,
                            leftIcon = question.icon,
                            action = Action.Navigation(SettingsCategory.Question(settings.userProfile, question, details)),
                            showNavigationCaret = true
                        )
                    )
                    result.add(DividerViewModel)
                }
                "Fridge location" -> {
                    // The fridge row opens an In your home section in the same way.
                    result.add(HeaderCellViewModel("In your home"))
                    result.add(DividerViewModel)
                    result.add(
                        HorizontalMenuItemCellViewModel(
                            key = title,
                            value = summary,
                            rightIcon = null,
                            leftIcon = question.icon,
                            action = Action.Navigation(SettingsCategory.Question(settings.userProfile, question, details)),
                            showNavigationCaret = true
                        )
                    )
                    result.add(DividerViewModel)
                }
                else -> {
                    // Other questions, such as pets, get no header and appear under the last
                    // section header added.
                    result.add(
                        HorizontalMenuItemCellViewModel(
                            key = title,
                            value = summary,
                            rightIcon = null,
                            leftIcon = question.icon,
                            action = Action.Navigation(SettingsCategory.Question(settings.userProfile, question, details)),
                            showNavigationCaret = true
                        )
                    )
                    result.add(DividerViewModel)
                }

            }

        }

        return result
    }

    override val categoryType = SettingsCategory.EntryInstructions::class

    /**
     * Unlike the garage and keypad providers, this screen sets showsHeader to true.
     */
    override val showsHeader: Boolean = true
}
