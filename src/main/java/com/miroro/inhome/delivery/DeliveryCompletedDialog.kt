/*
 * Shows a bottom sheet telling the user that a delivery, pharmacy order or return has been
 * completed. The delivery and a rate-the-app flag come from the fragment arguments; the
 * fulfillment type picks the icon and title. "See details" dismisses the sheet and opens the
 * delivery's deep link. Every dismissal runs the dialogClosed callback and logs a close event, and
 * when the flag is set it then asks InAppReviewHelper for a review, whose completion callback
 * records the current time in the rating preferences.
 */
package com.miroro.inhome.delivery

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.extensions.toISOString
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger2
import deeplink.toDeepLinkIntent
import org.threeten.bp.ZonedDateTime
import app.prefs.RatingPromptPreferences
import push.notifications.InAppReviewHelper
import views.LayoutBottomSheetMessageBinding

class DeliveryCompletedDialog : BottomSheetDialogFragment() {

    /**
     * Null when the argument is missing; the sheet then shows the default icon and text, and "See
     * details" only dismisses.
     */
    private val delivery: Delivery? by lazy { arguments?.getParcelable("arg_delivery_meta") }
    /**
     * False when there are no arguments or the key is absent.
     */
    private val promptToRateApp: Boolean by lazy { arguments?.getBoolean("arg_rate_app") ?: false }
    private var _binding: LayoutBottomSheetMessageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Created in onCreate and cleared in onDestroy, so the click subscription made in
     * onViewCreated lasts until the fragment itself is destroyed.
     */
    private lateinit var disposeBag: CompositeDisposable
    /**
     * Must be set before onViewCreated or onDismiss reads it, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inAppReviewManager: InAppReviewHelper
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Defaults to a no-op; it runs on every dismissal, whichever button caused it.
     */
    var dialogClosed: () -> Unit = {}

    override fun getTheme() = R.style.Theme_LivingDesign_BottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the members are ready for anything the
        // superclass restores.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutBottomSheetMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogClosed()
        analyticsTracker.track(AnalyticsEvent.ScreenEvent.CloseScreenEvent(NamespaceContext.DELIVERY_COMPLETED))
        // requireActivity throws if the fragment is no longer attached when the dismissal arrives.
        if (promptToRateApp) {
            inAppReviewManager.requestReview(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inAppReviewHelper: InAppReviewHelper? = inAppReviewManager
        // Get the icon and message from FulfillmentType
        val (iconRes, messageRes) = when (delivery?.fulfillment_type) {
            // A null delivery also lands here, because the safe call yields a null
            // fulfillment_type.
            FulfillmentType.Unknown, FulfillmentType.Delivery, null -> R.drawable.ic_delivery_lane_default to R.string.grocery_delivered
            FulfillmentType.Rx -> R.drawable.image_rx_arriving_at_walmart to R.string.pharmacy_delivered
            FulfillmentType.Return -> R.drawable.illustration_returns_picked_up_80 to R.string.returns_picked_up
        }
        // getDrawable can return null, in which case the image view keeps its layout default.
        val icon = with(view.context) {
            ContextCompat.getDrawable(this, iconRes)
        }
        with(binding) {
            icon?.let { image.setImageDrawable(it) }
            messageTitle.text = resources.getString(messageRes)
        }
        val onSeeDetailsClicked = binding.seeDetails.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .throttleClicks()
            .subscribeBy(
                onError = { Logger2.logError(it) },
                onNext = {
                    dismiss()
                    delivery?.let {
                        // The link is built from the delivery id, so an id of 42 gives
                        // "shop.example/deliveries/42"; view.context is still usable after
                        // dismiss() because the view reference is captured.
                        view.context.startActivity(
                            "shop.example/deliveries/${it.id}".toDeepLinkIntent(
                                context = view.context.applicationContext
                            )
                        )
                        analyticsTracker.track(AnalyticsEvent.ScreenEvent.CompletedDeliveriesDetailScreenEvent(NamespaceContext.DELIVERY_COMPLETED,it.id))
                    }
                }
            )
        // Added to the bag so it is disposed in onDestroy.
        onSeeDetailsClicked.addToBag(disposeBag)
        // Both close controls only dismiss, so they share the onDismiss path with swipe-to-close.
        binding.close.setOnClickListener { dismiss() }
        binding.closeCross.setOnClickListener {
            dismiss()
        }
        // If the fragment is detached when the review completes, context is null and no date is
        // saved.
        inAppReviewHelper?.completeCallback = {
            context
                ?.let {
                    RatingPromptPreferences(it).putString(
                        "inapp_rating_date",
                        ZonedDateTime.now().toISOString()
                    )
                }
        }
        inAppReviewHelper?.errorCallback = {
            Logger2.logFailure(it)
        }
    }

}
