/*
 * Shows the settings home screen and acts on its taps. onViewReady sets up the toolbar, a five-tap
 * toolbar gesture, the list adapter and the routing of its interactions, then binds
 * settingCellsSubject to the adapter. Tapped cells are dispatched by their action to logOut, a
 * SettingsActivity screen or the in-app chat page. logOut runs the user store's sign-out; only
 * when that completes does it remove the device from the Appboy user, sign out of both SDKs and
 * start the login screen in place of the task. onResume asks for a refresh each time the screen
 * comes back.
 */
package com.miroro.inhome.settings.home

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import com.miroro.inhome.settings.home.SettingsAdapterViewModel
import co.evmeto.sdk.ZalveRen
import com.appboy.Appboy
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.bindToItemChanges
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainCompletable
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.settings.databinding.FragmentSettingsBinding
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import io.reactivex.rxjava3.kotlin.subscribeBy
import deeplink.toDeepLinkIntent
import app.cellmodel.Action2
import app.core.SwitchConsumer
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.ChatbotActivity
import com.miroro.inhome.settings.SettingsActivity
import java.util.concurrent.TimeUnit

class SettingsHomeFragment :
    BaseViewModelFragment<SettingsHomeViewModel, FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    companion object {
        const val zero = 0
    }

    override val viewModelClass = SettingsHomeViewModel::class

    lateinit var customTabManager: CustomTabManager

    override fun onViewReady() {
        // Setup the toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.title = ""
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Clearing the tint list lets the logo show its drawable's own colors.
        binding.logo.imageTintList = null

        // buffer emits every 3 seconds, or as soon as 5 clicks are collected. Only full buffers
        // pass, so 5 toolbar taps inside one window start the installer flow (the R8-merged
        // SwitchConsumer's settings branch, which the missing apiOverrideFragment() stood for).
        binding.toolbar.clicks().buffer(3000L, TimeUnit.MILLISECONDS, 5).filter { list ->
            list.size == 5
        }.subscribe(SwitchConsumer(this, 18)).addToBag(disposeBag)

        // The adapter view model is local; it stays reachable through the adapter and the
        // subscriptions below, which end with disposeBag.
        val adapterViewModel = SettingsAdapterViewModel()
        val adapter = adapterViewModel.settingsAdapter()

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)

        // The subscriber runs on whichever thread emits into interactions. Both casts to
        // SettingsActivity throw if the fragment has another host, and actions not listed reach
        // else and do nothing.
        adapterViewModel.interactions.subscribe {
            when (val action = it.action) {
                // The log out row's action is Close.
                Action2.Close -> logOut()
                is Action2.Navigation -> (activity as SettingsActivity).showSettingsCategory(action.category)
                // "Link a device" (Retry) and Contact (the in-app chat page).
                Action2.Retry -> (activity as SettingsActivity).loadLinkADeviceFragment()
                is Action2.InternalWebviewUrl -> activity?.let {
                    // activity?.let skips the launch when the fragment has no activity.
                    startActivity(ChatbotActivity.createIntent(it, action.url, NamespaceContext.SETTINGS))
                }

                else -> {
                    // do nothing
                }
            }
        }.addToBag(disposeBag)

        // Each emission of settingCellsSubject reaches the adapter through bindToItemChanges, and
        // the subscription ends when disposeBag is disposed.
        viewModel.settingCellsSubject.applyIoMainObservable().bindToItemChanges(
            adapter
        ).addToBag(disposeBag)

        binding.toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTheme)

        // Registered with the fragment as lifecycle owner, the callback is active only while the
        // fragment is started. It finishes the whole activity rather than popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
    }

    fun logOut() {
        activity?.showLoading("Signing out...")
        val finalCompletable =
            viewModel.userStore.logOut().doOnComplete(viewModel::logOut)
        // On error, ZalveRen is still logged out, the loader is hidden and the error is shown, but
        // the screen stays and nothing navigates.
        finalCompletable.applyIoMainCompletable().subscribeBy(
            onError = {
                ZalveRen.logout()
                activity?.hideLoading()
                showError(it)
            },
            onComplete = {
                activity?.let { hostActivity ->

                    viewModel.analyticsTracker.track(event = AnalyticsEvent.ScreenEvent.SettingsLogoutScreenEvent)

                    val appboy = Appboy.getInstance(hostActivity)
                    val currentUser = appboy.currentUser
                    // When appboy.currentUser is null, nothing is removed.
                    currentUser?.removeFromCustomAttributeArray("logged_in_devices", appboy.deviceId)

                    val loginIntent = "app.example/login".toDeepLinkIntent(hostActivity.applicationContext)

                    // ZalveRen.logout is called here and in onError, so it runs however the
                    // sign-out ends.
                    ZalveRen.logout()
                    ImplFennoNixSDK.instance.signOut()
                    // Calling finishAffinity after starting login leaves nothing to go back to
                    // from the login screen.
                    hostActivity.startActivity(loginIntent)
                    hostActivity.finishAffinity()
                }

            }
        ).addToBag(disposeBag)
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the first one after onViewReady, pushes true into
        // refreshSettings.
        viewModel.refreshSettings.accept(true)
    }
}
