/*
 * Hosts the settings screens in one container and picks the first screen from the launching
 * intent. An explicit start category wins; otherwise a deep-link string chooses the keypad
 * settings, the profile flow or the settings home. Fragment swaps go through
 * `showSettingsCategory` or direct transactions into `top_container`. The view model's load status
 * drives a full-screen mask and spinner through `loading`. Category requests from the view model
 * are followed only from `onResume` onward, and back presses are reported to analytics using the
 * view model's current title.
 */
package com.miroro.inhome.settings

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.bindTo
import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.settings.databinding.ActivitySettingsBinding
import com.miroro.inhome.settings.home.SettingsHomeFragment
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.LoadState

class SettingsActivity : BaseActivity<SettingsViewModel, ActivitySettingsBinding>() {

    override val viewModelClass = SettingsViewModel::class
    override var bindingInflater: (LayoutInflater) -> ActivitySettingsBinding = ActivitySettingsBinding::inflate
    /**
     * Returns whichever inflater is currently assigned, since `bindingInflater` is a `var` and can
     * be replaced.
     */
    fun createBindingInflater() = bindingInflater

    /**
     * `hidden` = true hides both mask and spinner. The caller passes true for every state except
     * `LoadState.Loading`, so the overlay shows only while loading.
     */
    fun setLoadingVisible(hidden: Boolean) {
        if (hidden) {
            binding.mask.visibility = View.GONE
            binding.spinner.visibility = View.GONE
        } else {
            binding.mask.visibility = View.VISIBLE
            binding.spinner.visibility = View.VISIBLE
        }
    }

    /**
     * A publish relay keeps no value, so subscribers see only emissions made after they subscribe.
     */
    val refreshContent: Relay<Boolean> = PublishRelay.create()
    /**
     * A behavior subject replays its latest state, so a late subscriber still learns whether
     * loading is in progress.
     */
    val loading: Subject<LoadState> =
        BehaviorSubject.create()

    /**
     * Read once from the intent on first access. It is null when the extra is absent, and then the
     * deep-link path decides the first screen.
     */
    private val startCategory: SettingsCategory? by lazy {
        intent?.getParcelableExtra("arg_start_category")
    }

    sealed class DeepLinkDestination {
        object KeypadSettings : DeepLinkDestination()
        object UserProfile2 : DeepLinkDestination()
        object Home : DeepLinkDestination()
    }

    private val deepLinkDestination: DeepLinkDestination by lazy {
        // A missing extra becomes "none", which falls through to `Home`, as does any unrecognised
        // string.
        when (intent?.getStringExtra("arg_deep_link_to") ?: "none") {
            "keypad_settings" -> DeepLinkDestination.KeypadSettings
            "user_profile" -> DeepLinkDestination.UserProfile2
            else -> DeepLinkDestination.Home
        }
    }

