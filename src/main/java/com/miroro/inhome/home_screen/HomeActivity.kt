/*
 * Runs the home screen, whose bottom navigation has two tabs: Open selects the home tab and Close
 * selects the lock tab. Launch and new intents, tab taps, the coordinator's tab index and
 * scheduler results all push a ChatAction into currentPage. One subscription turns that stream
 * into the selected tab. The lock tab's icon follows the lock category from the coordinator's data
 * handler. On resume, completed-delivery pushes and a push saved in preferences each lead to a
 * fetch of their delivery, and isValid reports flags left by onNewIntent.
 */
package com.miroro.inhome.home_screen

import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.Delivery
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import app.inhome.cells.DeliveryPairMapper
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import com.miroro.inhome.R
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.databinding.ActivityHomeBinding
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.launch
import app.ui2.ChatAction
import app.ui2.Validatable
import app.schedule.DeviceFamily
import data.state.Resource
import app.home.delivery.HomeDeliveryCoordinator
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class HomeActivity : BaseActivity<HomeDeliveryCoordinator, ActivityHomeBinding>(), Validatable<ChatAction> {

    companion object {
        const val initialValue = 0
    }

    override val viewModelClass: KClass<HomeDeliveryCoordinator> = HomeDeliveryCoordinator::class
    override var bindingInflater: (inflater: LayoutInflater) -> ActivityHomeBinding = ActivityHomeBinding::inflate

    /**
     * A BehaviorSubject keeps the latest action, so the subscription made after routeFromIntent
     * still receives the action that routeFromIntent emitted before it subscribed.
     */
    val currentPage: Subject<ChatAction> = BehaviorSubject.create()
    /**
     * Filled by onNewIntent and emptied by isValid.
     */
    private val pendingResults = mutableListOf<Boolean>()
    private val homeActivityViewModel: HomeActivityViewModel by viewModels()

    override fun setupViews() {

        // -1 matches neither 0 nor 1 in the tabIndexObserver handler below, so this starting value
        // changes no tab.
        viewModel.tabIndexObserver.value = -1

        homeActivityViewModel.subscribeToAppMessages(viewModel, this)

        // let the layout extend behind the status bar
        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        routeFromIntent(intent)

        // The lock item maps to Close and any other item maps to Open; returning true keeps the
        // tapped item selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            currentPage.onNext(if (item.itemId == R.id.menu_lock) ChatAction.Close else ChatAction.Open)
            true
        }

        // distinctUntilChanged drops an action equal to the one before it, so a repeat of the
        // current tab does no work.
        val disposable = currentPage
            .distinctUntilChanged()
            .subscribe { action ->
                val targetId = when (action) {
                    ChatAction.Open -> R.id.menu_home
                    ChatAction.Close -> R.id.menu_lock
                }
                // Setting the selection only when it differs keeps an action that came from a tap
                // from reselecting the same item.
                if (binding.bottomNavigation.selectedItemId != targetId) binding.bottomNavigation.selectedItemId = targetId
            }

        disposable.addToBag(disposeBag)

        lifecycleScope.launch {
            // observes and updates lock icon
            updateLockIcon()
        }

        // Registration runs off the main thread on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.homeMessageHandler.registerAppUpdateMessage()
        }

        // A page asks for a tab by its index: 0 the deliveries page, 1 the lock page.
        viewModel.tabIndexObserver.observe(this) { index ->
            when (index) {
                0 -> currentPage.onNext(ChatAction.Open)
                1 -> currentPage.onNext(ChatAction.Close)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // switchMap drops the fetch for an earlier push once a new push arrives, so only the
        // newest push's delivery reaches onNext.
        val disposable = viewModel.deliveryCompleted.switchMap { push: DeliveryPush ->
            // A push without a delivery id is skipped.
            val deliveryId = push.deliveryId ?: return@switchMap Observable.empty<Pair<Delivery, DeliveryPush>>()
            // Pairs each fetched delivery with its push, so onNext can destructure both.
            viewModel.fetchDeliveries(deliveryId).map(DeliveryPairMapper(push, 1) as Function<Delivery, Pair<Delivery, DeliveryPush>>)
        }
            .applyIoMainObservable()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                }, onNext = { (delivery, pushMessage) ->
                    if (pushMessage.status == DeliveryStatus.InProgress) {
                        // in-progress pushes currently trigger no action
                    }
                }
            )
        disposable.addToBag(foregroundDisposeBag)

        // The preference holds a push as JSON; it is null when the key is absent, and otherwise
        // the adapter parses it.
        val suppressedDeliveryPush = viewModel.pushPrefManager
            .getString("suppressed_delivery_push", null)
            ?.let { message ->
                viewModel.pushPrefManager.deliveryPushAdapter.fromJson(message)
            }

        suppressedDeliveryPush?.let { delivery_push ->
            delivery_push.deliveryId?.let { deliveryId ->
                val disposable: Disposable =
                    viewModel.fetchDeliveries(deliveryId).applyIoMainObservable()
                        .delay(500, TimeUnit.MILLISECONDS).subscribeBy(
                            onError = {
                                Timber.e(it)
                            }, onNext = {
                                if (delivery_push.status == DeliveryStatus.InProgress) {
                                    // in-progress pushes currently trigger no action
                                }
                            }
                        )

                // This fetch goes to disposeBag, while the completed-push stream above goes to
                // foregroundDisposeBag.
                disposable.addToBag(disposeBag)
            }
        }

        lifecycleScope.launch {
            // observes and updates lock icon
            updateLockIcon()
        }
    }

    /**
     * Both delivery pages and a missing or unknown destination select the home tab; only LockPage
     * selects the lock tab.
     */
    private fun routeFromIntent(intent: Intent?) {
        when (intent?.extras?.getParcelable<AppPage>("destination")) {
            AppPage.PastDeliveriesPage -> currentPage.onNext(ChatAction.Open)
            AppPage.UpcomingDeliveriesPage -> currentPage.onNext(ChatAction.Open)
            AppPage.LockPage -> currentPage.onNext(ChatAction.Close)
            else -> currentPage.onNext(ChatAction.Open)
        }
    }

    /**
     * A one-off load from the lock store, mapped to an icon the same way updateLockIcon maps each
     * emission; other Resource states leave the icon unchanged.
     */
    fun fetchLock() {
        lifecycleScope.launch {
            when (val result = viewModel.homeDataHandler.lockStore.load()) {
                Resource.Empty -> setLockIcon(Lock.Category.Unknown)
                is Resource.Failure -> {
                    Timber.e(result.error)
                    setLockIcon(Lock.Category.Unknown)
                }
                is Resource.Success -> {
                    setLockIcon((result.value as Lock).device_category)
                }
                else -> Unit
            }
        }
    }

    /**
     * collect suspends until the flow ends, so every emission updates the icon. Empty and Failure
     * fall back to Unknown, which setLockIcon shows as the door icon.
     */
    private suspend fun updateLockIcon() {
        viewModel.homeDataHandler.getLockType().collect { result ->
            when (result) {
                Resource.Empty -> setLockIcon(Lock.Category.Unknown)
                is Resource.Failure -> {
                    Timber.e(result.error)
                    setLockIcon(Lock.Category.Unknown)
                }
                is Resource.Success -> {
                    setLockIcon((result.value as Lock).device_category)
                }
                else -> Unit
            }
        }
    }

    /**
     * Unknown and any category not listed get ic_door, the same icon as KeypadDoor.
     */
    fun setLockIcon(category: Lock.Category) {
        when (category) {
            Lock.Category.LevelLock -> binding.bottomNavigation.menu.findItem(R.id.menu_lock).setIcon(R.drawable.ic_level_lock)
            Lock.Category.FennoNix -> binding.bottomNavigation.menu.findItem(R.id.menu_lock).setIcon(R.drawable.ic_fennonix)
            Lock.Category.KeypadGarage -> binding.bottomNavigation.menu.findItem(R.id.menu_lock).setIcon(R.drawable.ic_garage)
            Lock.Category.KeypadDoor -> binding.bottomNavigation.menu.findItem(R.id.menu_lock).setIcon(R.drawable.ic_door)
            else -> binding.bottomNavigation.menu.findItem(R.id.menu_lock).setIcon(R.drawable.ic_door)
        }
    }

    /**
     * Returns true only when the first pending entry is true, and clears the list on every call,
     * so each batch answers once. For example, an intent that carries both flags leaves [true,
     * true]; the first call returns true and the next returns false.
     */
    override fun isValid() = pendingResults.firstOrNull().also {
        pendingResults.clear()
    } == true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 333 are handled; any other code passes through with only
        // the super call.
        if (requestCode == 333) {
            // Either a start date or an order extra moves the screen to the lock tab.
            if (data?.extras?.get("appointment_start_date") != null ||
                data?.extras?.get("ontech_order") != null) {
                currentPage.onNext(ChatAction.Close)
            }

            // Only the value "grocery_box" selects FennoNixFamily; a missing extra or missing data
            // selects StandardFamily.
            val scheduleType = if (data?.extras?.getString("device_family") == "grocery_box") {
                DeviceFamily.FennoNixFamily
            } else {
                DeviceFamily.StandardFamily
            }
            // The refresh is sent even when data is null, in which case every string passed is
            // null.
            homeActivityViewModel.sendRefreshSignalToScheduleProvider(viewModel,
                data?.extras?.getString("appointment_start_date"),
                data?.extras?.getString("appointment_end_date"),
                data?.extras?.getString("appointment_at"),
                data?.extras?.getString("display_time"),
                data?.extras?.getString("display_date"),
                scheduleType,
                data?.extras?.getString("ontech_order")
            )

            // RESULT_OK records success with the start and end dates; any other code, including a
            // cancel, records the fail event.
            when (resultCode) {
                Activity.RESULT_OK -> viewModel.analyticsTracker.track(
                        AnalyticsEvent.ActionEvent.SchedulerSucceedActionEvent(
                            data?.extras?.getString("appointment_start_date"),
                            data?.extras?.getString("appointment_end_date")
                        )
                    )
                else -> viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.SchedulerFailEmptyActionEvent())
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The destination is applied first, so either flag below can override it with Close.
        routeFromIntent(intent)

        // When both flags are set, two true entries are added; isValid reads only the first.
        if (intent?.extras?.getBoolean("appointment_scheduled") == true) {
            pendingResults.add(true)
            currentPage.onNext(ChatAction.Close)
        }

        if (intent?.extras?.getBoolean("redirect_lock_fragment") == true) {
            pendingResults.add(true)
            currentPage.onNext(ChatAction.Close)
        }
    }

}
