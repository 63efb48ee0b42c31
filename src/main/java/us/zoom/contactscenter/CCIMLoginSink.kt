/*
 * Bridges native IM login callbacks to Kotlin: a lazily created singleton registers itself with
 * the native engine when constructed and keeps the returned handle. Error and status callbacks
 * enter through the public On methods, which notify LoginModel first and then every registered
 * listener. Any error thrown on that path goes to the thread's default uncaught exception handler.
 * addListener removes an identical instance before adding it again.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.model.LoginModel
import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ListenerRegistry

/**
 * Private constructor, so the only instance is the lazy singleton below.
 */
class CCIMLoginSink private constructor() {
    interface ICCIMLoginListener : IListener {
        fun onIMError(entryId: String, code: Int, handle: Long)

        fun onIMStatus(entryId: String, status: IMStatus?)
    }

    /**
     * Empty defaults so a subclass overrides only the callbacks it needs.
     */
    abstract class CCIMLoginListenerAdapter : ICCIMLoginListener {
        override fun onIMError(entryId: String, code: Int, handle: Long) {
        }

        override fun onIMStatus(entryId: String, status: IMStatus?) {
        }
    }

    companion object {
        private const val TAG = "CCIMLoginUISink"

        val instance: CCIMLoginSink by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CCIMLoginSink() }
    }

    /**
     * Zero until nativeInit returns a handle, and stays zero if that call throws.
     */
    private var mNativeHandle: Long = 0L

    private fun nativeInit(): Long = us.zoom.ccnative.CCNativeEngine.nativeInit(this)

    private fun nativeUninit(handle: Long) = us.zoom.ccnative.CCNativeEngine.nativeUninit(handle)

    init {
        init()
    }

    private val mListenerList = ListenerRegistry()

    private fun init() {
        try {
            mNativeHandle = nativeInit()
        } catch (e: Throwable) {
        }
    }

    private fun initialized(): Boolean {
        return mNativeHandle != 0L
    }

    fun getNativeHandle(): Long {
        return mNativeHandle
    }

    /**
     * The wrapper keeps exceptions from reaching the caller by passing them to the default
     * uncaught exception handler; OnIMStatus and OnRejoinFail do the same.
     */
    fun OnIMError(entryId: String, errorCode: Int, cascadeCode: Long) {
        try {
            OnIMErrorImpl(entryId, errorCode, cascadeCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnIMStatus(entryId: String, status: Int) {
        try {
            OnIMStatusImpl(entryId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRejoinFail(entryId: String, errorCode: Long) {
        try {
            OnRejoinFailImpl(entryId, errorCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    fun addListener(listener: ICCIMLoginListener?) {
        if (listener == null) {
            return
        }
        // Drop an already registered instance so it is not added twice
        val listeners = mListenerList.listeners
        if (listeners != null) {
            for (i in listeners.indices) {
                // Identity comparison, so a distinct but equal listener is still added alongside.
                if (listeners[i] === listener) {
                    removeListener(listeners[i] as ICCIMLoginListener)
                }
            }
        }
        mListenerList.addListener(listener)
    }

    fun removeListener(listener: ICCIMLoginListener?) {
        mListenerList.removeListener(listener)
    }

    /**
     * LoginModel gets the error before any listener does.
     */
    private fun OnIMErrorImpl(entryId: String, errorCode: Int, cascadeCode: Long) {
        LoginModel.instance.onIMError(entryId, errorCode, cascadeCode)
        mListenerList.listeners?.forEach {
            (it as ICCIMLoginListener).onIMError(entryId, errorCode, cascadeCode)
        }
    }

    /**
     * The model receives the raw status int, while listeners get it mapped through
     * IMStatus.fromValue, which the interface types as nullable.
     */
    private fun OnIMStatusImpl(entryId: String, status: Int) {
        LoginModel.instance.onIMStatus(entryId, status)
        mListenerList.listeners?.forEach {
            (it as ICCIMLoginListener).onIMStatus(entryId, IMStatus.fromValue(status))
        }
    }

    private fun OnRejoinFailImpl(entryId: String, errorCode: Long) {
    }
}
