/*
 * When invoked, registers the given IdleHandler on the held MessageQueue.
 */
package app.di

import android.os.MessageQueue

class IdleHandlerAdder(private val queue: MessageQueue) : Function1<MessageQueue.IdleHandler, Unit> {
    override operator fun invoke(listener: MessageQueue.IdleHandler) = queue.addIdleHandler(listener)
}
