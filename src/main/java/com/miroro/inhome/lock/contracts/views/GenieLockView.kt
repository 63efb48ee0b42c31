/*
 * Shows a lock screen with a description and a button that hands off to another app. A click
 * launches a coroutine in scope that asks controller for an Intent built from this view's context
 * and then starts that Intent. Both lateinit properties must be set before the first click.
 */
package com.miroro.inhome.lock.contracts.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.miroro.inhome.R
import com.miroro.inhome.data.models.Lock
import logging.Logger
import app.result.IntentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * View for Genie locks that opens the partner app.
 */
class GenieLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver {

    lateinit var controller: IntentProvider<Lock.Category.Genie>
    lateinit var scope: CoroutineScope

    private val addressView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.genie_layout, this, true)

        val heroView: ImageView = view.findViewById(R.id.heroImage)
        val descriptionView: TextView = view.findViewById(R.id.lbl_description)
        addressView = view.findViewById(R.id.address)
        val openPartnerButton: Button = view.findViewById(R.id.btn_open_partner)

        descriptionView.text = context.getText(R.string.aladdin_open_close)
        // The function reference receives the clicked View, which onOpenPartnerClick does not use.
        openPartnerButton.setOnClickListener(::onOpenPartnerClick)
    }

    internal fun onOpenPartnerClick(view: View) {
        scope.launch {
            navigateToPartnerApp()
        }
    }

    /**
     * Catches Throwable, so errors from building or starting the Intent, including cancellation of
     * scope, are logged here instead of propagating, and the click ends with nothing shown to the
     * user.
     */
    suspend fun navigateToPartnerApp() {
        try {
            val intent = controller.buildIntent(this.context)
            context.startActivity(intent)
        } catch (ex: Throwable) {
            Logger.tag("GenieLockView").d(ex)
        }
    }

}
