package com.miroro.inhome.data.models

/**
 * Maps payment state and cancellation state to the delivery view's reinstate action. With no
 * accountResolutionURL it is always None. Comparing two-element sets amounts to matching both
 * values, because they are of different types. Any combination not listed here also gives None.
 */
fun UserProfile.getDeliveryViewMembershipReinstateMethod(): MembershipReinstateMethod {
    return when {
        accountResolutionURL == null -> MembershipReinstateMethod.None
        // Only an invalid payment with no cancellation asks for a payment update.
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid, UserProfile.CancellationRequest.None
        ) -> MembershipReinstateMethod.UpdatePayment
        // Complete with Valid, AtRisk or Invalid payment, or InProgress with Invalid payment,
        // leads to reactivation.
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Valid, UserProfile.CancellationRequest.Complete
        )
                || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.AtRisk, UserProfile.CancellationRequest.Complete
        )
                || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid, UserProfile.CancellationRequest.Complete
        )
                || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid,
            UserProfile.CancellationRequest.InProgress
        ) -> MembershipReinstateMethod.ReactivateMembership
        else -> MembershipReinstateMethod.None
    }
}

/**
 * Null when selectedHomeId matches no home. If ids repeat, the first match wins.
 */
fun UserProfile.selectedHome() = homes.firstOrNull { home -> home.id == selectedHomeId }

/**
 * Empty string when there is no selected home or it has no full address.
 */
fun UserProfile.selectedFullHomeAddress(): String = selectedHome()?.fullAddress.orEmpty()

/**
 * Differs from the delivery view: AtRisk/None also asks for a payment update, and every unlisted
 * combination reactivates instead of giving None.
 */
fun UserProfile.getSettingsMembershipReinstateMethod(): MembershipReinstateMethod {
    return when {
        accountResolutionURL == null -> MembershipReinstateMethod.None
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Valid, UserProfile.CancellationRequest.None
        ) -> MembershipReinstateMethod.None
        setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.AtRisk, UserProfile.CancellationRequest.None
        ) || setOf(paymentMethod, cancellationRequest) == setOf(
            UserProfile.PaymentMethod.Invalid, UserProfile.CancellationRequest.None
        ) -> MembershipReinstateMethod.UpdatePayment
        else -> MembershipReinstateMethod.ReactivateMembership
    }
}

fun UserProfile.isPaymentAtRisk(): Boolean =
    paymentMethod == UserProfile.PaymentMethod.AtRisk && cancellationRequest == UserProfile.CancellationRequest.None

/**
 * True only when the option name is exactly "no_lock". A missing home, details or option gives
 * false.
 */
fun UserProfile.getOptedInForHomeAccessWithoutDevice(): Boolean =
    selectedHome()?.delivery_details?.selectedDeliveryOption?.name == "no_lock"

fun UserProfile.DeliveryDetail.toDeliveryDetailsUpdate(): UserProfile.DeliveryDetailsUpdate {
    return UserProfile.DeliveryDetailsUpdate(
        fridgeLocation = fridgeLocation,
        fridgeLocationNotes = fridgeLocationNotes.orEmpty(),
        hasEntryCode = hasEntryCode,
        entryCode = entryCode,
        hasPets = hasPets,
        hasSecuritySystem = hasSecuritySystem,
        selectedDeliveryOption = selectedDeliveryOption,
        deliveryOptInOptions = deliveryOptInOptions
    )
}

/**
 * Opt-in options come from the given deliveryDetails, not from this update, and are null when
 * deliveryDetails is null. Null notes become "".
 */
fun UserProfile.DeliveryDetailsUpdate.toDeliveryDetails(deliveryDetails: UserProfile.DeliveryDetail?): UserProfile.DeliveryDetail {
    return UserProfile.DeliveryDetail(
        fridgeLocation = fridgeLocation,
        fridgeLocationNotes = fridgeLocationNotes.orEmpty(),
        hasEntryCode = hasEntryCode,
        entryCode = entryCode,
        hasPets = hasPets,
        hasSecuritySystem = hasSecuritySystem,
        selectedDeliveryOption = selectedDeliveryOption,
        deliveryOptInOptions = deliveryDetails?.deliveryOptInOptions
    )
}
