/*
 * Hosts the contact-center navigation graph for one launch, driven by the CCSDKInitParams passed
 * as an intent extra. onCreate checks the params, takes the NavController from the nav host
 * fragment, picks the start screen from the mode and hands the params to the graph as arguments.
 * Later intents that carry rejoin parameters go to the video view model when a session is live, or
 * to a new navigation action otherwise. onDestroy releases the per-entry service and local message
 * cache, but only in video mode.
 */
package us.zoom.contactscenter.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.MainNavDirections
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.app.widget.CCToast
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.viewmodel.video.VideoViewModel
import us.zoom.sdk.ZoomVideoSDK

/**
 * Description: CCMainActivity: main Activity
 */
class CCMainActivity : CCBaseActivity() {
    /**
     * True only when the params parsed in onCreate have Mode.VIDEO; it stays false while they are
     * null.
     */
    override val isInVideoMode: Boolean get() = initParams?.mode == Mode.VIDEO

    companion object {
        const val TAG = "CCMainActivity"

        const val INIT_PARAMS = "initParams"
    }

    private lateinit var navController: NavController
    private val videoViewModel: VideoViewModel by viewModels()

    /**
     * Set once in onCreate and read again in onDestroy, so teardown uses the same entry id the
     * screen started with.
     */
    private var initParams: CCSDKInitParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cc_main)

        // A missing extra or an extra of another type gives null here, so the activity finishes
        // without building any UI.
        initParams = intent.getSerializableExtra(INIT_PARAMS) as? CCSDKInitParams
        if (initParams == null) {
            finish()
            return
        } else {
            // Both null and "" entry ids are rejected with a toast before any navigation is set
            // up.
            if (initParams?.entryId.isNullOrEmpty()) {
                CCToast.show(this, R.string.toast_entry_id_should_not_be_null, 1)
                finish()
                return
            }
        }

        // Uses the same key as the intent extra, so the start destination reads the params under
        // "initParams".
        val args = bundleOf(INIT_PARAMS to initParams)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
        if (host is NavHostFragment) {
            navController = host.navController
        } else {
            finish()
            return
        }
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.xml.nav_main)
        // Only chat mode starts in the chat screen; every other mode, video included, starts in
        // the waiting room.
        if (initParams?.mode == Mode.CHAT) {
            graph.setStartDestination(R.id.CCChatFragment)
        } else {
            graph.setStartDestination(R.id.CCWaitingRoomFragment)
        }
        // Setting the graph together with the args means the start destination receives them when
        // it is first created.
        navController.setGraph(graph, args)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放 ZoomCCService
        initParams?.let {
            // Chat-mode launches keep the service and the cached messages; only video-mode entries
            // are released and cleared.
            if (it.mode == Mode.VIDEO) {
                ZoomCCInterface.releaseZoomCCService(it.entryId)
                // 清除本地消息缓存
                LocalMsgRepository.getInstance().clearEntry(it.entryId)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val params = intent.getSerializableExtra(INIT_PARAMS) as? CCSDKInitParams
            // Intents without params, or with null or empty rejoinParams, are ignored.
            if (params != null && params.rejoinParams?.isNotEmpty() == true) {
                // During a live SDK session the params go to the existing view model instead of
                // opening a new screen.
                if (ZoomVideoSDK.getInstance().isInSession) {
                    videoViewModel.onNewParams(params)
                } else {
                    findNavController(R.id.nav_host_fragment_container)
                        .navigate(MainNavDirections.actionCcMain(params))
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }
}
