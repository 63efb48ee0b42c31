/*
 * Gives the door keypad card a plain dialog for entering a new code. A save tap runs on the card's
 * coroutine scope: it loads the lock through the card controller's repository, then sends the
 * typed code with the lock's id and the profile's id. On success it closes the dialog and asks the
 * card to show the code again; a failed load or a refused save leaves the dialog open with the
 * error text shown.
 */
package com.miroro.inhome.lock.contracts.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import result.Result
import com.miroro.inhome.R
import data.state.Resource
import kotlinx.coroutines.launch

/**
 * Asks for a new door keypad code and saves it through the lock service; the card then shows the
 * new code. A code the backend refuses keeps the dialog open with its message.
 */
class KeypadUpdateDialog(context: Context, private val keypadView: DoorKeypadView) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below, which would otherwise find no views.
        setContentView(R.layout.keypad_update_dialog)
        setTitle(R.string.keypad_update_title)
        val input = findViewById<EditText>(R.id.keypadCodeInput)
        val error = findViewById<TextView>(R.id.keypadCodeError)
        findViewById<Button>(R.id.keypadCancelButton).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.keypadSaveButton).setOnClickListener {
            // The controller is read at each tap, so the save uses whatever the card holds at that
            // moment.
            val controller = keypadView.controller
            keypadView.scope.launch {
                // The lock is loaded again on every save, and only a Resource.Success carries the
                // id the update needs; any other state turns into the generic error below.
                val lock = controller.repository.load()
                val saved = if (lock is Resource.Success) {
                    // The input text is read only after the load has finished, so it is what the
                    // field shows then, not at the tap.
                    controller.repository.lockService.updateKeypadCodeV2(
                        lock.value.id, controller.profile.id, input.text.toString()
                    )
                } else {
                    Result.Error(Error(context.getString(R.string.something_went_wrong)))
                }
                when (saved) {
                    is Result.Success -> {
                        dismiss()
                        keypadView.displayKeypadCode(true)
                    }
                    is Result.Error -> {
                        // The message comes from the Error inside the result: the service's error,
                        // or the something_went_wrong string when the lock did not load.
                        error.text = saved.error.message
                        error.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
