/*
 * Forwards every incoming push model to subscribers through an Rx subject, then manages system
 * notifications for delivery pushes. A delivery push first cancels the notification whose id is
 * its consumeId. A Complete status then also cancels the notification keyed by deliveryId. Any
 * other status posts a notification keyed by deliveryId whose tap opens the splash deep link aimed
 * at a page chosen from the destination. Lock pushes are only forwarded, so posting and cancelling
 * line up only when both use the same parsed integer id.
 */
package push.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.miroro.inhome.R
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.data.models.DeliveryDestination
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.LockPush
import com.miroro.inhome.data.models.PushMessageModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import deeplink.toDeepLinkIntent
import timber.log.Timber

/**
 * Every notification here is posted to this channel; on Android 8 and later it must already exist
 * or the notification is not shown.
 */
const val NOTIFICATION_CHANNEL_ID = "2"

class PushMessageNotifier(private val context: Context) : PushMessageSource {

    /**
     * A PublishSubject replays nothing, so observers receive only the messages published after
     * they subscribe.
     */
    private val messageSubject: Subject<PushMessageModel> = PublishSubject.create<PushMessageModel>()


    override fun publish(message: PushMessageModel) {
        // Emits before any notification work, so subscribers already have the message even if a
        // later step throws.
        messageSubject.onNext(message)
        when (message) {
            is DeliveryPush -> {
                val consumeId = message.consumeId?.toInt()
                val isComplete = message.status is DeliveryStatus.Complete
                // Cancelling an id that has no posted notification does nothing.
                consumeId?.let {
                    cancelNotification(it)
                }
                if (isComplete) {
                    // A finished delivery clears its own notification, and a non-numeric
                    // deliveryId is only logged.
                    try {
                        val toInt = message.deliveryId?.toInt()

                        toInt?.let {
                            cancelNotification(it)
                        }
                    } catch (ex: NumberFormatException) {
                        Timber.w("Invalid delivery ID in push message : ${message.deliveryId}, it should be int")
                    }
                } else {
                    // Int.MIN_VALUE marks a missing or non-numeric id, and the check below then
                    // skips posting. For example, "abc" or null posts nothing, "42" posts under id
                    // 42, and "-2147483648" parses to MIN_VALUE and is skipped too.
                    val notificationId = try {
                        message.deliveryId?.toInt() ?: Int.MIN_VALUE
                    } catch (ex: NumberFormatException) {
                        Int.MIN_VALUE
                    }
                    if (notificationId > Int.MIN_VALUE){

                        // Picks the page the splash screen opens; Unknown and a null deliveryId
                        // both fall back to HomePage.
                        val pageConfig = when (message.destination) {
                            DeliveryDestination.ActiveDeliveries -> AppPage.UpcomingDeliveriesPage
                            DeliveryDestination.CompletedDeliveries -> AppPage.PastDeliveriesPage
                            DeliveryDestination.DeliveryDetail -> {
                                val deliveryId = message.deliveryId
                                if (deliveryId != null) AppPage.DeliveryDetails(
                                    deliveryId
                                ) else AppPage.HomePage
                            }
                            DeliveryDestination.Settings -> AppPage.SettingsPage
                            DeliveryDestination.Unknown -> AppPage.HomePage
                        }
                        val intent = "app.example/splash".toDeepLinkIntent(context)
                        // The page travels to the splash screen under the splash_arg_page key.
                        intent.putExtra("splash_arg_page", pageConfig)
                        // Needed because the activity is started from a context that may not be an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Android 12 (S) and later require an explicit mutability flag, and
                        // UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
                        val activityFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        // The notification id doubles as the request code, so each delivery gets
                        // its own PendingIntent, and a repeat push refreshes that delivery's page
                        // extra.
                        val pendingIntent =
                            PendingIntent.getActivity(context, notificationId, intent, activityFlag)


                        // A missing title or body shows as empty text rather than failing.
                        val title = message.messageTitle ?: ""
                        val content = message.messageContent ?: ""
                        val notificationChannelId = NOTIFICATION_CHANNEL_ID

                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        val builder = NotificationCompat.Builder(
                            context,
                            notificationChannelId
                        )

                        // Small icon, title, text, all defaults, high priority, tap intent, auto-cancel
                        builder.setSmallIcon(R.drawable.spark)
                        builder.setContentTitle(title)
                        builder.setContentText(content)
                        // -1 is DEFAULT_ALL (sound, vibration and lights), and priority 1 is
                        // PRIORITY_HIGH.
                        builder.setDefaults(-1)
                        builder.priority = 1
                        builder.setContentIntent(pendingIntent)
                        // The notification is removed once the user taps it.
                        builder.setAutoCancel(true)

                        // Reusing the same id replaces an earlier notification for this delivery
                        // instead of adding a second one.
                        notificationManager.notify(notificationId, builder.build())

                    }

                }
            }
            is LockPush -> {
            }
        }
    }

    /**
     * Returns the subject typed as a plain Observable, so callers see only the subscribing side.
     */
    override fun observe(): Observable<PushMessageModel> {
        return messageSubject
    }

    /**
     * Cancels by the same integer id used when posting, so other code can clear a delivery's
     * notification.
     */
    fun cancelNotification(id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id)
    }
}
