/*
 * Bridges chat-session events from a native engine to Kotlin code. A single lazily created sink
 * registers itself with the native layer when constructed, and its public On* entry points accept
 * raw values or protobuf-encoded bytes. Each entry point wraps a private Impl that parses the
 * bytes, converts them through ProtoConverter and fans the result out to every registered
 * ICCIMSessionListener. Per-request callbacks are also kept in weakly held maps keyed by request
 * id and are looked up when the matching reply arrives. Terminal replies remove the callbacks of
 * every paired outcome for that id, so a later reply for the same id finds nothing. Throwables
 * escaping an Impl go to the default uncaught-exception handler instead of back to the caller.
 */
package us.zoom.contactscenter

import com.google.protobuf.InvalidProtocolBufferException

import java.lang.ref.WeakReference

import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ProtoConverter
import us.zoom.contactscenter.util.ListenerRegistry

/**
 * The constructor is private, so the companion's lazy instance is the only way to obtain a sink,
 * and nativeInit runs only from that one construction.
 */
class CCIMSessionSink private constructor() {
    /**
     * Holds the value returned by nativeInit, or 0 when init failed. It must stay declared above
     * the init block: Kotlin runs property initializers and init blocks in textual order, so an '=
     * 0' initializer placed after init() would overwrite the handle that init() just stored.
     */
    private var mNativeHandle: Long = 0

    init {
        // Runs before mListenerList and the callback maps are assigned, because those fields are
        // declared later in the class body; they hold no objects until nativeInit has returned.
        init()
    }

    /**
     * Broadcast listeners. Every dispatch reads the listeners property and casts each entry to
     * ICCIMSessionListener.
     */
    private val mListenerList = ListenerRegistry()

    /**
     * Per-request callbacks are keyed by reqId and held through WeakReference, so a lambda with no
     * other strong reference can be collected before its reply arrives and is then skipped without
     * notice. A second add with the same reqId replaces the first. Whichever of the sent or failed
     * replies arrives removes both entries for that reqId.
     */
    private val funOnMsgSent: MutableMap<String, WeakReference<(value: Long, reqId: String, msg: CCIImMsg) -> Unit>> = HashMap()

    private val funOnMsgFailed: MutableMap<String, WeakReference<(value: Long, reqId: String) -> Unit>> = HashMap()

    private val funOnGetFileUrl: MutableMap<String, WeakReference<(value: Long, urlMap: Map<String, String>) -> Unit>> = HashMap()

    /**
     * The fileUploaded, fileUploadFailed and progressUpdate entries for a reqId are all cleared
     * together when either upload outcome arrives.
     */
    private val funOnFileUploaded: MutableMap<String, WeakReference<(value: Long, fileKey: String) -> Unit>> = HashMap()

    /**
     * Unlike the other maps, this one is read rather than removed on each progress event, so its
     * callback can fire many times.
     */
    private val funOnProgressUpdate: MutableMap<String, WeakReference<(reqId: String, current: Long, total: Long) -> Unit>> = HashMap()

    private val funOnEndChat: MutableMap<String, WeakReference<(value: Long) -> Unit>> = HashMap()

    private val funOnFileUploadFailed: MutableMap<String, WeakReference<(value: Long, reqId: String) -> Unit>> = HashMap()

    /**
     * Whichever decision arrives removes both the accept and the reject entry for one reqId.
     */
    private val funOnDropInChatAccept: MutableMap<String, WeakReference<(value: Long) -> Unit>> = HashMap()

    private val funOnDropInChatReject: MutableMap<String, WeakReference<(value: Long) -> Unit>> = HashMap()

    /**
     * Passes this sink to the native engine and returns the handle the engine creates.
     */
    private fun nativeInit(): Long = us.zoom.ccnative.CCNativeEngine.nativeInit(this)

    private fun nativeUninit(handle: Long) = us.zoom.ccnative.CCNativeEngine.nativeUninit(handle)

    private fun init() {
        try {
            // Any Throwable, including a failure to link the native library, is swallowed here.
            // mNativeHandle then stays at 0, which initialized() and nativeHandle report.
            mNativeHandle = nativeInit()
        } catch (ex: Throwable) {}
    }

