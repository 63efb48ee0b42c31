/*
 * Shows the Homebase lock set-up state as a one-item list. setUpLockScreen asks the controller for
 * a flag, turns a success into a Succeeded or Failed stage carrying the controller's user profile,
 * and submits it to the adapter. An error is reported through the hosting activity and logged
 * instead. The owner must assign controller, adapter and scope first, since reading an unset
 * lateinit throws.
 */
package com.miroro.inhome.lock.contracts.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.runDelayed
import com.miroro.inhome.core.models.customTabs.CustomTabManager
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.lock.contracts.controller.HomeBaseController
import kotlinx.coroutines.CoroutineScope
import app.result.IntentProvider as IntentFactory
import logging.Logger
import app.prefs.Result2.Error
import app.prefs.Result2.Success
import app.viewstate.Completion
import app.viewstate.HomebaseOAuthState
import app.viewstate.HomebaseOAuthState.HomebaseOAuthStage

class HomeBaseLockView @JvmOverloads constructor(
    context: Context,
    val tabManager: CustomTabManager,
    val analyticsTracker: AnalyticsTracker,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver {

    /**
     * Must be a HomeBaseController at runtime, because setUpLockScreen casts it to read
     * userProfile; any other IntentFactory throws ClassCastException there.
     */
    lateinit var controller: IntentFactory<Lock.Category.Homebase>
    lateinit var adapter: BaseListAdapter<HomebaseOAuthState>
    lateinit var scope: CoroutineScope

    val homebaseList: RecyclerView

    init {
        // With attachToRoot true, inflate returns this view, so the lookup searches the layout
        // just attached to it.
        homebaseList = LayoutInflater.from(context).inflate(R.layout.homebase_layout, this, true).findViewById(R.id.homebaseList)
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity turns up, and returns null once a
     * context that is not a wrapper is reached.
     */
    private fun getActivity(): FragmentActivity? {
        var context = getContext()
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    suspend fun setUpLockScreen() {
        when (val v = controller.fetchFlag()) {
            is Success -> {
                // Only an exact true counts as success; false or null gives a Failed stage.
                if (v.item == true) {
                    adapter.submitList(listOf(HomebaseOAuthStage(Completion.Succeeded, (controller as HomeBaseController).userProfile)))
                } else {
                    adapter.submitList(listOf(HomebaseOAuthStage(Completion.Failed, (controller as HomeBaseController).userProfile)))
                }
            }
            is Error -> {
                getActivity()?.runDelayed(null)
                (getActivity() as BaseActivity<*, *>?)?.showError(v.error, null)
                Logger.d(v.error)
            }
        }
    }
}
