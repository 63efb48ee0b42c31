/*
 * Shows one delivery's details screen: it takes a Delivery from the launching intent or, when
 * opened from a link, an order or delivery id parsed from the URL, and hands it to
 * DeliveryDetailsViewModel. setupViews wires the view model's Rx subjects to the list adapter, app
 * bar, loading bar and swipe-to-refresh, and sends each ViewAction from actionSubject to
 * handleViewEvent. That handler opens chooser intents, dialogs, the video player or the chatbot,
 * or starts suspend helpers on lifecycleScope. Subscriptions made in setupViews stay in disposeBag
 * until onDestroy, while the push-driven refresh subscription is rebuilt on each onResume and
 * disposed on each onPause. switchToFridgeDelivery chains a profile update into
 * refreshUserProfile, which rebuilds the view models.
 */
package com.miroro.inhome.delivery.details

import app.inhome.cells.DeliveryDetailsListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.core.models.ChatbotActivity
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.adapters.bindToItemChanges
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showAssociateInfo
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.hasIllustration
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.delivery.databinding.ActivityDeliveryDetailsBinding
import com.miroro.inhome.delivery.instructions.CustomerInstructionsType
import com.miroro.inhome.delivery.instructions.CustomerSupportInstruction
import com.miroro.inhome.media.VideoPlayerActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import analytics.AnalyticsEvent
import inhome.delivery.AssociateKey
import links.IntentHelper as BrowserIntents
import app.inhome.cells.CellDelegate
import adapter.HomeListItemDelegate
import app.inhome.cells.CellAdapter
import app.inhome.ui.SettingsCellAdapter
import logging.Logger as ErrorLogger
import data.state.Resource
import app.prefs.Result2 as Result
import support.CustomerService

