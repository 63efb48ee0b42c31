/*
 * Hosts a two-tab deliveries screen. A ViewPager2 holds the current and past pages, a radio group
 * of tab buttons goes with it, and a settings icon shows a dot that fades in or out. The lambda
 * handed to the base class builds the view binding by hand. onCreate pushes the starting page into
 * visibleDeliveryPage. onViewCreated wires up the adapter, the page-change listener, the relay
 * subscriber and the settings-indicator stream. Subscriptions go into disposeBag, which onDestroy
 * clears. dismiss refreshes both the visible page and the settings indicator.
 */
package com.miroro.inhome.delivery

import analytics.AnalyticsTracker
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.jakewharton.rxrelay3.BehaviorRelay
import com.miroro.inhome.R
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import androidx.viewbinding.ViewBindings as BindingUtils
import androidx.core.view.WindowInsetsCompat
import app.core.SwitchConsumer
import deeplink.toDeepLinkIntent
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import views.ViewUtils
import logging.Logger
import app.instructions.FulfillmentPagerAdapter
import app.instructions.PageChangeListener
import app.ui.tasks.CallbackTask
import app.ui2.Dismissible
import views.FragmentDeliveriesBinding

class FulfillmentsFragment : BaseViewModelFragment<FulfillmentsViewModel, FragmentDeliveriesBinding>(inflate@{ inflater, container, attachToRoot ->
    val view = inflater.inflate(R.layout.fragment_deliveries, container, false)
    /**
     * When attachToRoot is true the view is added to the container, which must then be non-null or
     * the !! throws.
     */
    if (attachToRoot) { container!!.addView(view) }

    // Tracks the view being looked up so a missing one can be reported by name
    var missingId = R.id.currentDeliveryPage
    /**
     * The casts are nullable, so an absent view gives null and falls through to the exception,
     * while a view of the wrong type throws ClassCastException instead.
     */
    val currentDeliveryPage = BindingUtils.findChildViewById(view, R.id.currentDeliveryPage) as RadioGroup?
    if (currentDeliveryPage != null) {
        missingId = R.id.currentPage
        val currentPage = BindingUtils.findChildViewById(view, R.id.currentPage) as AppCompatRadioButton?
        if (currentPage != null) {
            missingId = R.id.deliveries
            val deliveries = BindingUtils.findChildViewById(view, R.id.deliveries) as ViewPager2?
            if (deliveries != null) {
                // The root is passed to the binding twice, once as its root and once as the
                // deliveriesPage field.
                val deliveriesPage = view as ConstraintLayout
                missingId = R.id.logo
                val logo = BindingUtils.findChildViewById(view, R.id.logo) as ImageView?
                if (logo != null) {
                    missingId = R.id.pastPage
                    val pastPage = BindingUtils.findChildViewById(view, R.id.pastPage) as AppCompatRadioButton?
                    if (pastPage != null) {
                        missingId = R.id.settings
                        val settings = BindingUtils.findChildViewById(view, R.id.settings) as AppCompatImageView?
                        if (settings != null) {
                            missingId = R.id.top_container
                            val topContainer = BindingUtils.findChildViewById(view, R.id.top_container) as RelativeLayout?
                            if (topContainer != null) {
                                missingId = R.id.underline
                                val underline: View? = BindingUtils.findChildViewById(view, R.id.underline)
                                if (underline != null) {
                                    return@inflate FragmentDeliveriesBinding(
                                        deliveriesPage,
                                        currentDeliveryPage,
                                        currentPage,
                                        deliveries,
                                        deliveriesPage,
                                        logo,
                                        pastPage,
                                        settings,
                                        topContainer,
                                        underline
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
}), Dismissible {

    // tabs lists these two objects, current first and then past, and that list is what the pager
    // adapter receives.
    sealed class DeliveryTab(name: String) {
        object CurrentTab : DeliveryTab("current")
        object PastTab : DeliveryTab("past")
    }

    // Cancelled in onPause so a running animation does not continue while the fragment is paused.
    internal var animator: ValueAnimator? = null
    private val tabs = listOf<DeliveryTab>(DeliveryTab.CurrentTab, DeliveryTab.PastTab)

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val viewModelClass = FulfillmentsViewModel::class

    // A BehaviorRelay keeps its latest page and replays it to each new subscriber. That is how the
    // value accepted in onCreate reaches the consumer subscribed later in onViewCreated.
    internal val visibleDeliveryPage = BehaviorRelay.create<AppPage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.tag("inhome:debug").debug("fulfillments created $this")
        (activity?.intent?.extras?.getParcelable<AppPage>("destination") ?: AppPage.UpcomingDeliveriesPage).also {
            visibleDeliveryPage.accept(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription added to disposeBag, including the two made in
        // onViewCreated.
        disposeBag.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        animator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.configure(binding.deliveriesPage)

        // The R8-merged TaggedCallback's branch 11: the tabs keep clear of the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.deliveriesPage) { _, insets ->
            ViewUtils.applyTopInset(binding.currentDeliveryPage, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            // The insets are returned unchanged after the top inset is applied to the tab group.
            insets
        }
        // The radio group starts with the current-deliveries button checked, before any page
        // change is reported.
        binding.currentDeliveryPage.check(R.id.currentPage)

        val adapter = FulfillmentPagerAdapter(tabs, requireActivity())
        binding.deliveries.adapter = adapter

        try {
            // The ref and the two maps are handed to the CallbackTask, and post queues that task
            // on the radio group's message queue. The try covers only creating and posting the
            // task, and anything it catches is logged rather than thrown.
            val selectedTab = Ref.IntRef()
            val targetIndicator = ArrayMap<DeliveryTab, AppCompatRadioButton?>()
            val unselectedIndicator = ArrayMap<DeliveryTab, AppCompatRadioButton?>()

            binding.currentDeliveryPage.post(CallbackTask(this, targetIndicator, selectedTab, unselectedIndicator, 2))
        } catch (ex: Exception) {
            Logger.instance.error(ex)
        }

        binding.deliveries.registerOnPageChangeCallback(PageChangeListener(this))

        // launchWhenCreated runs the call once the lifecycle reaches at least CREATED;
        // refreshSettingIndicator itself only launches work in the view model's scope.
        lifecycleScope.launchWhenCreated { viewModel.refreshSettingIndicator(viewLifecycleOwner) }

        // Because the relay replays, this consumer receives the page chosen in onCreate as soon as
        // it subscribes.
        visibleDeliveryPage.subscribe(SwitchConsumer(this, 14)).also { it.addToBag(disposeBag) }

        // Opens settings by turning the settings page's URL into a deep-link intent with this
        // view's context.
        binding.settings.setOnClickListener { startActivity(AppPage.SettingsPage.url.toDeepLinkIntent(view.context)) }


        viewModel.settingsIndicatorManager.settingsVisible
            .applyIoMainObservable()
            .subscribeBy(
                onError = { Logger.instance.error(it) },
                onNext = {
                    val drawable = this@FulfillmentsFragment.view?.context?.let { ctx ->
                        AppCompatResources.getDrawable(
                            ctx,
                            if (it) R.drawable.settings_dot_fadein else R.drawable.settings_dot_fadeout
                        )
                    } ?: return@subscribeBy
                    binding.settings.run {
                        // The tag holds the last shown state. On first use it is seeded with the
                        // opposite of the emitted value, so the first emission always animates.
                        // For example, if the first value is true, the tag is set to false; since
                        // that differs, the fade-in drawable is set, the tag becomes true and the
                        // animation starts. A second true then does nothing.
                        if (tag == null) tag = !it
                        if (tag as Boolean != it) {
                            // The drawable must be an Animatable, or the cast two lines below
                            // throws.
                            setImageDrawable(drawable)
                            tag = it
                            (this.drawable as Animatable).start()
                        }
                    }
                }
            )?.addToBag(disposeBag)


    }

    // Refreshes the visible page's fragment if it is Dismissible, then refreshes the settings
    // indicator again.
    override fun dismiss() {
        refreshCurrentPageFragment()
        viewModel.refreshSettingIndicator(viewLifecycleOwner)
    }

    fun refreshCurrentPageFragment() {
        (binding.deliveries.adapter as FulfillmentPagerAdapter).run {
            // Finds the page for the pager's current item, then that page's fragment through
            // fragmentRefs. If there is no entry, or get() returns null, the when matches nothing
            // and nothing happens.
            val page = pages[binding.deliveries.currentItem]
            fragmentRefs[page]?.get().apply {
                when(this) {
                    is Dismissible -> dismiss()
                }
            }
        }
    }
}
