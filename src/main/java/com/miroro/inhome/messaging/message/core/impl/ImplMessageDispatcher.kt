/*
 * Collects messages into a rank-ordered queue and publishes the one to show through a LiveData.
 * enqueueMessage drops a message if one of the same class is already queued, then restarts a
 * two-second delayed dispatch. refresh dispatches the queue head at once, but only when no
 * dispatch job is running. setItem takes a consumed message off the queue, hands it to the
 * matching watcher and clears the published value so a later dispatch can show the next head.
 */
package com.miroro.inhome.messaging.message.core.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import us.zoom.contactscenter.data.SwitchObserverFive
import app.feedback.RankedItem as Message
import app.feedback.RankOrder
import itemstore.ItemStore
import itemstore.ItemSource as MessageWatcher
import event.DeliveryEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import java.util.PriorityQueue

private const val MESSAGE_QUEUE_TAG = "message_queue"

/**
 * Queues the messages emitted by the registered watchers and dispatches them one at a time.
 */
internal class
ImplMessageDispatcher : ItemStore {

    // Work launched here runs on Main, so LiveData setValue and queue access stay on that thread.
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    private val watchers: MutableSet<MessageWatcher<Message>> = mutableSetOf()
    // A null value means nothing is currently shown.
    private var currentMessage: DeliveryEvent<out Message?> = DeliveryEvent(null)
    // peek returns the head as ordered by RankOrder.RANK_COMPARATOR.
    private val queue = PriorityQueue<Message>(20, RankOrder.RANK_COMPARATOR)

    // Holds at most one pending dispatch, which enqueueMessage cancels and replaces.
    private var refreshJob: Job? = null
    private val liveMessage = MediatorLiveData<Message>()
    // The R8-merged SwitchObserverFive's default branch: each message is queued.
    private val observer = SwitchObserverFive(this, -1)

    fun enqueueMessage(message: Message) {
        // Restart the pending dispatch whenever a message arrives
        refreshJob?.cancel()
        // Duplicates are found by class, not equality, so a second message of an already queued
        // class is dropped even if its contents differ.
        val current = queue.firstOrNull { it::class == message::class }
        if (current == null) {
            Logger2.tag(MESSAGE_QUEUE_TAG).log("[new message] adding to queue: $message")
            queue.add(message)
        } else
            Logger2.tag(MESSAGE_QUEUE_TAG).log("[duplicate message] : $message")
        logQueue()
        refreshJob = scope.launch {
            Logger2.tag(MESSAGE_QUEUE_TAG).log("[waiting]")
            withContext(Dispatchers.IO) {
                delay(2000L)
            }
            // Message.Highest entries are discarded before the head is chosen, so this path never
            // shows them.
            queue.removeAll { it is Message.Highest }
            val messageToShow = queue.peek()
            Logger2.tag(MESSAGE_QUEUE_TAG).log("[dispatch] show message $messageToShow")
            if (messageToShow != null) {
                // A visible message is not replaced until setItem clears liveMessage.
                if (liveMessage.value == null)
                    showMessage(messageToShow)
            }
        }
    }

    private fun showMessage(message: Message) {
        // Re-sending the message already shown is skipped, so observers get no repeat emission.
        if (message != currentMessage.value) {
            currentMessage = DeliveryEvent(message)
            liveMessage.setValue(currentMessage.value)
        }
    }

    override fun setItem(item: Message) {
        Logger2.tag(MESSAGE_QUEUE_TAG).log("[consumed] - removing: $item")
        queue.remove(item)
        // Hand the consumed message to the watcher registered for its class
        val watcher = watchers.firstOrNull { it.itemClass == item.javaClass.kotlin }
        watcher?.addItem(item)
        // Clearing the value lets the next delayed dispatch pass its null check.
        currentMessage = DeliveryEvent(null)
        liveMessage.setValue(currentMessage.value)
        logQueue()
    }

    override suspend fun addWatcher(source: MessageWatcher<out Message>) {
        try {
            watchers.add(source as MessageWatcher<Message>)
            val mediator = source.messageSource()
            liveMessage.addSource(mediator as LiveData<Message>, observer)
        } catch (e: Exception) {
            throw e
        }
    }

    override suspend fun observeItems(): LiveData<Message> = liveMessage

    private fun logQueue() {
        val sb = StringBuffer()
        queue.forEach {
            sb.append("--$it--")
        }
        Logger2.tag(MESSAGE_QUEUE_TAG).log("[queue:$sb]")
    }

    override fun refresh() {
        try {
            // A dispatch still waiting on its delay makes this a no-op; unlike that path, no
            // Highest filtering or null check is done here.
            if (refreshJob == null || refreshJob?.isActive == false)
                refreshJob = scope.launch {
                    val messageToShow = queue.peek()
                    Logger2.tag(MESSAGE_QUEUE_TAG).log("[refreshing]")
                    if (messageToShow != null) {
                        Logger2.tag(MESSAGE_QUEUE_TAG).log("[dispatch - " + messageToShow)
                        showMessage(messageToShow)
                    }
                    logQueue()
                }
        } catch (t: Throwable) {
            Logger2.instance.error(t)
        }
    }
}