    /**
     * Check whether the native handle has been created
     */
    private fun initialized(): Boolean {
        // Zero is the sentinel both before init and after a failed init.
        return mNativeHandle != 0L
    }

    /**
     * Ignores null and keeps a given instance registered at most once. An entry identical by
     * reference (===, not equals) is removed first and the listener is then added, so adding the
     * same object again still leaves one entry.
     */
    fun addListener(listener: ICCIMSessionListener?) {
        if (null == listener) {
            return
        }

        // Make sure that there's no duplicated listener
        val listeners = mListenerList.listeners
        if (listeners != null) {
            val size = listeners.size
            for (i in 0 until size) {
                if (listeners[i] === listener) {
                    removeListener(listeners[i] as ICCIMSessionListener)
                }
            }
        }
        mListenerList.addListener(listener)
    }

    /**
     * Register before issuing the request with this reqId. The callback fires at most once, on
     * OnMsgSent, and is discarded unfired if OnMsgFailed arrives first.
     */
    fun addFunOnMsgSent(reqId: String, callback: (value: Long, reqId: String, msg: CCIImMsg) -> Unit) {
        funOnMsgSent.put(reqId, WeakReference(callback))
    }

    /**
     * Fires on OnMsgFailed for this reqId; an OnMsgSent for the same id discards it.
     */
    fun addFunOnMsgFailed(reqId: String, callback: (value: Long, reqId: String) -> Unit) {
        funOnMsgFailed.put(reqId, WeakReference(callback))
    }

    /**
     * Fires once, with the url map, when OnGetFileUrl arrives for reqId; no other reply removes
     * it.
     */
    fun addFunOnGetFileUrl(reqId: String, callback: (value: Long, urlMap: Map<String, String>) -> Unit) {
        funOnGetFileUrl.put(reqId, WeakReference(callback))
    }

    /**
     * Removed, fired or not, by OnFileUploaded or OnFileUploadFailed for the same reqId.
     */
    fun addFunOnFileUploaded(reqId: String, callback: (value: Long, fileKey: String) -> Unit) {
        funOnFileUploaded.put(reqId, WeakReference(callback))
    }

    /**
     * Invoked on every OnProgressUpdate for reqId until an upload outcome removes it.
     */
    fun addFunOnProgressUpdate(reqId: String, callback: (reqId: String, current: Long, total: Long) -> Unit) {
        funOnProgressUpdate.put(reqId, WeakReference(callback))
    }

    /**
     * Only OnEndChat removes this entry, and it fires the callback with the reply's value.
     */
    fun addFunOnEndChat(reqId: String, callback: (value: Long) -> Unit) {
        funOnEndChat.put(reqId, WeakReference(callback))
    }

    fun addFunOnFileUploadFailed(reqId: String, callback: (value: Long, reqId: String) -> Unit) {
        funOnFileUploadFailed.put(reqId, WeakReference(callback))
    }

    /**
     * Accept and reject callbacks for one reqId exclude each other, because whichever reply
     * arrives removes both.
     */
    fun addFunOnDropInChatAccept(reqId: String, callback: (value: Long) -> Unit) {
        funOnDropInChatAccept.put(reqId, WeakReference(callback))
    }

    fun addFunOnDropInChatReject(reqId: String, callback: (value: Long) -> Unit) {
        funOnDropInChatReject.put(reqId, WeakReference(callback))
    }


    /**
     * Null is forwarded to the registry as is.
     */
    fun removeListener(listener: ICCIMSessionListener?) {
        mListenerList.removeListener(listener)
    }

    /**
     * Listener for chat session events delivered by the native layer
     */
    interface ICCIMSessionListener : IListener {
        /**
         * Dispatched from OnMsgSent after the bytes decode. The same CCIImMsg instance also goes
         * to the per-request callback.
         */
        fun OnMsgSent(entryId: String, value: Long, reqId: String, msg: CCIImMsg)

        /**
         * Receives an empty list, not null, when the decoded list has no entries.
         */
        fun onMsgReceived(entryId: String, list: List<CCIImMsg>?)

        /**
         * Receives entryId first and the request id second, even though OnGetMsgListImpl takes
         * them in the reverse order.
         */
        fun onGetMsgList(entryId: String, requestId: String?, value: Long, list: List<CCIImMsg>?, flag: Boolean)

