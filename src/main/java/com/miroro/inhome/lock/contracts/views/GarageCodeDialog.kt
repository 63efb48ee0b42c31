package com.miroro.inhome.lock.contracts.views

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.R
import com.miroro.inhome.lock.LockFragment
import data.state.Resource
import kotlinx.coroutines.launch
import result.Result

/**
 * The garage code (lock_navigation's garage_code, opened by the garage keypad card): asks for a new
 * code and saves it through the lock service for the home's lock, then reloads the lock page. A code
 * the backend refuses keeps the dialog open with its message.
 */
class GarageCodeDialog : DialogFragment(R.layout.keypad_update_dialog) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setTitle(R.string.keypad_update_title)
        // The graph's host is in the lock page.
        val page = requireParentFragment().requireParentFragment() as LockFragment
        val input = view.findViewById<EditText>(R.id.keypadCodeInput)
        val error = view.findViewById<TextView>(R.id.keypadCodeError)
        view.findViewById<Button>(R.id.keypadCancelButton).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.keypadSaveButton).setOnClickListener {
            lifecycleScope.launch {
                val store = page.viewModel.lockStore
                val lock = store.load()
                val saved = if (lock is Resource.Success) {
                    store.lockService.updateKeypadCodeV2(
                        lock.value.id, page.viewModel.userStore.observeProfile().id, input.text.toString()
                    )
                } else {
                    Result.Error(Error(getString(R.string.something_went_wrong)))
                }
                when (saved) {
                    is Result.Success -> {
                        dismiss()
                        page.requestRefresh(false)
                    }
                    is Result.Error -> {
                        error.text = saved.error.message
                        error.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
