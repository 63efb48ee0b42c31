/*
 * Acts as the process-wide entry point that loads the native contact-center libraries, initializes
 * the engine once from the main thread, and hands out chat or video services found in
 * ContactCenterMgrHelper.contactMgrs by mode. After init, a main-looper Handler keeps posting a
 * runnable that pumps idle messages into the native engine. A connectivity receiver and an
 * activity-lifecycle tracker forward network and foreground changes to the engine. init must run
 * first, because it sets the flag that lets the video lookup return a real service.
 */
package us.zoom.contactscenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import oblanex.internal.CommonUtils
import java.io.File
import us.zoom.contactscenter.api.ZoomCCChatService
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.api.ZoomCCVideoService
import us.zoom.contactscenter.api.impl.CCIMSessionMgrImpl
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.api.impl.ContactCenterMgrImpl
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.VideoPreviewOption
import us.zoom.contactscenter.util.AppContextHolder
import flags.FeatureFlags

object ZoomCCInterface {

  private const val TAG = "CCISDK"

  /**
   * Returns the manager registered under entryId, or null when none is registered or
   * releaseZoomCCService has removed it.
   */
  fun findZoomCCService(entryId: String): ZoomCCService? {
    return ContactCenterMgrHelper.contactMgrs[entryId]
  }

    /**
     * Before init the video flag is false, so a NoOpVideoService is returned. Afterwards the first
     * entry in mode 2 that also implements ZoomCCVideoService wins. When none matches, a fresh
     * CCVideoMgrImpl is built on each call and is not stored in the map.
     */
    fun getZoomCCVideoService(): ZoomCCVideoService = if (containsVideoSdk()) {
        var service: ZoomCCVideoService? =null
        for (entry in ContactCenterMgrHelper.contactMgrs.values) {
            if (entry is ContactCenterMgrHelper) {
                // mode 2: video module
                if (entry.getMode() == 2 && entry is ZoomCCVideoService) {
                    service = entry
                    break
                }
            }
        }
        service ?: CCVideoMgrImpl()
    } else {
        NoOpVideoService()
    }


  /**
   * Runs the same scan as the video lookup but for mode 1 and with no init gate; without a match,
   * a new CCIMSessionMgrImpl is returned on each call.
   */
  fun getZoomCCChatService(): ZoomCCChatService {
    var service: ZoomCCChatService? = null
    for (entry in ContactCenterMgrHelper.contactMgrs.values) {
      if (entry is ContactCenterMgrHelper) {
        // mode 1: chat module
        if (entry.getMode() == 1 && entry is ZoomCCChatService) {
          service = entry
          break
        }
      }
    }
    return service ?: CCIMSessionMgrImpl()
  }

  fun getUserName(): String = mUserName

  fun init(context: Context, userName: String) {

    // Throws IllegalStateException off the main thread, and the check comes before the repeat
    // guard, so repeated calls are rejected there too.
    check(Looper.myLooper() == Looper.getMainLooper()) { "Please init SDK at main thread!" }
    mIsVideoSdkLoaded = true
    // Later calls return here and keep the first user name, context and receivers; only the video
    // flag above is set again.
    if (inited) {
      return
    }
    mUserName = userName
    mContext = context.applicationContext
    AppContextHolder.init(mContext)
    us.zoom.contactscenter.util.PreferenceUtil.init(context)
    CCITimer.instance.init()
    mContext?.registerReceiver(
      NetworkStatusReceiver(), IntentFilter(
        ConnectivityManager.CONNECTIVITY_ACTION
      )
    )
    if (mContext is Application) {
      (mContext as Application).registerActivityLifecycleCallbacks(
        ActivityLifecycleTracker()
      )
    }
    val cacheDir = File(
      context.filesDir, "zoomCC"
    )
    // A plain file named zoomCC would block mkdirs, so it is deleted first and the directory is
    // created in its place.
    if (cacheDir.isFile) {
      cacheDir.delete()
    }
    if (!cacheDir.exists()) {
      cacheDir.mkdirs()
    }
    initImpl(cacheDir.absolutePath)
    // Starts the idle-message pump only after the native engine has the cache path.
    startMessageLoop(300)
    CommonUtils.featureFlags = DefaultFeatureFlags()

    inited = true
  }

  fun containsVideoSdk(): Boolean {
    return mIsVideoSdkLoaded
  }


  fun getApplication(): Context? {
    return mContext
  }