        fun onTypingIndicator(entryId: String, value: Long)

        fun onTypingIndicatorReceived(entryId: String, info: CCTypingIndicatorInfo?)

        /**
         * Also called for file upload failures, with the upload's reqId, so reqId is what tells a
         * failed upload from a failed message.
         */
        fun OnMsgFailed(entryId: String, value: Long, reqId: String)

        fun onReceiveParticipantList(entryId: String, list: List<CCUserProfile>?)

        fun OnSettingsUpdated(entryId: String, settings: CCSettings)

        fun onGetFileUrl(entryId: String, value: Long, reqId: String?, urlMap: Map<String, String>)

        fun onGetUploadFileInfo(entryId: String, value: Long)

        fun onFileUploaded(entryId: String, value: Long, reqId: String?, fileKey: String?)

        fun onUpgradeToVideoResult(entryId: String, value: Long, reqId: String, upgradeToVideoResultInfo: CCUpgradeToVideoResultInfo)

        fun onChatStarted(entryId: String, engagementId: String)

        fun onChatEnded(entryId: String, engagementId: String)

        fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long)

        /**
         * Sent with only entryId when an OnGetFileUrl reply arrives, after the per-request url
         * callback has run.
         */
        fun onUpdateDataSource(entryId: String)
    }

    /**
     * An helper class of [ICCIMSessionListener]
     */
    abstract class SimpleListener : ICCIMSessionListener {
        /**
         * Every method is an empty override, so subclasses implement only the events they need.
         */
        override fun OnMsgSent(entryId: String, value: Long, reqId: String, msg: CCIImMsg) {}

        override fun onMsgReceived(entryId: String, list: List<CCIImMsg>?) {}

        override fun onGetMsgList(entryId: String, requestId: String?, value: Long, list: List<CCIImMsg>?, flag: Boolean) {}

        override fun onTypingIndicator(entryId: String, value: Long) {}

        override fun onTypingIndicatorReceived(entryId: String, info: CCTypingIndicatorInfo?) {}

        override fun OnMsgFailed(entryId: String, value: Long, reqId: String) {}

        override fun onReceiveParticipantList(entryId: String, list: List<CCUserProfile>?) {}

        override fun OnSettingsUpdated(entryId: String, settings: CCSettings) {}

        override fun onGetFileUrl(entryId: String, value: Long, reqId: String?, urlMap: Map<String, String>) {}

        override fun onGetUploadFileInfo(entryId: String, value: Long) {}

        override fun onFileUploaded(entryId: String, value: Long, reqId: String?, fileKey: String?) {}

        override fun onUpgradeToVideoResult(entryId: String, value: Long, reqId: String, upgradeToVideoResultInfo: CCUpgradeToVideoResultInfo) {}

        override fun onChatStarted(entryId: String, engagementId: String) {}

        override fun onChatEnded(entryId: String, engagementId: String) {}

        override fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long) {}

        override fun onUpdateDataSource(entryId: String) {}
    }

    /**
     * Each public entry point delegates to its Impl and routes any Throwable to the default
     * uncaught-exception handler on the current thread instead of propagating it to the caller.
     */
    fun OnMsgSent(entryId: String, value: Long, reqId: String, msg: ByteArray?) {
        try {
            OnMsgSentImpl(entryId, value, reqId, msg)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Null bytes return without notifying anyone or touching the callback maps, so a registered
     * callback for reqId stays in place.
     */
    private fun OnMsgSentImpl(entryId: String, value: Long, reqId: String, msg: ByteArray?) {
        if (null == msg) {
            return
        }
        try {
            // The outer catch below takes parse errors and any Exception a listener throws. Once
            // one is caught, the later listeners and the callback are skipped, while Errors still
            // reach the wrapper's handler.
            val message = CCIProtos.CCIMMsg.parseFrom(msg)
            if (null == message) {
                return
            }
            // One converted CCIImMsg object is shared by all listeners and the callback.
            val chatMsg = ProtoConverter.toChatMessage(message)

            // Listeners are notified before the per-request callback.
            val listeners = mListenerList.listeners
            if (listeners != null) {
                for (listener in listeners) {
                    (listener as ICCIMSessionListener).OnMsgSent(entryId, value, reqId, chatMsg)
                }
            }
            // call function
            val fun1 = funOnMsgSent.remove(reqId)
            // The failed entry is dropped along with the sent one, so a later OnMsgFailed for this
            // reqId finds no callback.
            funOnMsgFailed.remove(reqId)
            if (null != fun1) {
                // Null when the lambda has already been collected; the reply is then dropped for
                // this request.
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value, reqId, chatMsg)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnMsgReceived(entryId: String, msg: ByteArray?) {
        try {
            OnMsgReceivedImpl(entryId, msg)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }

    private fun OnMsgReceivedImpl(entryId: String, msg: ByteArray?) {
        if (null == msg) {
            return
        }
        var message: CCIProtos.MsgList? = null
        // Only InvalidProtocolBufferException is caught here, leaving message null so the event is
        // dropped. Other exceptions go to the wrapper's handler.
        try {
            message = CCIProtos.MsgList.parseFrom(msg)
        } catch (e: InvalidProtocolBufferException) {
        }
        if (null == message) {
            return
        }

        // Proto entries are converted in order. An empty MsgList still reaches listeners, as an
        // empty list.
        val list = ArrayList<CCIImMsg>()
        message.listList.forEach {
            list.add(ProtoConverter.toChatMessage(it))
        }
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onMsgReceived(entryId, list)
            }
        }
    }

    fun OnGetMsgList(entryId: String, requestId: String, value: Long, msgList: ByteArray?, flag: Boolean) {
        try {
            // The Impl takes reqId first, so requestId and entryId trade places in this call;
            // listeners still get entryId first.
            OnGetMsgListImpl(requestId, entryId, value, msgList, flag)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Follows the same decode-and-broadcast path as OnMsgReceivedImpl, passes value and flag
     * through unchanged and looks up no per-request callback.
     */
    private fun OnGetMsgListImpl(reqId: String, entryId: String, value: Long, msg: ByteArray?, flag: Boolean) {
        if (null == msg) {
            return
        }
        var message: CCIProtos.MsgList? = null
        try {
            message = CCIProtos.MsgList.parseFrom(msg)
        } catch (e: InvalidProtocolBufferException) {
        }
        if (null == message) {
            return
        }

        val list = ArrayList<CCIImMsg>()
        message.listList.forEach {
            list.add(ProtoConverter.toChatMessage(it))
        }
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onGetMsgList(entryId, reqId, value, list, flag)
            }
        }
    }


    fun OnTypingIndicator(entryId: String, value: Long) {
        try {
            OnTypingIndicatorImpl(entryId, value)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Forwards the raw value with no decoding.
     */
    private fun OnTypingIndicatorImpl(entryId: String, value: Long) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onTypingIndicator(entryId, value)
            }
        }
    }

    fun OnTypingIndicatorReceived(entryId: String, msg: ByteArray?) {
        try {
            OnTypingIndicatorReceivedImpl(entryId, msg)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }

    private fun OnTypingIndicatorReceivedImpl(entryId: String, msg: ByteArray?) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            // The bytes are parsed and converted inside the loop, once per listener, so each
            // listener gets its own info object, and nothing is parsed when there are no
            // listeners. A parse failure has no local catch and reaches the wrapper's
            // uncaught-exception handler.
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onTypingIndicatorReceived(entryId, ProtoConverter.toTypingIndicatorInfo(CCIProtos.CCTypingIndicatorInfo.parseFrom(msg) ?: return))
            }
        }
    }

    fun OnMsgFailed(entryId: String, value: Long, reqId: String) {
        try {
            OnMsgFailedImpl(entryId, value, reqId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Mirrors OnMsgSentImpl: listeners run first, then the failed callback, and the sent entry for
     * reqId is removed as well.
     */
    private fun OnMsgFailedImpl(entryId: String, value: Long, reqId: String) {
        try {
            val listeners = mListenerList.listeners
            if (listeners != null) {
                for (listener in listeners) {
                    (listener as ICCIMSessionListener).OnMsgFailed(entryId, value, reqId)
                }
            }
            // call function
            val fun1 = funOnMsgFailed.remove(reqId)
            funOnMsgSent.remove(reqId)
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value, reqId)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnReceiveParticipantList(entryId: String, msg: ByteArray?) {
        try {
            OnReceiveParticipantListImpl(entryId, msg)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }


    /**
     * Decodes a UserProfileList and broadcasts the converted profiles. Null or undecodable bytes
     * end the call silently.
     */
    private fun OnReceiveParticipantListImpl(entryId: String, msg: ByteArray?) {
        if (null == msg) {
            return
        }
        var message: CCIProtos.UserProfileList? = null
        try {
            message = CCIProtos.UserProfileList.parseFrom(msg)
        } catch (e: InvalidProtocolBufferException) {
        }
        if (null == message) {
            return
        }

        val list = ArrayList<CCUserProfile>()
        message.listList.forEach {
            list.add(ProtoConverter.toUserProfile(it))
        }
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onReceiveParticipantList(entryId, list)
            }
        }
    }

    fun OnSettingsUpdated(entryId: String, settings: ByteArray?) {
        try {
            OnSettingsUpdatedImpl(entryId, settings)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }


    private fun OnSettingsUpdatedImpl(entryId: String, settings: ByteArray?) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            // As with typing indicators, decoding happens once per listener and parse errors
            // escape to the wrapper.
            for (listener in listeners) {
                (listener as ICCIMSessionListener).OnSettingsUpdated(entryId, ProtoConverter.toSettings(CCIProtos.CCSettings.parseFrom(settings) ?: return))
            }
        }
    }

    fun OnGetFileUrl(entryId: String, value: Long, reqId: String, urlMap: Map<String, String>) {
        try {
            OnGetFileUrlImpl(entryId, value, reqId, urlMap)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * There are no bytes to decode, so the url map is handed straight through. The callback runs
     * first, and listeners then receive only onUpdateDataSource with entryId; they get neither the
     * map nor reqId.
     */
    private fun OnGetFileUrlImpl(entryId: String, value: Long, reqId: String, urlMap: Map<String, String>) {
        try {
            // call function
            val fun1 = funOnGetFileUrl.remove(reqId)
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value, urlMap)
                }
            }
            val listeners = mListenerList.listeners
            if (listeners != null) {
                for (listener in listeners) {
                    (listener as ICCIMSessionListener).onUpdateDataSource(entryId)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnGetUploadFileInfo(entryId: String, value: Long) {
        try {
            OnGetUploadFileInfoImpl(entryId, value)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Broadcast only; no per-request map exists for this event.
     */
    private fun OnGetUploadFileInfoImpl(entryId: String, value: Long) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onGetUploadFileInfo(entryId, value)
            }
        }
    }

    fun OnFileUploaded(entryId: String, value: Long, reqId: String, fileKey: String) {
        try {
            OnFileUploadedImpl(entryId, value, reqId, fileKey)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * A successful upload notifies no listener, only the reqId callback. All three upload maps
     * lose reqId before the lookup, so progress callbacks stop even when the success lambda has
     * been collected.
     */
    private fun OnFileUploadedImpl(entryId: String, value: Long, reqId: String, fileKey: String) {
        try {
            // call function
            val fun1 = funOnFileUploaded.remove(reqId)
            funOnFileUploadFailed.remove(reqId)
            funOnProgressUpdate.remove(reqId)
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value, fileKey)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnUpgradeToVideo(entryId: String, value: Long, reqId: String, upgradeRet: ByteArray?) {
        try {
            OnUpgradeToVideoImpl(entryId, value, reqId, upgradeRet)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Null or undecodable bytes drop the event. Otherwise one converted result is shared by all
     * listeners, and no per-request callback exists for this reply.
     */
    private fun OnUpgradeToVideoImpl(entryId: String, value: Long, reqId: String, upgradeRet: ByteArray?) {
        if (null == upgradeRet) {
            return
        }
        var message: CCIProtos.CCUpgradeToVideoResultInfo? = null
        try {
            message = CCIProtos.CCUpgradeToVideoResultInfo.parseFrom(upgradeRet)
        } catch (e: InvalidProtocolBufferException) {
        }
        if (null == message) {
            return
        }
        val upgradeToVideoResultInfo = ProtoConverter.toUpgradeToVideoResultInfo(message)

        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onUpgradeToVideoResult(entryId, value, reqId, upgradeToVideoResultInfo)
            }
        }
    }

    fun OnChatStarted(entryId: String, engagementId: String) {
        try {
            OnChatStartedImpl(entryId, engagementId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Start and end events are both broadcast with entryId and engagementId unchanged.
     */
    private fun OnChatStartedImpl(entryId: String, engagementId: String) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onChatStarted(entryId, engagementId)
            }
        }
    }

    fun OnChatEnded(entryId: String, engagementId: String) {
        try {
            OnChatEndedImpl(entryId, engagementId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    private fun OnChatEndedImpl(entryId: String, engagementId: String) {
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (listener in listeners) {
                (listener as ICCIMSessionListener).onChatEnded(entryId, engagementId)
            }
        }
    }

    fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long) {
        try {
            OnProgressUpdateImpl(entryId, reqId, current, total)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * For reqId r with events (r, 10, 100) and then (r, 60, 100), the callback runs twice with
     * those numbers because the entry is read with get. It leaves the map only when OnFileUploaded
     * or OnFileUploadFailed arrives for r. No check relates current to total.
     */
    private fun OnProgressUpdateImpl(entryId: String, reqId: String, current: Long, total: Long) {
        try {
            val listeners = mListenerList.listeners
            if (listeners != null) {
                for (listener in listeners) {
                    (listener as ICCIMSessionListener).OnProgressUpdate(entryId, reqId, current, total)
                }
            }
            // call function
            val fun1 = funOnProgressUpdate[reqId]
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(reqId, current, total)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnEndChat(entryId: String, value: Long, reqId: String) {
        try {
            OnEndChatImpl(entryId, value, reqId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Runs the callback only and tells no listener. The entry is removed whether or not the lambda
     * is still alive.
     */
    private fun OnEndChatImpl(entryId: String, value: Long, reqId: String) {
        try {
            // call function
            val fun1 = funOnEndChat.remove(reqId)
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnFileUploadFailed(entryId: String, value: Long, reqId: String) {
        try {
            OnFileUploadFailedImpl(entryId, value, reqId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Listeners are told through OnMsgFailed, the same method used for failed messages. All three
     * upload maps then lose reqId, as in OnFileUploadedImpl, so whichever outcome arrives first
     * settles the request.
     */
    fun OnFileUploadFailedImpl(entryId: String, value: Long, reqId: String) {
        try {
            val listeners = mListenerList.listeners
            if (listeners != null) {
                for (listener in listeners) {
                    (listener as ICCIMSessionListener).OnMsgFailed(entryId, value, reqId)
                }
            }
            // call function
            val fun1 = funOnFileUploadFailed.remove(reqId)
            funOnFileUploaded.remove(reqId)
            funOnProgressUpdate.remove(reqId)
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value, reqId)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnDropInChatAccept(entryId: String, value: Long, reqId: String) {
        try {
            OnDropInChatAcceptImpl(entryId, value, reqId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Both the accept and the reject entry are removed before invoking, so a reject that arrives
     * later for the same reqId has no callback to run.
     */
    private fun OnDropInChatAcceptImpl(entryId: String, value: Long, reqId: String) {
        try {
            // call function
            val fun1 = funOnDropInChatAccept.remove(reqId)
            funOnDropInChatReject.remove(reqId)
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun OnDropInChatReject(entryId: String, value: Long, reqId: String) {
        try {
            OnDropInChatRejectImpl(entryId, value, reqId)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Mirror image of the accept path: both entries for reqId are removed before the reject
     * callback runs.
     */
    private fun OnDropInChatRejectImpl(entryId: String, value: Long, reqId: String) {
        try {
            // call function
            val fun1 = funOnDropInChatReject.remove(reqId)
            funOnDropInChatAccept.remove(reqId)
            if (null != fun1) {
                val fun2 = fun1.get()
                if (null != fun2) {
                    fun2.invoke(value)
                }
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Get native handle.
     */
    val nativeHandle: Long
        get() = mNativeHandle

    companion object {
        private const val TAG = "CCIMSessionUISink"

        /**
         * SYNCHRONIZED lazy means that first access from several threads constructs one sink, so
         * nativeInit runs once and every later access returns the same object.
         */
        val instance: CCIMSessionSink by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CCIMSessionSink() }
    }
}
