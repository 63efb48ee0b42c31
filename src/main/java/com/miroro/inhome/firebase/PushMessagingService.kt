/*
 * Handles incoming Firebase push messages. Each message's data is flattened into a Bundle and
 * routed on its "pf_event_type" value. In the background, a message goes to Braze first; if Braze
 * takes it, a delivery push with a consumeId cancels the system notification that has that id. In
 * the foreground, delivery and lock pushes are published to the in-app handler, and any other type
 * goes to Braze. After either branch, every delivery push updates the local delivery feedback and
 * enqueues a DeliveryWorker. Injection in onCreate must happen before any message arrives, and
 * onDestroy cancels the coroutine scope if one was created.
 */
package com.miroro.inhome.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.appboy.Appboy
import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.miroro.inhome.InHomeApplication
import com.miroro.inhome.data.DeliveryFeedbackStore
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.extensions.toCurrentTimeZone
import com.miroro.inhome.data.models.rating.DeliveryFeedback
import com.miroro.inhome.delivery.worker.DeliveryWorker
import app.di2.HasAndroidInjector
import javax.inject.Inject
import app.prefs.Step
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import push.notifications.PushMessageSource
import push.notifications.PushPreferences
import org.json.JSONObject
import org.threeten.bp.ZonedDateTime
import oblanex.internal.CommonUtils
import data.state.Resource
import app.support.AppSupport

internal class PushMessagingService : FirebaseMessagingService() {

    /**
     * CoroutineScope for this class, as of now for updating the delivery feedback status
     **/
    private lateinit var scope: CoroutineScope

    /**
     * Send notifications to in-app message handler.
     */
    @Inject lateinit var inAppMessageHandler: PushMessageSource

    /**
     * Store push preferences
     */
    @Inject lateinit var pushPrefManager: PushPreferences

    /**
     * Stores feedback for the delivery.
     */
    @Inject lateinit var deliveryFeedbackStore: DeliveryFeedbackStore

    /**
     * Copies the message data into a Bundle, parses its "extra" entry as JSON (a missing entry
     * becomes "{}", so the result is empty), and returns the extra keys as strings plus the
     * top-level "a" and "t" entries. For example, data {extra:
     * '{"pf_event_type":"delivery","deliveryId":42}', a: "x"} gives pf_event_type="delivery",
     * deliveryId="42", a="x", t=null. Other top-level keys are dropped. A malformed "extra" makes
     * the JSONObject constructor throw JSONException.
     */
    private fun toDataBundle(remoteMessage: RemoteMessage): Bundle {
        val bundle = Bundle().apply {
            for ((key, value) in remoteMessage.data) putString(key, value)
        }

        val jsonExtra = JSONObject(bundle.getString("extra") ?: "{}")
        val extrasBundle = Bundle().apply {
            for (i in jsonExtra.keys()) {
                putString(i, jsonExtra[i].toString())
            }
        }

        return extrasBundle.apply {
            putString("a", bundle.getString("a"))
            putString("t", bundle.getString("t"))
        }
    }

    /**
     * Starts a worker
     */
    private fun enqueueDeliveryWorker(push: DeliveryPush?) {
        // A null push, or a push with no deliveryId, enqueues nothing. Otherwise one worker gets
        // the id under the "deliveryID" input key.
        if (push?.deliveryId == null)
            return

        OneTimeWorkRequestBuilder<DeliveryWorker>().setInputData(
            workDataOf(
                "deliveryID" to push.deliveryId,
            ),
        ).build().let {
            WorkManager.getInstance(applicationContext).enqueue(it)
        }
    }

    /**
     * At the time of delivery complete, a local feedback stage is updated to keep track of the status.
     */
    private fun updateDeliveryFeedback(push: DeliveryPush) {
        // Only a Complete push with a delivery id touches the feedback store. Every other status
        // returns without creating a scope.
        if (push.status == DeliveryStatus.Complete && push.deliveryId != null) {
            val deliveryId: Int = push.deliveryId.toInt()

            // Each call builds a new scope on a SupervisorJob, so one failed child does not cancel
            // the others. The launch below moves the work onto IO.
            scope = SupervisorJob().plus(Dispatchers.Main).run {
                CoroutineScope(this)
            }

            scope.launch(Dispatchers.IO) {
                try {

                    // The lookup runs on the Default dispatcher, and the Resource it returns picks
                    // the branch.
                    when (val localFeedback = withContext(Dispatchers.Default) {
                        deliveryFeedbackStore.getCurrent(Step.Each(deliveryId))
                    }) {
                        // No local record yet: one is created as Complete with didShowDialog = false.
                        Resource.Empty -> {
                            DeliveryFeedback(
                                deliveryId = deliveryId,
                                deliveryStatus = DeliveryStatus.Complete,
                                deliveryCompletedOn = ZonedDateTime.now().toCurrentTimeZone(), didShowDialog = false
                            ).run {
                                Logger.tag("async_message").log(push.toString())
                                deliveryFeedbackStore.save(Step.Each(deliveryId), listOf(this))
                            }
                        }
                        is Resource.Success -> {
                            // The first stored record is marked Complete with a fresh completion
                            // time. copy keeps its other fields, such as didShowDialog. An empty
                            // list makes first() throw, and the catch below logs it.
                            localFeedback.value.first().run {
                                this.copy(deliveryStatus = DeliveryStatus.Complete, deliveryCompletedOn = ZonedDateTime.now().toCurrentTimeZone())
                            }.run {
                                Logger.tag("async_message").log(push.toString())
                                deliveryFeedbackStore.save(Step.Each(deliveryId), listOf(this))
                            }
                        }
                        is Resource.Failure -> Logger.error(localFeedback.error)
                        else -> { /* ignored */ }
                    }
                } catch (e: Exception) {
                    // Any exception from the store or from the record handling is logged rather
                    // than propagated, so the coroutine ends quietly.
                    Logger.error(e)
                }
            }
        }
    }