class DeliveryDetailsActivity :
    BaseActivity<DeliveryDetailsViewModel, ActivityDeliveryDetailsBinding>() {

    companion object {
        /** A view event's step, as the merged ActionConsumer 11 calls it. */
        @JvmStatic
        fun handleViewEvent(activity: DeliveryDetailsActivity, event: DeliveryDetailsViewModel.ViewAction) = activity.handleViewEvent(event)

        /**
         * Stores the delivery, which may be null, under the "arg_delivery" key that the lazy
         * delivery property reads back; with null, setupViews falls back to parsing
         * intent.dataString.
         */
        fun createIntent(context: Context, delivery: Delivery?): Intent {
            val intent = Intent(context, DeliveryDetailsActivity::class.java)
            intent.putExtra("arg_delivery", delivery)
            return intent
        }
    }

    override val viewModelClass: KClass<DeliveryDetailsViewModel> =
        DeliveryDetailsViewModel::class

    override var bindingInflater: (LayoutInflater) -> ActivityDeliveryDetailsBinding =
        ActivityDeliveryDetailsBinding::inflate

    /**
     * Read once on first access; null when the screen was opened without a Delivery extra, in
     * which case setupViews takes the link path.
     */
    val delivery: Delivery? by lazy {
        intent.getParcelableExtra<Delivery>("arg_delivery")
    }

    /**
     * Called from the actionSubject subscription in setupViews and through the companion's static
     * entry. Most branches only start an activity or show a dialog; ViewAssociate and the
     * non-fridge branch of UpdateDeliveryMethod start coroutines on lifecycleScope.
     */
    private fun handleViewEvent(event: DeliveryDetailsViewModel.ViewAction) {
        when (event) {
            is DeliveryDetailsViewModel.ViewAction.ManageDelivery -> {
                // Falls back to the site's home page when the event's delivery, its order or the
                // order URL is null; the chooser lets the user pick which app opens it.
                val intent = (event.delivery?.order?.orderUrl?.let { BrowserIntents.viewUrl(it) })
                    ?: BrowserIntents.viewUrl("https://www.retailer.example/")
                startActivity(Intent.createChooser(intent, getString(R.string.view_in)))
            }

            is DeliveryDetailsViewModel.ViewAction.CancelReturn -> {
                viewModel.analyticsTracker.track(
                    AnalyticsEvent.ScreenEvent.CancelOrderScreenEvent(
                        event.delivery.id.toString()
                    )
                )

                // Returns get an in-app instructions dialog instead of a web page; every other
                // fulfillment type opens the order URL the same way ManageDelivery does.
                when (event.delivery.fulfillment_type) {
                    is FulfillmentType.Return -> {
                        val instruction = CustomerInstructionsType.ReturnInstruction
                        CustomerSupportInstruction().apply {
                            arguments = Bundle().apply {
                                putParcelable("single_instructions_type", instruction)
                            }
                        }.show(supportFragmentManager, "single_instruction")
                    }

                    else -> {
                        val intent = (event.delivery.order.orderUrl?.let { BrowserIntents.viewUrl(it) })
                            ?: BrowserIntents.viewUrl("https://www.retailer.example/")
                        startActivity(Intent.createChooser(intent, getString(R.string.view_in)))
                    }
                }
            }
            is DeliveryDetailsViewModel.ViewAction.ContactUs -> {
                val webUrl = Uri.parse("https://www.retailer.example/orders/")

                val intent = Intent(Intent.ACTION_VIEW, webUrl)

                // resolveActivity returns null when no installed app handles the view intent; the
                // else branch then opens the same URL through BrowserIntents.viewUrl.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    startActivity(BrowserIntents.viewUrl("https://www.retailer.example/orders/"))
                }
            }

            is DeliveryDetailsViewModel.ViewAction.ManageReturn -> {
                // Unlike ManageDelivery, this reads the delivery held by the view model rather
                // than one carried by the event.
                val intent = (viewModel.selectedDelivery?.order?.orderUrl?.let { BrowserIntents.viewUrl(it) })
                    ?: BrowserIntents.viewUrl("https://www.retailer.example/")
                startActivity(Intent.createChooser(intent, getString(R.string.view_in)))
            }

            is DeliveryDetailsViewModel.ViewAction.ManageRx -> {
                // The custom-scheme URI resolves only if an app registered for that scheme is
                // installed; otherwise the pharmacy web page opens.
                val webUrl = Uri.parse("retailer://pharmacy")

                val intent = Intent(Intent.ACTION_VIEW, webUrl)

                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    startActivity(BrowserIntents.viewUrl("https://www.retailer.example/pharmacy"))
                }
            }

            is DeliveryDetailsViewModel.ViewAction.UpdateDeliveryMethod -> {
                // Toggles the selected home's delivery option: "fridge" becomes "doorstep", and
                // anything else, including a null option, becomes "fridge", each time reusing the
                // location id stored for the target option.
                val selectedDeliveryOption = event.profile.selectedHome()?.delivery_details?.selectedDeliveryOption
                val doorstepLocationId = event.profile.selectedHome()?.delivery_details?.doorstepLocationId
                val fridgeLocationId = event.profile.selectedHome()?.delivery_details?.fridgeLocationId
                // This branch hands the copied detail to DeliverySwitchDialogFragment without
                // calling the view model; when selectedHome or delivery_details is null,
                // deliveryDetail is null and no dialog appears.
                if (selectedDeliveryOption?.name == "fridge") {
                    val deliveryDetail = event.profile.selectedHome()?.delivery_details?.copy(
                        selectedDeliveryOption = selectedDeliveryOption?.copy(
                            name = "doorstep",
                            id = doorstepLocationId,
                        ),
                    )
                    deliveryDetail?.let { delivery ->
                        DeliverySwitchDialogFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("delivery_type", delivery)
                            }
                        }.show(
                            supportFragmentManager,
                            "switch_delivery_option"
                        )
                    }
                } else {
                    // A null selectedDeliveryOption stays null through the safe-call copy, so the
                    // detail sent on keeps a null option.
                    val deliveryDetail = event.profile.selectedHome()?.delivery_details?.copy(
                        selectedDeliveryOption = selectedDeliveryOption?.copy(
                            name = "fridge",
                            id = fridgeLocationId
                        )
                    )
                    // switchToFridgeDelivery suspends on the profile update, so it runs in a
                    // coroutine bound to the activity's lifecycle and is cancelled with it.
                    lifecycleScope.launch {
                        switchToFridgeDelivery(deliveryDetail)
                    }
                }
            }

            is DeliveryDetailsViewModel.ViewAction.CallCustomerService -> {
                CustomerService.call(this)
                viewModel.analyticsTracker.track(
                    AnalyticsEvent.ScreenEvent.CallUsScreenEvent(
                        NamespaceContext.DELIVERY_DETAILS
                    )
                )
            }

            is DeliveryDetailsViewModel.ViewAction.ViewAssociate -> {
                // fetchAssociateInformation receives event.deliveryId as its associate key and
                // event.orderID as the source string.
                lifecycleScope.launch {
                    fetchAssociateInformation(event.deliveryId, event.orderID)
                }
            }

            is DeliveryDetailsViewModel.ViewAction.ViewVideo -> {
                // Only a non-null stream starts the player; a delivery without video_info or
                // without a stream is ignored with no feedback.
                val hasValidVideo = event.delivery.video_info?.stream != null
                if (hasValidVideo) {
                    val delivery = event.delivery
                    val intent = Intent(this, VideoPlayerActivity::class.java)
                    intent.putExtra("arg_delivery", delivery)
                    startActivity(intent)
                }
            }

            is DeliveryDetailsViewModel.ViewAction.VideoExpired -> {
                // The explanation page's URL comes from a string resource.
                startActivity(BrowserIntents.viewUrl(getString(R.string.video_not_available_explanation_url)))
            }

            is DeliveryDetailsViewModel.ViewAction.OpenChatbot -> {
                val chatIntent = Intent(this, ChatbotActivity::class.java)
                chatIntent.putExtra("webURL", "https://www.retailer.example/help?chatBot=open")
                // The cast makes putExtra take the Parcelable overload for the source extra.
                chatIntent.putExtra("source", NamespaceContext.DELIVERY_DETAILS as android.os.Parcelable)
                startActivity(chatIntent)
            }
        }
    }

    /**
     * Suspends on associateStore.subscribe for the key, then passes the result to
     * showAssociateInfo; its trailing lambda tracks a close event, and the associate-card modal
     * event is tracked after showAssociateInfo returns.
     */
    private suspend fun fetchAssociateInformation(associateId: Int, source: String) {
        val data = viewModel.associateStore.subscribe(AssociateKey(associateId))
        showAssociateInfo(
            data,
            source
        ) {
            viewModel.analyticsTracker.track(
                AnalyticsEvent.ScreenEvent.CloseScreenEvent(
                    NamespaceContext.CURRENT_DELIVERIES,
                    "DeliveryDetails"
                )
            )
        }
        viewModel.analyticsTracker.track(
            AnalyticsEvent.ModalEvent.AssociateCardModalEvent(
                NamespaceContext.DELIVERY_DETAILS
            )
        )
    }

    /**
     * Shows a loading indicator, sends the detail through viewModel.updateDoorstepDelivery and
     * branches on the result. A null deliveryDetail makes the result null, which lands in the
     * empty else branch, so no dialog is shown.
     */
    private suspend fun switchToFridgeDelivery(deliveryDetail: UserProfile.DeliveryDetail?) {
        val progress = showTimedLoading("")
        try {
            when (val result = deliveryDetail?.let { viewModel.updateDoorstepDelivery(it) }) {
                is Result.Error -> {
                    // On error, progress is handed to runDelayedMillis in a separate
                    // main-dispatcher coroutine while showError runs at once.
                    lifecycleScope.launch(Dispatchers.Main) {
                        this@DeliveryDetailsActivity.runDelayedMillis(progress)
                    }
                    showError(result.error, null)
                }
                is Result.Success -> {
                    // On success, progress is handled inline, the profile is refetched in the
                    // background and the dialog is shown with the detail that was sent.
                    runDelayedMillis(progress)
                    refreshUserProfile()
                    deliveryDetail?.let { delivery ->
                        DeliverySwitchDialogFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("delivery_type", delivery)
                            }
                        }.show(supportFragmentManager, "switch_delivery_option")
                    }
                }
                else -> {}
            }
        } catch (ex: Exception) {
            // Any exception from the update is logged and then handled the same way as
            // Result.Error.
            ErrorLogger.logError(ex)
            lifecycleScope.launch(Dispatchers.Main) {
                this@DeliveryDetailsActivity.runDelayedMillis(progress)
            }
            showError(ex, null)
        }
    }

    /**
     * Fetches the user through userStore.getFresh on the IO dispatcher and, only when a delivery
     * is selected, rebuilds the list view models from that delivery and the fetched profile. An
     * empty resource throws UserMissingException inside the coroutine; a failure is only logged.
     */
    fun refreshUserProfile() {
        lifecycleScope.launch(Dispatchers.IO) {
            when (val user = viewModel.userStore.getFresh(Unit)) {
                is Resource.Success -> {
                    val delivery = user.value
                    if (viewModel.selectedDelivery != null) {
                        viewModel.buildViewModels(viewModel.selectedDelivery!!, delivery)
                    }
                }
                Resource.Empty -> throw UserMissingException()
                is Resource.Failure -> ErrorLogger.logError(user.error)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions made in setupViews stay active until this point.
        disposeBag.clear()
    }

    override fun onPause() {
        super.onPause()
        // Unlike clear, dispose leaves a CompositeDisposable unusable, so anything added later
        // would be disposed at once; this is why onResume creates a new bag each time.
        foregroundDisposeBag.dispose()
    }

    override fun onResume() {
        super.onResume()
        foregroundDisposeBag = CompositeDisposable()

        // switchMap pairs the latest delivery with each push message, and a new delivery drops the
        // previous push subscription. Every pair triggers viewModel.refresh; the pair itself is
        // not used.
        viewModel.deliverySubject
            .switchMap { delivery ->
                viewModel.deliveryPushSubject.map { pushMessage -> delivery to pushMessage }
            }
            .subscribeBy(
                onError = { e: Throwable -> ErrorLogger.logError(e) },
                onNext = {
                    viewModel.refresh()
                }
            ).addToBag(foregroundDisposeBag)
    }

    override fun setupViews() {
        // Lays the footer out behind the system bars; the inset listener then pads the top of the
        // app bar by the top inset, and returning insets unchanged lets other views receive them
        // too.
        binding.footer.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer) { _, insets ->
            binding.appbar.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        // A null delivery or status counts as no illustration. With an illustration, the enter
        // transition waits until the deliverySubject subscription below starts it when the first
        // delivery arrives.
        val showsIllustration = delivery?.status?.hasIllustration() ?: false

        if (showsIllustration) {
            postponeEnterTransition()
        }

        // The adapter chooses, for each item, one of these five delegates; its items come from
        // viewModelsSubject further down.
        val adapter = BaseListAdapter<Any>(
            listOf(
                HomeListItemDelegate(1),
                CellAdapter(1),
                CellAdapter(0),
                CellDelegate(0),
                SettingsCellAdapter(SettingsCellAdapter.VIEW_TYPE_VIDEO)
            )
        )

        binding.deliveryDetailsList.adapter = adapter
        binding.deliveryDetailsList.layoutManager = LinearLayoutManager(this)

        // Any view state hides the loading bar; only Loaded shows the list, so other states leave
        // both hidden until loading emits true.
        viewModel.viewStateSubject.applyIoMainObservable()
            .subscribe { viewState ->
                binding.loadingProgressBar.visibility = View.GONE
                binding.deliveryDetailsList.visibility =
                    if (viewState is viewstate.ViewState.Loaded) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }.addToBag(disposeBag)

        viewModel.loading.subscribe { loading: Boolean ->
            binding.loadingProgressBar.visibility =
                if (loading) View.VISIBLE else View.GONE
        }.addToBag(disposeBag)

        // A Delivery extra is both stored and pushed into deliverySubject, which drives the app
        // bar, the push-refresh pairing and the postponed transition.
        if (delivery != null) {
            viewModel.selectedDelivery = delivery
            viewModel.selectedDelivery?.let { delivery ->
                viewModel.deliverySubject.onNext(delivery)
            }
        } else {
            // Opened from a link: the last path segment is the order or delivery id
            val targetUrl = Uri.parse(intent.dataString.orEmpty())
            // The patterns are unanchored, so they match anywhere in the link, on any of the
            // manifest's hosts. For a link ending in /orders/123, the last segment "123" is
            // passed to setOrderID.
            val isOrdersUrl = targetUrl.toString().contains(
                "(.*)/orders/(.*)".toRegex()
            )
            // Order links are checked first, so a link that contains both /orders/ and
            // /deliveries/ is treated as an order.
            if (isOrdersUrl) {
                targetUrl.lastPathSegment?.let {
                    viewModel.setOrderID(it)
                }
            } else {
                val isDeliveryUrl = targetUrl.toString().contains(
                    "(.*)/deliveries/(.*)".toRegex()
                )
                // Delivery links set orderId and emit it on orderIdSubject directly instead of
                // going through setOrderID. A link matching neither pattern, or with no last
                // segment, calls nothing on the view model.
                if (isDeliveryUrl) {
                    targetUrl.lastPathSegment?.let {
                        viewModel.run {
                            orderId = it
                            orderIdSubject.onNext(it)
                        }
                    }
                }
            }
        }

        setSupportActionBar(binding.appbar.binding.toolbar)
        // The title stays blank; the app bar shows the delivery through setDelivery instead.
        supportActionBar?.title = ""

        // The refreshing spinner this starts is cleared by the deliverySubject subscription below
        // when the next delivery arrives.
        binding.swipeAbleDeliveryDetails.setOnRefreshListener(DeliveryDetailsListener(this))

        binding.appbar.binding.backArrow.setOnClickListener {
            super.onBackPressed()
        }

        // The unchecked cast widens the list to List<Any> to match BaseListAdapter<Any>;
        // bindToItemChanges applies each emitted list to the adapter.
        viewModel.viewModelsSubject
            .applyIoMainObservable()
            .map { it as List<Any> }
            .bindToItemChanges(adapter)
            .addToBag(disposeBag)

        viewModel.deliverySubject
            .applyIoMainObservable()
            .subscribe { delivery ->
                binding.appbar.setDelivery(delivery)
            }.addToBag(disposeBag)

        // Every delivery emission, including those after a swipe refresh, stops the spinner and
        // starts the postponed transition; the call has no effect when no transition was
        // postponed.
        viewModel.deliverySubject
            .applyIoMainObservable()
            .subscribeBy(
                onError = { error: Throwable ->
                    ErrorLogger.logError(error)
                },
                onNext = {
                    binding.swipeAbleDeliveryDetails.isRefreshing = false
                    startPostponedEnterTransition()
                }
            ).addToBag(disposeBag)

        // Actions are observed in disposeBag, so they keep arriving while paused and stop only
        // after onDestroy.
        viewModel.actionSubject
            .applyIoMainObservable()
            .subscribe { event ->
                handleViewEvent(event)
            }.addToBag(disposeBag)
        // Tracked once per setupViews call.
        viewModel.analyticsTracker.track(AnalyticsEvent.ModalEvent.DeliveryDetailModalEvent())
    }
}
