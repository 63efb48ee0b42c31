/*
 * Shows a lock's garage keypad code as a horizontal row of one item per character, with a button
 * that reloads the row and another that navigates to the screen for changing the code. The
 * constructor inflates the layout and wires both buttons. The host must assign controller and
 * scope before displayKeypadCode runs, because every load reads controller and nothing is launched
 * while scope is null. As a lifecycle observer, the view reloads without animation on each resume.
 * Controller failures hide the loading indicator, show the error on the hosting BaseActivity and
 * are logged.
 */
package com.miroro.inhome.lock.contracts.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.lock.contracts.controller.GarageKeypadController
import logging.Logger
import app.home.access.ItemAdapter
import app.home.access.KeypadCodeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import data.state.Resource

/**
 * Class extends from constraintLayout for garage keypad option
 * @property controller see [GarageKeypadController]
 * @property scope see [CoroutineScope]
 */
class GarageKeypadView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), LifecycleObserver {

    private val addressView: TextView
    private val keypadCodeView: RecyclerView
    private val revealCodeButton: ImageView

    /**
     * Must be assigned before the first load, including the one triggered by ON_RESUME, or reading
     * this lateinit property throws.
     */
    lateinit var controller: GarageKeypadController
    /**
     * While null, displayKeypadCode is a no-op, so neither the reveal button nor resume refreshes
     * load anything.
     */
    var scope: CoroutineScope? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.keypad_layout, this, true)

        val keypadHero: ImageView = view.findViewById(R.id.keypadHero)
        addressView = view.findViewById(R.id.address)
        val keypadTitle: TextView = view.findViewById(R.id.keypadTitle)
        keypadCodeView = view.findViewById(R.id.keypadCodeView)
        revealCodeButton = view.findViewById(R.id.revealCodeButton)
        val keypadUpdateButton: Button = view.findViewById(R.id.keypadUpdateButton)

        keypadTitle.text = context.getText(R.string.keypad_garage_title)

        // Horizontal and not reversed, so the characters appear left to right in the order of the
        // code string.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        keypadCodeView.layoutManager = layoutManager

        revealCodeButton.setOnClickListener {
            displayKeypadCode(true)
        }

        keypadUpdateButton.setOnClickListener {
            val action = ContractsFragmentDirections.actionDestinationLocksOptionsToGarageCode()
            // Requires a FragmentActivity somewhere in this view's context chain; if getActivity
            // returns null, the !! throws.
            Navigation.findNavController(getActivity()!!, R.id.main_nav_host)
                .navigate(action)
        }

    }
    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until a FragmentActivity is found. It
     * returns null when the chain ends at a context that is not a wrapper.
     */
    private fun getActivity(): FragmentActivity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }

        return null
    }

    fun displayKeypadCode(animated: Boolean) {
        scope?.launch {
            // An empty store leaves the current list as it is.
            when (val resource = controller.getLock(Unit)) {
                Resource.Empty -> {
                }
                is Resource.Success -> {
                    val lock = resource.value
                    val code = lock.keypadCode

                    if (lock.keypadCode != null) {
                        val value = code
                        if (value != null && value.isNotEmpty()) {
                            // The same reveal flag goes to every item and depends only on the
                            // button's tag at call time.
                            val reveal = revealCodeButton.tag == "hide"

                            keypadCodeView.apply {
                                // Each character becomes one item; for example, "4821" yields four
                                // items, "4", "8", "2" and "1", all with the same reveal and
                                // animated flags.
                                val list = value.map { code ->
                                    KeypadCodeViewModel(code.toString(), reveal, animated)
                                }

                                if (animated) {
                                    // Fades the row to transparent over 200 ms. When the fade
                                    // ends, the listener restores full opacity and swaps in the
                                    // new adapter, so the new items appear in one step.
                                    ViewCompat.animate(this)
                                        .alpha(0F)
                                        .setDuration(200)
                                        .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                                            override fun onAnimationEnd(view: View) {
                                                view.alpha = 1F
                                                adapter = ItemAdapter(list, 0)
                                            }
                                        })
                                } else {
                                    adapter = ItemAdapter(list, 0)
                                }
                            }

                            // The reveal button becomes visible only for a non-empty code; an
                            // empty code string leaves both the list and the button unchanged.
                            revealCodeButton.alpha = 1F
                        }
                    } else {
                        // A lock with no code hides the reveal button but keeps whatever list is
                        // already shown.
                        revealCodeButton.alpha = 0F
                    }
                }
                is Resource.Failure -> {
                    // Runs as a child coroutine on Main, so the loader and error UI are touched on
                    // the main thread whatever dispatcher scope uses.
                    launch(Dispatchers.Main) {
                        getActivity()?.hideLoading()

                        (getActivity() as BaseActivity<*, *>?)?.showError(resource.error)
                    }

                    // Runs right away, possibly before the Main child above has shown the error.
                    Logger.d(resource.error)
                }
            }
        }
    }

    /**
     * Fires on each ON_RESUME, but only once this view has been added as an observer of a
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refresh() = displayKeypadCode(false)
}
