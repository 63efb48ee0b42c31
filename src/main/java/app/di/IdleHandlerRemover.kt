/*
 * Unregisters the given IdleHandler from the held MessageQueue; the counterpart of
 * IdleHandlerAdder.
 */
package app.di

import android.os.MessageQueue

class IdleHandlerRemover(private val queue: MessageQueue) : Function1<MessageQueue.IdleHandler, Unit> {
    override operator fun invoke(listener: MessageQueue.IdleHandler) = queue.removeIdleHandler(listener)
}
