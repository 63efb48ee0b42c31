/*
 * Runs id-tagged timers on the main thread through one shared instance. setTimer stores a
 * TimerUnit under a fresh message code and posts a delayed empty message. When that message
 * arrives, handleMessage finds the unit by its code, calls onTimerImpl, and then drops a one-shot
 * unit or reposts a repeating one. cancel only takes units out of the list, so a message that is
 * already queued for a cancelled unit finds no match and does nothing. All three methods share the
 * list under the instance monitor.
 */
package us.zoom.contactscenter

import android.os.Handler
import android.os.Looper
import android.os.Message

class CCITimer {
    private val mHandler: Handler
    private val mTimerUnits: MutableList<TimerUnit>
    private var mMsgSeed = 0

    private constructor() {
        val mainLooper = Looper.getMainLooper()
        // The handler is bound to the main looper, so every timer callback runs on the main
        // thread, whatever thread called setTimer.
        mHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                this@CCITimer.handleMessage(msg)
            }
        }
        mTimerUnits = ArrayList()
    }

    @Synchronized
    private fun handleMessage(msg: Message) {
        val itr = mTimerUnits.iterator()
        while (itr.hasNext()) {
            val timerUnit = itr.next()
            if (msg.what == timerUnit.msgId) {
                onTimerImpl(timerUnit.id)
                if (!timerUnit.isRepeat) {
                    itr.remove()
                } else {
                    // A repeating unit keeps its msgId and is posted again with the same delay;
                    // for example, setTimer(7, 500, true) fires id 7 every 500 ms until cancel(7)
                    // is called.
                    mHandler.sendEmptyMessageDelayed(timerUnit.msgId, timerUnit.delay.toLong())
                }
                // Only the first matching unit is handled, since each msgId comes from its own
                // value of the incrementing seed.
                return
            }
        }
    }

    private fun initImpl() {}
    private fun onTimerImpl(id: Long) {}

    @Synchronized
    fun cancel(id: Long) {
        if (id == 0L) {
            return
        }
        val it: MutableIterator<TimerUnit> = mTimerUnits.iterator()
        while (it.hasNext()) {
            // The loop goes on after a match, so every unit with this id is removed; setTimer
            // accepts the same id more than once.
            if (id == it.next().id) {
                it.remove()
            }
        }
    }

    fun init() {
        initImpl()
    }

    @Synchronized
    fun setTimer(id: Long, delay: Int, isRepeat: Boolean) {
        // An id of 0 or a delay of 0 is ignored, so cancel(0) has nothing to remove.
        if (id == 0L || delay == 0) {
            return
        }
        val timerUnit = TimerUnit()
        timerUnit.delay = delay
        timerUnit.isRepeat = isRepeat
        timerUnit.id = id
        timerUnit.msgId = mMsgSeed++
        mTimerUnits.add(timerUnit)
        mHandler.sendEmptyMessageDelayed(timerUnit.msgId, timerUnit.delay.toLong())
    }

    // msgId is used as the Handler message's "what" to find the unit when it fires.
    class TimerUnit {
        var msgId = 0
        var delay = 0
        var isRepeat = false
        var id: Long = 0
    }

    companion object {
        private const val TAG = "CCITimer"
        val instance: CCITimer  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CCITimer()
        }
    }
}
