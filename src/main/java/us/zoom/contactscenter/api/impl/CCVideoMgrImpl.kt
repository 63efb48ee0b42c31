/*
 * Provides the video-call operations of the contact-center session manager that it extends. Each
 * operation checks initialisation, makes a fresh GUID with AppUtil and hands the session key, and
 * in most cases that GUID, to the native engine. The callback variants register their callback
 * with CCVideoSink under that GUID only when the native call returns 0, so the later result can
 * reach the callback. fetchUI copies the preview option and auto-join flag into the launch intent,
 * so the setters must run before fetchUI for their values to reach the activity.
 */
package us.zoom.contactscenter.api.impl

import android.content.Intent
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.api.ZoomCCVideoService
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.data.VideoPreviewOption
import us.zoom.contactscenter.util.ActivityStartHelper
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.video.CCVideoCallManager

internal class CCVideoMgrImpl : ZoomCCVideoService, CCIMSessionMgrImpl() {
    companion object {
        const val TAG = "CCVideoMgrImpl"
    }

    /**
     * Read only when fetchUI builds CCSDKInitParams, so changing it later does not affect an
     * activity that is already launched.
     */
    private var mEnableAutoJoin = false
    private var mVideoPreviewOption = VideoPreviewOption.ZmCCVideoPreviewOptionDefault

    override fun addListener(listener: ZoomCCVideoListener) {
        super.addListener(listener)
    }

    override fun setVideoPreviewOption(option: VideoPreviewOption) {
        mVideoPreviewOption = option
    }

    override fun setAutoJoinWhenVideoCreated(mEnableAutoJoin: Boolean) {
        this.mEnableAutoJoin = mEnableAutoJoin
    }

    fun getVideoPreviewOption(): VideoPreviewOption {
        return mVideoPreviewOption
    }

    override fun endVideo(): Int {
        // Returns 100002 here, while the other operations return 2 when not initialised, and
        // checks this manager's own isInit rather than ZoomCCInterface.isInit.
        if (!isInit()) {
            return 100002
        }

        val uuid = AppUtil.getGUID()

        // Calls the same native endVideo that leaveVideoImpl calls.
        return endVideoImpl(getKey(), uuid)
    }

    private fun endVideoImpl(key: String, uuid: String): Int = us.zoom.ccnative.CCNativeEngine.endVideo(key, uuid)

    override fun removeListener(listener: ZoomCCVideoListener?) {
        super.removeListener(listener)
    }