    override fun onCreate() {
        application.let {
            if (it is HasAndroidInjector) {
                AppSupport.injectAndroid(this, it)
            } else {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s",
                        it.javaClass.canonicalName,
                        HasAndroidInjector::class.java.canonicalName
                    )
                )
            }
        }
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The scope is assigned only after a Complete delivery push, so this check avoids touching
        // an uninitialized lateinit property.
        if (::scope.isInitialized)
            scope.cancel(null)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (InHomeApplication.app.isBackgrounded.get()) {
            Logger.tag("inhome:push_notification").info("Received push notification in background")

            /* Forward the remote message to Braze via [AppboyFirebaseMessagingService] */
            if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
                // This parsing runs only when Braze reports that it handled the message. A
                // delivery push's consumeId is used as the id of the untagged notification to
                // cancel.
                val data = toDataBundle(remoteMessage)

                when(data.getString("pf_event_type")) {
                    "delivery" -> {
                        CommonUtils.parseDeliveryPush(data)?.run {
                            consumeId?.run {
                                (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(this.toInt())
                            }
                        }
                    }

                    else -> { /* do nothing */ }
                }
            }

        } else {
            Logger.tag("inhome:push_notification").info("Received push notification in foreground")
            try {

                // Throwables from parsing or publishing in the foreground are caught below.
                val data = toDataBundle(remoteMessage)
                when (data.getString("pf_event_type")) {
                    "delivery" -> {
                        CommonUtils.parseDeliveryPush(data)?.run {
                            // A Complete delivery push is also saved as JSON under
                            // "suppressed_delivery_push". Every parsed delivery push, whatever its
                            // status, is then published in-app.
                            when (status) {
                                is DeliveryStatus.Complete -> pushPrefManager.putString(
                                    "suppressed_delivery_push",
                                    pushPrefManager.deliveryPushAdapter.toJson(this)
                                )

                                else -> { /* do nothing */ }
                            }
                            inAppMessageHandler.publish(this)
                        }
                    }
                    "lock" -> {
                        val push = CommonUtils.parseLockPush(data)
                        if (push != null) {
                            inAppMessageHandler.publish(push)
                        }

                        // A non-numeric lockId yields null, so no notification is cancelled.
                        // Otherwise the notification tagged "appboy_notification" with that id is
                        // removed.
                        val notificationId = try {
                            push?.lockId?.toInt()
                        } catch (_: NumberFormatException) {
                            null
                        }

                        if (notificationId != null) {
                            NotificationManagerCompat.from(this).cancel(
                                "appboy_notification",
                                notificationId
                            )
                        }
                    }

                    else -> AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
                }
            } catch (e: Throwable) {
                // On failure the error is logged, and the message is handed to Braze as a
                // fallback.
                Logger.error(e)
                Logger.log(e.message ?: "")

                AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
            }
        }

        // This step runs after both the background and the foreground branch, and it re-parses the
        // message.
        try {
            toDataBundle(remoteMessage).run {
                when (getString("pf_event_type")) {
                    "delivery" -> {
                        // Because run is called on the nullable parse result, a failed parse
                        // passes null to enqueueDeliveryWorker, which then returns early. The
                        // feedback update itself applies only to Complete pushes.
                        CommonUtils.parseDeliveryPush(this)?.also {
                            updateDeliveryFeedback(it)
                        }.run { enqueueDeliveryWorker(this) }
                    }

                    else -> { /* do nothing */ }
                }

                // The flattened bundle is logged for every message, including those that are not
                // delivery pushes.
                Logger.tag("inhome:push_notification").info(this.toString())
            }

        } catch (e: Throwable){
            Logger.error(e)
        }
    }

    /**
     * Each new Firebase token is registered with Braze through Appboy so that it can keep sending
     * pushes to this device.
     */
    override fun onNewToken(token: String) {
        Appboy.getInstance(this).registerAppboyPushMessages(token)
    }
}
