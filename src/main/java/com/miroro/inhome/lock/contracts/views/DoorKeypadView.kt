/*
 * A custom ConstraintLayout that inflates the keypad layout and shows a door lock's title, home
 * address and keypad code, with one digit per item in a horizontal list. bindWithController must
 * run first, because it stores the controller and coroutine scope that the later loads depend on.
 * It also registers the view as a lifecycle observer, so every ON_RESUME reloads the code through
 * refresh. Both binding and display read the lock from controller.repository. When binding gets
 * Empty or Failure, the hosting activity, found by walking the context chain, dismisses its
 * loading state and shows an error.
 */
package com.miroro.inhome.lock.contracts.views

import app.inhome.ViewClickHandler
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.dismissLoading
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.LockAddressHelper
import com.miroro.inhome.lock.contracts.controller.DoorKeypadController
import com.miroro.inhome.lock_service.data.LockMissingException
import app.result.IntentProvider
import app.home.access.ItemAdapter
import keypad.KeypadAnimationEnd
import app.home.access.KeypadCodeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import data.state.Resource
import java.util.Locale

class DoorKeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver {

    /**
     * Set only in bindWithController, along with scope; calling displayKeypadCode or refresh
     * before binding throws UninitializedPropertyAccessException.
     */
    lateinit var controller: DoorKeypadController
    lateinit var scope: CoroutineScope

    private val keypadTitle: TextView
    private val address : TextView

    private val keypadCodeView: RecyclerView
    /**
     * Its tag is read in displayKeypadCode, where the value "hide" marks every digit as hidden,
     * and its alpha is set to 0 when there is no code and to 1 when there is one.
     */
    internal val revealCodeButton: ImageView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.keypad_layout, this, true)

        var heroView = findViewById<ImageView>(R.id.keypadHero)
        keypadTitle = findViewById(R.id.keypadTitle)
        address = findViewById(R.id.address)
        keypadCodeView = findViewById(R.id.keypadCodeView)
        revealCodeButton = findViewById(R.id.revealCodeButton)
        val updateCodeButton = findViewById<Button>(R.id.keypadUpdateButton)

        // Horizontal, so the code's digits appear side by side in reading order.
        keypadCodeView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        revealCodeButton.setOnClickListener(ViewClickHandler(this, 8))
        updateCodeButton.setOnClickListener {
            // A new dialog is built on each tap and receives this view.
            val keypadUpdateDialog = KeypadUpdateDialog(context, this)
            keypadUpdateDialog.show()
        }
    }


    fun bindWithController(lifecycle: Lifecycle, controller: IntentProvider<Lock.Category.KeypadDoor>) {
        // The cast throws ClassCastException if any other IntentProvider implementation is passed
        // in.
        this.controller = controller as DoorKeypadController
        this.scope = lifecycle.coroutineScope
        // Registering here hooks refresh to ON_RESUME, so the code is reloaded each time the
        // lifecycle resumes.
        lifecycle.addObserver(this)

        lifecycle.coroutineScope.launch {
            when (val result = controller.repository.load()) {
                Resource.Empty -> {
                    // The activity calls go through the Main dispatcher, while the error is logged
                    // at once without waiting for them.
                    launch(Dispatchers.Main) {
                        getActivity()?.dismissLoading()
                        (getActivity() as BaseActivity<*, *>?)?.showError(LockMissingException())
                    }
                    Logger.error(LockMissingException())
                }
                is Resource.Success -> {
                    this@DoorKeypadView.setKeypadTitle(result.value)
                    // Fills the address text from the profile's selected home address and its list
                    // of homes.
                    LockAddressHelper.changeDefaultCustomerAddress(
                        context, address, controller.profile.selectedFullHomeAddress(), controller.profile.homes, address, controller.homeSwitchListener
                    )
                }
                is Resource.Failure -> {
                    launch(Dispatchers.Main) {
                        getActivity()?.dismissLoading()
                        (getActivity() as BaseActivity<*, *>?)?.showError(result.error)
                    }
                    Logger.error(result.error)
                }
                else -> { }
            }
        }
    }

    fun displayKeypadCode(animate: Boolean) {
        scope.launch {
            when (val result = controller.repository.load()) {
                // Unlike binding, an empty result here leaves the view unchanged and shows no
                // error.
                Resource.Empty -> return@launch
                is Resource.Success -> {
                    val code = result.value.keypadCode
                    // With a null or empty code, the reveal button becomes fully transparent and
                    // the list keeps whatever it showed before.
                    if (code.isNullOrEmpty()) {
                        revealCodeButton.alpha = 0f
                        return@launch
                    }
                    val hide = revealCodeButton.tag == "hide"
                    // Example: the code "4821" yields four view models, "4", "8", "2" and "1", all
                    // sharing the same hide and animate flags.
                    val keypadCodes = code.map {
                        KeypadCodeViewModel(it.toString(), hide, animate)
                    }
                    if (animate) {
                        // Fade the current code out; the listener swaps in the new digits
                        ViewCompat.animate(keypadCodeView).apply {
                            alpha(0f)
                            setDuration(200L)
                            setListener(KeypadAnimationEnd(this@DoorKeypadView, keypadCodes))
                        }
                    }
                    else
                        keypadCodeView.adapter = ItemAdapter(keypadCodes, 0)
                    // This runs right after the fade starts or after the adapter is set, so the
                    // button reappears even while the animation is still running.
                    revealCodeButton.alpha = 1f
                }
                is Resource.Failure -> Logger.error(result.error)
                else -> {}
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refresh() {
        // Resume redraws without the fade.
        displayKeypadCode(false)
    }

    /**
     * The view's context may be a wrapper around the activity, so baseContext is followed until a
     * FragmentActivity turns up; null means the chain ended without one.
     */
    private fun getActivity() : FragmentActivity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun setKeypadTitle(lock: Lock) {
        // The location is lowercased with the device locale, so "Front" becomes "front", and then
        // inserted into the keypad_door_title format string.
        keypadTitle.text = resources.getString(R.string.keypad_door_title, lock.location.lowercase(Locale.getDefault()))
    }

    companion object {
        const val INITIAL_VALUE = 0

    }
}