    /**
     * Returns 2 both before initialisation and while authentication is in progress. Otherwise it
     * returns 0, even when getApplication gives null and no activity is started.
     */
    override fun fetchUI(): Int {
        if (!isInit()) {
            return 2
        }
        if (isAuthing()) {
            return 2
        }

        ZoomCCInterface.getApplication()?.run {
            Intent(this@run, CCMainActivity::class.java).apply {
                // REORDER_TO_FRONT brings an existing CCMainActivity forward instead of stacking a
                // new one. NEW_TASK is needed because the start comes from an Application context.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                putExtra("initParams", CCSDKInitParams(getKey(), getUserName(), Mode.VIDEO, getServerType(),
                        mVideoPreviewOption, mEnableAutoJoin))
            }.apply {
                ActivityStartHelper.startActivity(this@run, this)
            }
        }

        // Runs whether or not an activity was started above.
        CCVideoCallManager.instance.onFetchUI()

        return 0
    }

    override fun init(entryId: String){
        // Passes 2 and defaults the server type to CCServerWWW.
        init(entryId, 2, CCServerType.CCServerWWW)
    }

    override fun init(entryId: String, serverType: CCServerType){
        init(entryId, 2, serverType)
    }

    override fun initWithRejoinParams(
        entryId: String,
        serverType: CCServerType,
        rejoinParams: HashMap<String, String>
    ) {
        init(entryId, 2, serverType, rejoinParams)
    }

    /**
     * Same steps as fetchUI(), but the rejoin parameters travel in the init params to the
     * activity.
     */
    fun fetchUI(rejoinParams: HashMap<String, String>): Int {
        if (!isInit()) {
            return 2
        }
        if (isAuthing()) {
            return 2
        }

        ZoomCCInterface.getApplication()?.run {
            Intent(this@run, CCMainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                putExtra(
                    "initParams", CCSDKInitParams(
                        getKey(), getUserName(), Mode.VIDEO, getServerType(),
                        mVideoPreviewOption, mEnableAutoJoin, rejoinParams
                    )
                )
            }.apply {
                ActivityStartHelper.startActivity(this@run, this)
            }
        }

        CCVideoCallManager.instance.onFetchUI()

        return 0
    }

    /**
     * Returns null when the SDK is not initialised or the link is null or empty. Otherwise it
     * returns the native result, and a non-empty result becomes the sink key for the callback, in
     * place of a GUID.
     */
    fun getRejoinLink(link: String?, onGetRejoinLink: (String, String, Long, String) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        if (link.isNullOrEmpty()) {
            return null
        }
        val rejoinLink = getRejoinLinkImpl(getKey(), link)
        if (!rejoinLink.isNullOrEmpty()) {
            CCVideoSink.instance.addFunOnGetRejoinLink(rejoinLink, onGetRejoinLink)
        }
        return rejoinLink
    }

    private fun getRejoinLinkImpl(key: String, link: String):String? = us.zoom.ccnative.CCNativeEngine.rejoinLink(key, link)

    /**
     * Has no initialisation check, registers no callback and returns the native code as it is.
     */
    fun doRequestVideo(): Int {
        val uuid = AppUtil.getGUID()

        return requestVideoImpl(getKey(), uuid)
    }

    private fun requestVideoImpl(key: String, uuid: String): Int = us.zoom.ccnative.CCNativeEngine.requestVideo(key)

    fun leaveVideo():Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }

        val uuid = AppUtil.getGUID()

        return leaveVideoImpl(getKey(), uuid)
    }

    private fun leaveVideoImpl(key: String, uuid: String):Int = us.zoom.ccnative.CCNativeEngine.endVideo(key, uuid)

    /**
     * Registers func only on a 0 result, so a failed call leaves no entry in the sink. The GUID
     * ties the later operation result back to func.
     */
    fun leaveVideo(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }

        val uuid = AppUtil.getGUID()
        val errorCode = leaveVideoImpl(getKey(), uuid)
        if (errorCode == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(uuid, func)
        }
        return errorCode
    }

    fun excueteFlow(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }

        val uuid = AppUtil.getGUID()
        val errorCode = excueteFlowImpl(getKey(), uuid);
        if (errorCode == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(uuid, func)
        }
        return errorCode
    }

    /**
     * The native videoOperation receives only the GUID.
     */
    private fun excueteFlowImpl(key: String, uuid: String):Int = us.zoom.ccnative.CCNativeEngine.videoOperation(uuid)

    fun quickReplyButtonSumbit(value:String?,text:String?,buttonId:String?,isVerified:Boolean,func: (Long) -> Unit):Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }

        // An empty field returns the same 2 as the uninitialised case, so the two cases look alike
        // to the caller. For example, value "a", text "" and buttonId "b" return 2 and the native
        // code is never called.
        if (value.isNullOrEmpty() || text.isNullOrEmpty() || buttonId.isNullOrEmpty()) {
            return 2
        }

        val uuid = AppUtil.getGUID()
        val errorCode = quickReplyButtonSumbitImpl(getKey(), uuid, value, text, buttonId, isVerified)
        if (errorCode == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(uuid, func)
        }
        return errorCode
    }

    private fun quickReplyButtonSumbitImpl(key: String, uuid: String, value: String, text: String, buttonId: String, isVerified: Boolean):Int = us.zoom.ccnative.CCNativeEngine.quickReply(key, uuid, text)

    fun textInputSumbit(value:String?,text:String?,isVerified:Boolean,func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }

        // Both value and text must be non-empty. Otherwise the method returns 2 without generating
        // a GUID.
        if (value.isNullOrEmpty() || text.isNullOrEmpty()) {
            return 2
        }

        val uuid = AppUtil.getGUID()
        val errorCode = textInputSumbitImpl(getKey(), uuid, value, text, isVerified);
        if (errorCode == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(uuid, func)
        }
        return errorCode
    }

    private fun textInputSumbitImpl(key: String, uuid: String, value: String, text: String, isVerified: Boolean):Int = us.zoom.ccnative.CCNativeEngine.videoOperation(uuid)

    /**
     * Sends the same native request as the callback overload below, but without registering
     * anything, so no caller learns the result.
     */
    fun endRouteFlow():Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }

        val uuid = AppUtil.getGUID()

        return endRouteFlowImpl(getKey(), uuid)
    }

    fun endRouteFlow(func: (Long) -> Unit):Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }

        val uuid = AppUtil.getGUID()
        val errorCode = endRouteFlowImpl(getKey(), uuid)
        if (errorCode == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(uuid, func)
        }
        return errorCode
    }

    private fun endRouteFlowImpl(key: String, uuid: String):Int = us.zoom.ccnative.CCNativeEngine.videoOperation(uuid)


}