    fun loadLinkADeviceFragment() {
        viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.DeviceLinkingScreenEvent)
        lifecycleScope.launch {
            val udUser = viewModel.userStore.observeProfile()
            // If the profile lists two or more homes, the user first confirms an address. With
            // zero or one home, device setup opens directly.
            val fragment = if (udUser.homes.size > 1) {
                ConfirmAddressFragment().apply {
                    arguments = Bundle().apply {
                        // Deliberately carries no location, so the address screen starts without a
                        // preselected device location.
                        putParcelable("device_location", null)
                    }
                }
            } else {
                DeviceSetupFragment.newInstance(
                    DeliveryQuestion.LinkADevice,
                    null,
                    buttonLabel = "next"
                )
            }
            withContext(Dispatchers.Main) {
                this@SettingsActivity.supportFragmentManager.beginTransaction()
                    .run {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.stay_little_while,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right
                        )
                        // Back-stack entry named "question", so back returns to the screen shown
                        // before linking.
                        addToBackStack("question")
                        replace(
                            R.id.top_container,
                            fragment
                        )
                        commit()
                    }
            }
        }
    }

    override fun onBackPressed() {
        // Navigation is popped first, then the event is logged with the title still held by the
        // view model.
        super.onBackPressed()
        with(viewModel) {
            when (title) {
                "Advanced Settings Gate" -> {
                    analyticsTracker.track(
                        AnalyticsEvent.ScreenEvent.BackNavigationScreenEvent(
                            NamespaceContext.SETTINGS.namespace,
                            title
                        )
                    )
                    // Leaving the gate screen resets the title to "About" after logging. Any other
                    // title is logged and left unchanged.
                    title = "About"
                }
                else -> {
                    analyticsTracker.track(
                        AnalyticsEvent.ScreenEvent.BackNavigationScreenEvent(
                            NamespaceContext.SETTINGS.namespace,
                            title
                        )
                    )
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves exactly like back, including the analytics event, and
        // reports the event as handled.
        onBackPressed()
        return true
    }

    override fun setupViews() {
        viewModel.analyticsTracker.track(AnalyticsEvent.ModalEvent.SettingsAppearedModalEvent())

        // Assign a start category from intent, always as root
        startCategory
            ?.let { showSettingsCategory(it, root = true, showNavBack = true) }
            ?: run {
                // if no settings category is specified (start category is intent-based)
                // it should redirect to one from the deeplink.
                when (deepLinkDestination) {
                    DeepLinkDestination.KeypadSettings -> {
                        // Keypad settings are loaded by the view model; no fragment is committed
                        // here.
                        viewModel.loadKeyPadSettings(lifecycleScope)
                    }
                    DeepLinkDestination.UserProfile2 -> {
                        // The settings home is placed underneath first, so backing out of the
                        // profile lands on it.
                        supportFragmentManager.beginTransaction()
                            .run {
                                addToBackStack("Settings")
                                replace(
                                    R.id.top_container,
                                    SettingsHomeFragment()
                                )
                                commit()
                            }
                        // Only the exact strings "Verified" and "NotVerified" map to a result;
                        // anything else, including absence, passes null.
                        val ageVerification =
                            when (intent.getStringExtra("age_verification")) {
                                "Verified" -> AgeVerificationContext.SUCCESS
                                "NotVerified" -> AgeVerificationContext.FAILED
                                else -> null
                            }
                        viewModel.loadProfileSettings(
                            lifecycleScope,
                            ageVerification,
                            supportFragmentManager
                        )
                    }
                    DeepLinkDestination.Home -> {
                        supportFragmentManager.beginTransaction()
                            .run {
                                addToBackStack("Settings")
                                replace(
                                    R.id.top_container,
                                    SettingsHomeFragment()
                                )
                                commit()
                            }
                    }
                }                }

        with(viewModel) {
            // Load status is delivered on the main thread into `loading`, which the next
            // subscription turns into mask visibility.
            loadStatusSubject
                .applyIoMainObservable()
                .bindTo(loading)
                .addToBag(disposeBag)
            loading
                .subscribe {
                    setLoadingVisible(it != LoadState.Loading)
                }
                .addToBag(disposeBag)

            // Set after the first screen is requested, so the title reads "Settings" regardless of
            // the start path.
            updateTitle("Settings")
        }
    }

    fun showSettingsCategory(
        category: SettingsCategory,
        root: Boolean = false,
        showNavBack: Boolean = false
    ) {
        // Create Fragment based on a Settings Category
        val settingsBundle = Bundle().apply {
            putParcelable("arg_settings_category", category)
            // A root screen is marked as unable to go back. For example, `root = true` stores
            // false here.
            putBoolean("arg_settings_can_go_back", !root)
            putBoolean("arg_settings_show_nav_back", showNavBack)
        }
        val fragment = GenericSettingsFragment()
            .apply {
                arguments = settingsBundle
            }
        // Show Fragment
        if (root) {
            // The root replaces the container without a back-stack entry or animation, so back
            // from it leaves this activity's stack empty.
            supportFragmentManager.beginTransaction()
                .run {
                    replace(
                        R.id.top_container,
                        fragment
                    )
                    commit()
                }
        } else {
            supportFragmentManager.beginTransaction()
                .run {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.stay_little_while,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                    // Each pushed category gets a back-stack entry named after its title, and back
                    // pops one category at a time.
                    addToBackStack(category.title)
                    replace(
                        R.id.top_container,
                        fragment
                    )
                    commit()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed on every resume into the foreground bag. Category requests emitted while the
        // activity is not resumed are not acted on here.
        viewModel
            .navigateTo
            .applyIoMainObservable()
            .subscribe {
                // Requests from the view model always open as non-root, pushed with animation onto
                // the back stack.
                showSettingsCategory(it)
            }
            .addToBag(foregroundDisposeBag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared title so that a later settings session starts from "Settings".
        viewModel.updateTitle("Settings")
    }

    companion object {
        const val startIndex = 0
    }
}
