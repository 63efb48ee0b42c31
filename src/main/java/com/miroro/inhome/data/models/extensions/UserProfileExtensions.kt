/*
 * Extension helpers for UserProfile. They read the delivery details of the selected home and turn
 * a possibly null DeliveryDetail into an OnBoardingAnswer for a given DeliveryQuestion, returning
 * null when no answer is stored.
 */
package com.miroro.inhome.data.models.extensions

import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.DeliveryQuestion.*
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome

fun UserProfile.deliveryPreference() = selectedHome()?.delivery_details

/**
 * The receiver may be null; every branch then yields null. Only four question kinds can produce an
 * answer.
 */
fun UserProfile.DeliveryDetail?.getAnswer(question: DeliveryQuestion): OnBoardingAnswer? =
    when (question) {
        LockLocation, KeypadLocation, KeypadCode, UpdateKeypadCode, LinkADevice, is UpdateLockLocation, is UpdateKeypadLocation, is UpdateFennoNixLocation -> null
        FennoNixInformation -> null
        is DeliveryOptInOptions -> {
            if (this?.selectedDeliveryOption != null)
                // The title comes from the deliveryOptInOptions entry whose name matches the
                // selected option. If no entry matches, the answer has a null title.
                OnBoardingAnswer(deliveryOptInOptions?.firstOrNull { it.name == this?.selectedDeliveryOption?.name }
                    ?.altTitle, null)
            else
                null
        }
        is GarageDoors -> null
        is EntryDeviceSelection -> null
        Authentication -> null
        FridgeInformation -> {
            if (this?.fridgeLocation != null) {
                OnBoardingAnswer(this.fridgeLocation, this.fridgeLocationNotes)
            }
            else
                null
        }
        PetsInformation -> {
            if (this?.hasPets != null) {
                // For example, hasPets false gives "No", while hasPets null gives no answer at
                // all.
                OnBoardingAnswer(if (this?.hasPets == true) "Yes" else "No", null)
            }
            else
                null
        }
        GateOrCallBoxCodeInformation -> {
            if(this?.hasEntryCode != null)
                // The code is included only when hasEntryCode is true, so a stored code is hidden
                // behind a "No".
                OnBoardingAnswer(if (this.hasEntryCode == true) "Yes" else "No", if (this.hasEntryCode == true) this.entryCode else null)
            else
                null
        }
    }


val UserProfile.fullName: String get() = "$first_name $last_name"
fun UserProfile.isValidSession(): Boolean =
    session.validated
