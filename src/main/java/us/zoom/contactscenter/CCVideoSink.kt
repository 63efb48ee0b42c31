/*
 * Receives video-session notifications from native code through a single lazily created instance
 * and fans them out to every registered VideoListener. Request-specific results instead go to
 * one-shot lambdas stored by reqId, which are removed as they fire. Each public notification
 * method wraps a private Impl in a try/catch that hands any Throwable to the thread's default
 * uncaught-exception handler. Byte payloads are decoded as protobuf messages and converted through
 * ProtoConverter. Payloads that are missing, malformed or convert to nothing end the call without
 * notifying anyone.
 */
package us.zoom.contactscenter

import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ListenerRegistry
import us.zoom.contactscenter.util.ProtoConverter

/** 接收视频的回调

 * 将 native 层的视频通知分发给已注册的监听者

 */

class CCVideoSink private constructor()
{
    /**
     * Passes this sink to the native engine and returns the handle it assigns; init() stores it in
     * mNativeHandle.
     */
    private fun nativeInit(): Long = us.zoom.ccnative.CCNativeEngine.nativeInit(this)
    private fun nativeUninit(nativeHandle: Long) = us.zoom.ccnative.CCNativeEngine.nativeUninit(nativeHandle)

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * cares about.
     */
    interface VideoListener : IListener {
        /**
         * 视频会话请求被接受的回调
         * @param appKey 业务key，用于表示业务
         * @param joinVideoInfo 加入视频所需的信息
         */
        fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {}


        /**
         * 视频通话开始后，将调用本回调
         * @param engagementId 会话ID，表示当前会话
         */
        fun onVideoStarted(engagementId: String) {}

        /**
         * 视频通话结束后，将调用本回调
         * @param appKey 业务key，用于表示业务
         * @param engagementId 会话ID
         */
        fun onVideoEnded(appKey: String, engagementId: String) {}

        /**
         * 视频路由结束后，将调用本回调
         * @param appKey 业务key，用于表示业务
         * @param engagementId 会话ID
         */
        fun onVideoRouteToEnded(appKey: String, engagementId: String) {}


        /**
         * 结束视频请求的回调
         * @param appKey 业务key，用于表示业务
         * @param reqId 请求ID
         * @param res 请求结果码
         */
        fun onEndVideo(appKey: String, reqId: String, res: Long) {}

        /**
         * 视频转接结果
         * @param appKey 业务key，用于表示业务
         * @param transfered 是否转接成功
         */
        fun onVideoTransfered(appKey: String, transfered: Boolean) {}

        /**
         * 主管加入视频聊天
         * @param appKey 业务key，用于表示业务
         * @param dropInSupervisorName 加入的主管名
         */
        fun onVideoDropInChat(appKey: String, dropInSupervisorName: String) {}

        /**
         * 视频坐席给的指令
         * @param appKey 业务key，用于表示业务
         * @param instructions 指令列表
         */
        fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {}
    }

    /** VideoListener 接口的默认实现
     * <p>
     * 所有回调均为空实现，可按需重写。
     *
     */
    abstract class VideoListenerAdapter protected constructor(): VideoListener {
        override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {}
        override fun onVideoStarted(engagementId: String) {}
        override fun onVideoEnded(appKey: String, engagementId: String) {}
        override fun onVideoRouteToEnded(appKey: String, engagementId: String) {}
        override fun onEndVideo(appKey:String, reqId: String, res: Long) {}
        override fun onVideoTransfered(appKey:String, transfered: Boolean) {}
        override fun onVideoDropInChat(appKey:String, dropInSupervisorName: String) {}
        override fun onVideoInstruction(appKey:String, instructions: List<CCVideoInstruction>) {}
    }


