/*
 * Reuses the shared partner layout but replaces its image, description and button text with OHD
 * resources, then opens the partner app with the intent built by controller when the button is
 * tapped. The owner must assign controller and scope before the first tap, because the click
 * handler reads scope and the coroutine reads controller. Unlike the MyQ card, no analytics event
 * is sent. This class never sets the text of addressView.
 */
package com.miroro.inhome.lock.contracts.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import app.result.IntentProvider
import com.miroro.inhome.R
import com.miroro.inhome.data.models.Lock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import resources.DrawableLoader

class OHDView(
    context: Context,
    attributes: AttributeSet?,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context,
    null,
    defStyle,
    defStyleRes
), LifecycleObserver {

    lateinit var controller: IntentProvider<Lock.Category.OHD>
    lateinit var scope: CoroutineScope

    val addressView: TextView

    init {
        // Inflating into this view with attachToRoot true returns this view, so root is the card
        // itself.
        val root = LayoutInflater.from(context)
            .inflate(
                R.layout.genie_layout,
                this,
                true
            )

        val heroImage = root.findViewById<ImageView>(R.id.heroImage)
        val description = root.findViewById<TextView>(R.id.lbl_description)
        addressView = root.findViewById(R.id.address)
        val button = root.findViewById<Button>(R.id.btn_open_partner)
        // These three assignments overwrite whatever the shared layout defines, which is what
        // turns it into the OHD variant.
        heroImage.setImageDrawable(DrawableLoader.loadDrawable(context , R.drawable.ic_ohd_lock))
        description.text = context.getText(R.string.ohd_open_close)
        button.text = context.getText(R.string.open_ohd_connect)
        button.setOnClickListener() { onOpenPartnerClick() }
    }

    private fun onOpenPartnerClick() {
        // Throws if scope was never assigned.
        scope.launch { navigateToPartnerApp() }
    }

    private suspend fun navigateToPartnerApp() {
        try {
            val intent = controller.buildIntent(context)
            context.startActivity(intent)

        } catch (err : Throwable){
            Logger.tag("GenieLockView").log(err)
        }
    }
}
