/*
 * Shows a lock card whose partner button records an analytics event and then opens another app
 * through the intent built by controller. The owner must assign controller and scope before the
 * first tap. addressView is exposed so outside code can fill the address, since this class never
 * sets its text.
 */
package com.miroro.inhome.lock.contracts.views

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import app.result.IntentProvider
import com.miroro.inhome.R
import com.miroro.inhome.data.models.Lock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class MyQLockView(
    context: Context,
    val analyticsTracker: AnalyticsTracker,
    attributes: AttributeSet?,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context,
    null,
    defStyle,
    defStyleRes
), LifecycleObserver {

    lateinit var controller: IntentProvider<Lock.Category.MyQLock>
    lateinit var scope: CoroutineScope

    val addressView: TextView

    init {
        // With attachToRoot true, inflate returns this view itself, so the later lookups search
        // the children it just added.
        val view= LayoutInflater.from(context).inflate(R.layout.myq_layout, this, true)
        view.findViewById<Button>(R.id.btn_open_partner).setOnClickListener() { onOpenPartnerClick() }
        addressView = view.findViewById(R.id.address)
    }

    fun onOpenPartnerClick() {
        // Reading scope throws if it was never assigned; launching lets the click return at once.
        scope.launch { navigateToPartnerApp() }
    }

    private suspend fun navigateToPartnerApp() {
        // Tracked before the intent is built, so the event is recorded even when opening the app
        // fails.
        analyticsTracker.track(AnalyticsEvent.ScreenEvent.OpenMyqAppScreenEvent)

        try {
            val intent = controller.buildIntent(context)
            context.startActivity(intent)
        } catch (err: Throwable) {
            Logger.tag("MyQLockView").log(err)
        }
    }
}
