/*
 * Works out a lock-state Progress value from the controller's flag and upgrade checks, and shows
 * it as the single row of a RecyclerView. setUpLockScreen calls getLevelScreen, which stores the
 * result in levelState, and then submits one item to adapter. showCompleteLevelMessage reads
 * levelState, so it reflects the latest fetch. controller, scope and adapter are lateinit and must
 * be assigned before any method or the nested callback runs. SetUpAdapterCallback maps the four
 * keypad callbacks to these actions: opening the upgrade screen, launching another app, revoking
 * the lock, and checking accounts before onboarding or following a link.
 */
package com.miroro.inhome.lock.contracts.views

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import co.evmeto.sdk.ZalveRen
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.openChatbot
import com.miroro.inhome.core.models.common.runDelayed
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.level.upgrade.LevelUpgradeActivity
import com.miroro.inhome.lock.contracts.controller.LevelLockController
import app.home.access.KeypadCallbacks
import analytics.AnalyticsEvent
import app.config3.Environment2
import deeplink.toDeepLinkIntent
import logging.Logger
import app.prefs.Result2
import app.viewstate.LevelOauthState
import app.viewstate.Progress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * refreshView is called by SetUpAdapterCallback after a successful revoke, so the host can rebuild
 * the screen.
 */
class LevelLockView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    val addressSwitchedCallback: (Boolean) -> Unit,
    val refreshView: () -> Unit
) : FrameLayout(context, attrs, defStyle, defStyleRes), LifecycleObserver {

    /**
     * The layout is attached to this FrameLayout during construction, before any lateinit field
     * can be set.
     */
    val levelList: RecyclerView = LayoutInflater.from(context).inflate(R.layout.level_layout, this, true).findViewById(R.id.levelList)

    lateinit var controller: LevelLockController

    /**
     * Starts as Running and is replaced on each getLevelScreen call.
     */
    private var levelState: Progress = Progress.Running

    lateinit var scope: CoroutineScope

    lateinit var adapter: BaseListAdapter<LevelOauthState>

    /**
     * Shows the dialog only when all of these hold: the stored flag is not true (a missing key
     * reads as false), levelState is Running, a FragmentActivity is reachable, and no fragment is
     * already tagged level_fully_auth.
     */
    fun showCompleteLevelMessage() {
        if (controller.lockPrefManager.getBoolean("complete_level_message_shown", false) != true) {
            if (levelState is Progress.Running) {
                getActivity()?.supportFragmentManager?.let { fm: FragmentManager ->
                    if (fm.findFragmentByTag("level_fully_auth") == null) {
                        MessageDialog.Builder(
                            title = getActivity()?.getString(R.string.level_connected_bottom_title) ?: "",
                            dismissLabel = getActivity()?.getString(R.string.level_connected_bottom_button)
                        )
                            .apply {
                                message = getActivity()?.getString(R.string.level_connected_bottom_message) ?: ""
                            }
                            .build()
                            .show(fm, "level_fully_auth")
                        // The flag is written only after show, so if no activity or fragment
                        // manager is found, a later call can still show the message.
                        controller.lockPrefManager.putBoolean("complete_level_message_shown", true)
                    }
                }
            }
        }
    }

    /**
     * Walks the baseContext chain until it finds a FragmentActivity, and returns null if the chain
     * ends first; callers then skip their UI work.
     */
    private fun getActivity(): FragmentActivity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Determines the current Level lock state, stores it in [levelState] and returns it.
     */
    suspend fun getLevelScreen(): Progress {
        // Order of checks: a flag of true gives Stopped before the upgrade checks are considered;
        // otherwise an available upgrade plus userUpgraded true gives Paused; every other success,
        // and any fetch error, gives Running.
        levelState = when (val level = controller.fetchFlag()) {
            is Result2.Success2 -> {
                // A null item counts as false because of the == true comparison.
                val unlinkVal = (level.item == true)
                val hasDevice = controller.hasADevice()
                // An error from userUpgraded is logged and treated as false, so it can only rule
                // out Paused and never fails the call.
                val panicEnabled = when (val panicMode = controller.levelAccountStagesManager.userUpgraded()) {
                    is Result2.Error -> {
                        Logger.d(panicMode.error)
                        false
                    }
                    is Result2.Success2 -> {
                        panicMode.item
                    }
                }
                // Example: if isUpgradeAvailable is true and userUpgraded returns Success2(true),
                // the result is Paused unless unlinkVal is true; if userUpgraded returns Error,
                // the result is Running.
                val panicMode = controller.levelAccountStagesManager.isUpgradeAvailable() && panicEnabled

                when {
                    unlinkVal -> {
                        Progress.Stopped
                    }
                    panicMode -> {
                        Progress.Paused
                    }
                    !hasDevice -> {
                        Progress.Running
                    }
                    else -> {
                        Progress.Running
                    }
                }
            }
            is Result2.Error -> {
                Logger.d(level.error)

                // The tag check keeps repeated failures from stacking a second copy of this
                // non-cancelable dialog.
                getActivity()?.supportFragmentManager?.let { fs ->
                    if (fs.findFragmentByTag("level_connection_troubles") == null) {
                        MessageDialog.Builder(
                            title = getActivity()?.getString(R.string.trouble_pairing_level_account) ?: "",
                            dismissLabel = getActivity()?.getString(R.string.close)
                        )
                            .apply {
                                setActionLabel(getActivity()?.getString(R.string.contact_us) ?: "")
                            }
                            .apply {
                                cancelable = false
                            }
                            .apply {
                                setPrimaryAction {
                                    getActivity()?.openChatbot(NamespaceContext.PAIR_LEVEL_ACCOUNT)
                                }
                            }
                            .build()
                            .show(fs, "level_connection_troubles")
                    }
                }

                // A fetch error still resolves to Running, so the row is still submitted.
                Progress.Running
            }
        }
        return levelState
    }

    /**
     * Does nothing when no FragmentActivity is reachable; contextArg is passed as the arg_context
     * extra.
     */
    fun startOnboarding(contextArg: String) {
        getActivity()?.let { a: FragmentActivity ->
            val intent = "delivery.example/onboard".toDeepLinkIntent(context = a)
            intent.putExtra("arg_context", contextArg)
            a.startActivity(intent)
        }
    }

    suspend fun setUpLockScreen() {
        // The state is awaited before the profile is read, so the stored levelState and the
        // submitted row agree; the list always holds exactly one item.
        val live = getLevelScreen()
        val userProfileOne = controller.userStore.getUserProfile()
        adapter.submitList(listOf(LevelOauthState.LevelOauthStage(live, userProfileOne)))
    }

    /**
     * Each callback looks up the activity when it runs rather than caching it.
     */
    class SetUpAdapterCallback(val levelLockView: LevelLockView) : KeypadCallbacks {
        override fun onBackspace() {
            // apply runs even on a null receiver, and the safe call inside then skips starting the
            // activity.
            levelLockView.getActivity().apply {
                this?.startActivity(
                    Intent(levelLockView.getActivity()?.baseContext, LevelUpgradeActivity::class.java)
                )
            }

        }

        override fun onClear() {
            ZalveRen.launchLevelAppOrPlayStore()

        }

        override fun onSubmit() {
            levelLockView.scope.launch {
                // dismiss is null when no activity is found, and then nothing is handed to
                // runDelayed.
                val dismiss = levelLockView.getActivity()?.showTimedLoading("")
                // Both outcomes pass dismiss to runDelayed; only success calls refreshView, while
                // an error is shown through BaseActivity.
                when (val se = levelLockView.controller.revokeLevelLock()) {
                    is Result2.Success2 -> {
                        if (dismiss != null) {
                            levelLockView.getActivity()?.runDelayed(dismiss)
                        }
                        levelLockView.refreshView()
                    }
                    is Result2.Error -> {
                        if (dismiss != null) {
                            levelLockView.getActivity()?.runDelayed(dismiss)
                        }
                        (levelLockView.getActivity() as BaseActivity<*, *>?)?.showError(se.error)
                    }
                }
            }
        }

        override fun onDismiss() {
            levelLockView.scope.launch {
                levelLockView.getActivity()?.showLoading("")
                // The account check runs on Dispatchers.IO as a child of the scope coroutine; the
                // error branch switches back to Main for its UI calls.
                launch(Dispatchers.IO) {
                    when (val se = levelLockView.controller.checkIfAccountsExist()) {

                        is Result2.Success2 -> {
                            levelLockView.getActivity()?.runDelayed(null)
                            // true opens onboarding with the level_activation context; false
                            // records an analytics event and opens a link chosen by appEnv.
                            if (se.item) {
                                levelLockView.startOnboarding("level_activation")
                            } else {
                                levelLockView.controller.analyticsTracker.track(AnalyticsEvent.ScreenEvent.DeepLinkFollowedScreenEvent(NamespaceContext.CURRENT_DELIVERIES))
                                levelLockView.getActivity()
                                    ?.apply {
                                        // Production and Blank each have their own link, and every
                                        // other environment uses the fallback.
                                        val link = when (levelLockView.controller.appEnv) {
                                            is Environment2.Production -> "https://levelhome.app.link/w97oeKDd2bb"
                                            is Environment2.Blank -> "howdy://level.home/inhome"
                                            else -> "https://levelhome.app.link/cXkVKFWLkcb"
                                        }
                                        startActivity(
                                            Intent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                                        )
                                    }
                            }
                        }
                        is Result2.Error -> {
                            launch(Dispatchers.Main) {
                                levelLockView.getActivity()?.hideLoading()
                                (levelLockView.getActivity() as BaseActivity<*, *>?)?.showError(se.error)
                            }
                        }
                    }
                }

            }
        }
    }
}