  private fun initImpl(filePath: String?) = us.zoom.ccnative.CCNativeEngine.initImpl(filePath)
  fun releaseZoomCCService(entryId: String) {
    // The native release runs in both branches; ContactCenterMgrImpl instances also get unInit,
    // after the native side is released.
    val sdkService = ContactCenterMgrHelper.contactMgrs.remove(entryId)
    if (sdkService is ContactCenterMgrImpl) {
      releaseContactCenterMgrImpl(entryId)
      (sdkService as ContactCenterMgrImpl).unInit()
    } else {
      releaseContactCenterMgrImpl(entryId)
    }
  }

  private fun releaseContactCenterMgrImpl(entryId: String) = us.zoom.ccnative.CCNativeEngine.release(entryId)

  private fun dispatchIdleMsgImpl() = us.zoom.ccnative.CCNativeEngine.dispatchIdleMsg()
  private fun startMessageLoop(delay: Long = 300) {
    mHandler.postDelayed(
      mMessageLoopRunnable,
      delay
    )
  }

  fun NotifyAppActiveImpl() = us.zoom.ccnative.CCNativeEngine.notifyAppActive(true)

  fun NotifyAppInActiveImpl() = us.zoom.ccnative.CCNativeEngine.notifyAppActive(false)

  private var inited = false

  fun isInit(): Boolean = inited

  private var mContext: Context? = null


  private var mIsVideoSdkLoaded = false

  /**
   * Counts activities that are started but not yet stopped. Going from 0 to 1 reports the app
   * active and from 1 to 0 inactive, so switching activities sends nothing (starting B makes 2,
   * stopping A makes 1).
   */
  class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var count = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
      ++count
      if (count == 1) { //enter AppActive
        NotifyAppActiveImpl()
      }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
      --count
      if (count == 0) { //enter AppInActive
        NotifyAppInActiveImpl()
      }
    }

    override fun onActivitySaveInstanceState(
      activity: Activity,
      outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}
  } // end ActivityLifecycleTracker

  /**
   * Runs on first access to the object and loads the four native libraries in this order, before
   * any engine call can run.
   */
  init {
    us.zoom.ccnative.CCNativeEngine.loadLibrary("cmmlib")
    us.zoom.ccnative.CCNativeEngine.loadLibrary("crypto_sb")
    us.zoom.ccnative.CCNativeEngine.loadLibrary("ssl_sb")
    us.zoom.ccnative.CCNativeEngine.loadLibrary("zCCLoader")
  }

  // 通知网络变化信息
  fun notifyNetworkChanged(connected: Boolean) {
    // Maps connected to status 0 and disconnected to status 1.
    NotifyNetworkChangedImpl(if (connected) 0 else 1)
  }

  private fun NotifyNetworkChangedImpl(status: Int) = us.zoom.ccnative.CCNativeEngine.notifyNetworkChanged(status)


  private val mHandler = Handler(Looper.getMainLooper())
  /**
   * runTime starts at 0, so the first run always dispatches; with the 300 ms repost, later runs
   * normally pass the 100 ms gap as well.
   */
  private val mMessageLoopRunnable: Runnable = object : Runnable {
    var runTime: Long = 0
    override fun run() {
      val current = System.currentTimeMillis()

      // 如果时间间隔足够 或者 系统时间有修改 则发送消息
      if (current - runTime >= 100 || current < runTime) {
        runTime = current
        dispatchIdleMsgImpl()
        val current1 = System.currentTimeMillis()
      }
      startMessageLoop()
    }
  }

  private var mUserName: String = ""

  /**
   * Reports the flag set as enabled while both option getters return false.
   */
  internal class DefaultFeatureFlags : FeatureFlags {
    override fun isEnabled(): Boolean {
      return true
    }

    val isPrimaryOptionEnabled: Boolean
      get() = false

    val isSecondaryOptionEnabled: Boolean
      get() = false
  }

  /**
   * Returned when the video flag is off. Each method does nothing: login, endVideo and fetchUI
   * report 0, isLogin reports false and the user id is null.
   */
  class NoOpVideoService : ZoomCCVideoService {

    override fun init(entryId: String) {
    }

    override fun init(entryId: String, serverType: CCServerType) {
    }

    override fun login(): Int {
      return 0
    }

    override fun logoff() {
    }

    override fun isLogin(): Boolean {
      return false
    }

    override fun setAutoJoinWhenVideoCreated(autoJoin: Boolean) {
    }


    override fun setVideoPreviewOption(option: VideoPreviewOption) {
    }

    override fun addListener(listener: ZoomCCVideoListener) {
    }

    override fun removeListener(listener: ZoomCCVideoListener?) {
    }

    override fun endVideo(): Int {
      return 0
    }

    override fun fetchUI(): Int {
      return 0
    }

    override fun getUserZoomId(): String? {
      return null
    }
  }

}
