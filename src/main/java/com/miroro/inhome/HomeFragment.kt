/*
 * Hosts a non-swipeable pager whose page is driven by the host activity's chat open/close stream.
 * It also asks for the notification permission through a rationale dialog at most once per stored
 * period. postCreate builds the pager, refreshes its pages from the lock-type flow and decides
 * whether to prompt. The permission request made from the dialog comes back through
 * onRequestPermissionsResult and EasyPermissions into onPermissionsDenied. That method shows
 * either a retry dialog or a go-to-settings dialog. onResume subscribes to page changes for as
 * long as the fragment's foreground dispose bag lives.
 */
package com.miroro.inhome

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.ui2.ChatAction
import app.ui2.Dismissible
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.showPermissionNeverAskAgainRationale
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.extensions.toISOString
import com.miroro.inhome.data.models.extensions.toZonedDateTimeFromISOString
import com.miroro.inhome.databinding.FragmentHomeBinding
import com.miroro.inhome.easy_permissions.EasyPermissions
import com.miroro.inhome.home_screen.HomeActivity
import com.miroro.inhome.home_screen.HomeScreenAdapter
import kotlinx.coroutines.launch
import data.state.Resource
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.collect
import logging.Logger2
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import kotlin.reflect.KClass

class HomeFragment :
    BaseViewModelFragment<HomeFragmentViewModel, FragmentHomeBinding>(
        FragmentHomeBinding::inflate
    ), EasyPermissions.PermissionCallbacks {

    override val viewModelClass: KClass<HomeFragmentViewModel> = HomeFragmentViewModel::class

    sealed class PageType(var title: String) {
        object HomePage : PageType("home")
        object DeliveryPage : PageType("delivery")
    }

    override fun postCreate() {
        val adapter = HomeScreenAdapter(
            pages = listOf(PageType.DeliveryPage),
            fragment = this
        )
        binding.pager.adapter = adapter
        // Swiping is disabled, so the page only changes through setCurrentItem in onResume.
        binding.pager.isUserInputEnabled = false

        lifecycleScope.launch {
            viewModel.getLockType().collect { result ->
                if (result is Resource.Failure) {
                    Logger2.instance.log(result.error)
                    showError(result.error)
                }
                // The page list is replaced on every emission, including failures, so the order
                // Delivery (index 0) then Home (index 1) always ends up in place. The indices used
                // in onResume depend on this order.
                val pages = listOf(
                    PageType.DeliveryPage,
                    PageType.HomePage
                )
                adapter.pages = pages
                adapter.notifyDataSetChanged()
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context == null || !EasyPermissions.hasPermissions(
                    context as Context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                val prefs = viewModel.prefs
                // With no stored timestamp, the user is prompted right away. Otherwise the prompt
                // is shown only when the elapsed whole minutes are strictly greater than the
                // period. For example, with the default 1440, a gap of 1441 minutes prompts and a
                // gap of exactly 1440 does not.
                val now = ZonedDateTime.now()
                val date = prefs.getString("request_notification_permission_at", null)
                    ?.toZonedDateTimeFromISOString()
                var shouldRequest = false
                // ask again only once the stored period (in minutes) has passed since the last request
                date?.let {
                    val periodMinutes =
                        prefs.getLong("period", 1440)
                    shouldRequest =
                        (Duration.between(it, now).seconds / 60L) > periodMinutes
                } ?: run {
                    shouldRequest = true
                }
                if (shouldRequest) {
                    // Dismissing the first dialog opens the retry dialog, whose own dismiss
                    // callback does nothing. At most two dialogs are chained this way.
                    showNotificationPermissionRationale(
                        R.string.notification_permission_title,
                        R.string.ask_rationale_permission_notification,
                        R.string.allow_permission,
                        R.string.not_allow_permission
                    ) {
                        showNotificationPermissionRationale(
                            R.string.notification_permission_title_retry,
                            R.string.ask_rationale_notification_permission_retry,
                            R.string.allow_permission_retry,
                            R.string.not_allow_permission_retry
                        ) {}
                    }
                    // The timestamp is stored when the dialog is shown, not when the user answers.
                    // Dismissing or ignoring the dialog still starts a new waiting period.
                    viewModel.prefs.putString(
                        "request_notification_permission_at",
                        ZonedDateTime.now().toISOString()
                    )
                }
            }
        }
    }

    private fun showNotificationPermissionRationale(
        title: Int,
        message: Int,
        actionTitle: Int,
        dismissTitle: Int,
        action: () -> Unit
    ) {
        // POST_NOTIFICATIONS exists only from API 33 onward. Below that level, no dialog is shown.
        // If the fragment is not attached to an activity, nothing is shown either.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        activity?.supportFragmentManager?.let { fm ->
            val builder = MessageDialog.Builder(
                resources.getString(title),
                resources.getString(dismissTitle)
            ).apply {
                setMessage(resources.getString(message))
                setActionLabel(resources.getString(actionTitle))
                // Request code 108 must match the check in onPermissionsDenied. The result arrives
                // through onRequestPermissionsResult, which passes it to EasyPermissions.
                setPrimaryActionWithDismiss(primaryAction = { dismissDialog ->
                    activity
                    requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        108
                    )
                    dismissDialog.dismiss()
                }, dismissAction = {
                    action.invoke()
                })
            }

            builder.build().show(
                fm,
                "notification_permission_dialog_tag"
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 108) {
            // When the user has permanently denied the permission, another request would have no
            // effect, so a dialog pointing to settings is shown instead. Otherwise the retry
            // rationale is offered again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // this is never ask again option
                activity?.let {
                    it.showPermissionNeverAskAgainRationale(
                        R.string.notification_permission_title,
                        R.string.never_ask_again_notification_permission,
                        R.string.go_to_settings
                    )
                }
            } else {
                showNotificationPermissionRationale(
                    R.string.notification_permission_title_retry,
                    R.string.ask_rationale_notification_permission_retry,
                    R.string.allow_permission_retry,
                    R.string.not_allow_permission_retry
                ) {}
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards the raw result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Assumes the host is HomeActivity. Any other host throws ClassCastException here.
        val hostActivity = requireActivity() as HomeActivity
        val observable = hostActivity.currentPage.distinctUntilChanged()
        // Open selects page 0 and Close selects page 1. After switching, the fragment held weakly
        // for the now-current page is dismissed if it is Dismissible. distinctUntilChanged stops a
        // repeated action from switching and dismissing a second time.
        observable.subscribeBy(
            onError = { error ->
                Logger2.instance.log(error)
            },
            onNext = { action ->
                when (action) {
                    is ChatAction.Open -> {
                        viewModel.tabSelector.trackScreen("Delivery")
                        binding.pager.setCurrentItem(0)
                    }
                    is ChatAction.Close -> {
                        viewModel.tabSelector.trackScreen(
                            "Lock"
                        )
                        binding.pager.setCurrentItem(1)
                    }
                }
                val adapter = binding.pager.adapter as HomeScreenAdapter
                val page = adapter.pages.get(binding.pager.currentItem)
                val fragment = adapter.fragments[page]?.get()
                when (fragment) {
                    is Dismissible -> fragment.dismiss()
                    else -> {
                        // do nothing
                    }
                }
            }
        ).addToBag(this.foregroundDisposeBag)
    }
}