    companion object {
        private const val TAG = "CCVideoUISink"
        /**
         * SYNCHRONIZED lazy means the first access from any thread constructs the sink exactly
         * once, and that construction is what triggers nativeInit.
         */
        val instance: CCVideoSink by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CCVideoSink() }
    }

    /**
     * Zero means no native handle; it stays zero when nativeInit throws.
     */
    private var mNativeHandle: Long = 0

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so nativeInit runs
     * before mListenerList and both callback maps below are assigned.
     */
    init {
        init()
    }

    private val mListenerList: ListenerRegistry = ListenerRegistry()

    // 回调以强引用保存，收到响应后移除
    private val funOnVideo: MutableMap<String, (Long) -> Unit> = HashMap()
    /**
     * Keyed by reqId; registering a second callback under the same reqId replaces the first, since
     * HashMap.put overwrites.
     */
    private val funOnGetRejoinLink: MutableMap<String, (String, String, Long, String) -> Unit> = HashMap()

    /**
     * A null listener is ignored. Any entry that is the same instance (identity, not equals) is
     * removed before re-adding, so calling this twice with one listener leaves a single
     * registration.
     */
    fun addListener(listener: VideoListener?) {
        if (null == listener) {
            return
        }
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (aListener in listeners) {
                if (aListener === listener) {
                    removeListener(aListener as VideoListener)
                }
            }
        }
        mListenerList.addListener(listener)
    }

    fun removeListener(listener: VideoListener?) {
        mListenerList.removeListener(listener)
    }

    /**
     * Returns 0 when native initialization failed or returned no handle.
     */
    fun getNativeHandle(): Long {
        return mNativeHandle
    }

    /**
     * Any Throwable from the native call is swallowed, including a missing native library, so
     * construction still succeeds with a zero handle.
     */
    private fun init() {
        try {
            mNativeHandle = nativeInit()
        } catch (e: Throwable) {
        }
    }

    /**
     * True only once nativeInit has returned a nonzero handle.
     */
    private fun initialized(): Boolean {
        return mNativeHandle != 0L
    }




    /**
     * Register before the matching response can arrive: the callback is looked up by reqId and
     * dropped after its first use.
     */
    fun addFunOnGetRejoinLink(reqId: String, callback: (String, String, Long, String)->Unit) {
        funOnGetRejoinLink.put(reqId, callback)
    }

    /**
     * Removing before invoking makes each callback fire at most once; a repeated response with the
     * same reqId finds nothing.
     */
    fun OnGetRejoinLink(appKey: String, reqId: String, res: Long, rejoinLink: String) {
        try {
            // An unknown reqId makes this a no-op.
            val callback = funOnGetRejoinLink.remove(reqId)
            callback?.invoke(appKey, reqId, res, rejoinLink)
        }catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }


    /**
     * Same one-shot pattern as the rejoin-link map, but the callback receives only the result
     * code.
     */
    fun addFunOnVideoOperated(reqId: String, callback: (Long) ->Unit) {
        funOnVideo.put(reqId, callback)
    }

    /** 视频操作结果的响应函数<br></br>
     * 调用按 reqId 登记的回调
     * @param reqId 请求ID
     * @param res 操作结果码
     */
    fun onVideoOperated(reqId: String, res: Long) {
        try {
            // The entry is already gone if the callback throws, so a failure is reported once and
            // never retried.
            val callback = funOnVideo.remove(reqId)
            callback?.invoke(res)
        }catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }


        /**
     * 视频请求被接受的响应回调
     * @param appKey 业务key，用于表示业务
     * @param joinVideoInfo 序列化的 CCJoinVideoInfo
     */
    fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: ByteArray?) {
        // The wrapper keeps exceptions from a listener or the parser from propagating back to the
        // caller; they go to the default handler instead.
        try {
            onReceiveVideoAcceptedImpl(appKey, joinVideoInfo)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }
    /**
     * Listeners hear nothing in three cases: null bytes, bytes that fail to parse, or a converter
     * result of null.
     */
    private fun onReceiveVideoAcceptedImpl(appKey: String, joinVideoInfo: ByteArray?) {
        var ccJoinVideoInfo: JoinVideoInfo? = null
        if (joinVideoInfo != null) {
            var videoInfo: CCIProtos.CCJoinVideoInfo? = null
            try {
                // Malformed bytes make parseFrom throw; the exception is swallowed and videoInfo
                // stays null.
                videoInfo = CCIProtos.CCJoinVideoInfo.parseFrom(joinVideoInfo)
            }catch (e:Exception) {
            }
            if (videoInfo != null) {
                ccJoinVideoInfo = ProtoConverter.toJoinVideoInfo(videoInfo)
            }
        }

        if(ccJoinVideoInfo==null) {
            return
        }


        val listeners = mListenerList.listeners
        if (listeners != null) {
            // Every listener receives the same converted JoinVideoInfo object.
            for (listener in listeners){
                (listener as VideoListener).onReceiveVideoAccepted(appKey, ccJoinVideoInfo)
            }
        }

    }


    /** 视频开始时的响应函数
     * @param engagementId 会话ID
     */
    fun onVideoStarted(appKey: String, engagementId: String) {
        try {
            onVideoStartedImpl(appKey, engagementId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * Only engagementId is forwarded; the listener signature has no appKey, so it is dropped here.
     */
    private fun onVideoStartedImpl(appKey: String, engagementId: String) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners){
                (listener as VideoListener).onVideoStarted(engagementId)
            }
        }
    }

    /** 视频结束时的响应函数
     * @param engagementId 会话ID
     */
    fun onVideoEnded(appKey: String, engagementId: String) {
        try {
            onVideoEndedImpl(appKey, engagementId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * Forwards both the business key and the session ID unchanged to each listener.
     */
    private fun onVideoEndedImpl(appKey: String, engagementId: String) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners){
                (listener as VideoListener).onVideoEnded(appKey, engagementId)
            }
        }
    }

    /** 视频路由结束时的响应函数
     * @param engagementId 会话ID
     */
    fun onVideoRouteToEnded(appKey: String, engagementId: String) {
        try {
            onVideoRouteToEndedImpl(appKey, engagementId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * Same fan-out as onVideoEndedImpl, but for the route-ended event.
     */
    private fun onVideoRouteToEndedImpl(appKey: String, engagementId: String) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners){
                (listener as VideoListener).onVideoRouteToEnded(appKey, engagementId)
            }
        }
    }

    /** 请求结束视频通话之后收到本句柄<br></br>
     * 仅在 res 为 0 时通知监听者
     * @param appKey 业务key，用于表示业务
     * @param res 0表示成功，其余表示为错误码
     */
    fun onEndVideo(appKey: String, reqId: String, res: Long) {
        try {
            onEndVideoImpl(appKey, reqId, res)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * Only a zero result code reaches listeners. For example, res = 5 returns without any
     * callback, so onEndVideo listeners only ever see 0.
     */
    private fun onEndVideoImpl(appKey:String, reqId: String, res: Long) {
        if (res == 0L) {
            val listeners = mListenerList.listeners
            if (listeners != null) {
                for (listener in listeners) {
                    (listener as VideoListener).onEndVideo(appKey, reqId, res)
                }
            }
            return
        }
    }

    /** 视频转接结果的响应函数
     * @param transfered 是否转接成功
     */
    fun onVideoTransfered(appKey: String, transfered: Boolean) {
        try {
            onVideoTransferedImpl(appKey, transfered)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * Passes the transfer outcome flag to each listener as received.
     */
    private fun onVideoTransferedImpl(appKey: String, transfered: Boolean) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners){
                (listener as VideoListener).onVideoTransfered(appKey, transfered)
            }
        }
    }

    /** 主管加入视频聊天时的响应函数
     * @param dropInSupervisorName 加入的主管名
     */
    fun OnVideoDropInChat(appKey: String, dropInSupervisorName: String) {
        try {
            OnVideoDropInChatImpl(appKey, dropInSupervisorName)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * Forwards the supervisor name unchanged to each listener's lowercase onVideoDropInChat.
     */
    private fun OnVideoDropInChatImpl(appKey: String, dropInSupervisorName: String) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners){
                (listener as VideoListener).onVideoDropInChat(appKey, dropInSupervisorName)
            }
        }
    }


    /** 收到视频指令时的响应函数
     * @param messages 序列化的 CCVideoInstructionList
     */
    fun onVideoInstruction(appKey: String, messages: ByteArray?) {
        try {
            onVideoInstructionImpl(appKey, messages)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    /**
     * A null payload, a parse failure or an empty converted list all end the call silently.
     */
    private fun onVideoInstructionImpl(appKey: String, messages: ByteArray?) {
        if (messages == null) {
            return
        }
        var list: CCIProtos.CCVideoInstructionList
        try {
            // On malformed bytes parseFrom throws; the catch returns, so list is assigned on every
            // path that continues.
            list = CCIProtos.CCVideoInstructionList.parseFrom(messages)
        } catch (e:Exception) {
            return
        }

        // Instructions the converter cannot map come back null and are skipped. Of three parsed
        // entries with one unconvertible, listeners get a list of two.
        val instructions:MutableList<CCVideoInstruction> = ArrayList()
        for (msg in list.instructionsList) {
            val message = ProtoConverter.toVideoInstruction(msg)
            if(message != null){
                instructions.add(message)
            }
        }
        // Listeners never receive an empty instruction list; a message whose entries all fail to
        // convert is dropped.
        if(instructions.isEmpty()) {
            return
        }
        // make callback
        val listeners = mListenerList.listeners
        if (listeners != null) {
            // The same list object goes to every listener in turn.
            for (listener in listeners){
                (listener as VideoListener).onVideoInstruction(appKey, instructions)
            }
        }

    }

}
