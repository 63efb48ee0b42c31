/*
 * Shows the customer's homes as radio buttons and saves the chosen one as the default address. On
 * creation it asks the view model for the homes and builds one button and one divider per home.
 * Ineligible homes get a grey, unclickable button and an extra note. Pressing save finds the
 * checked button, matches its tag against the view model's cached homes, calls the user store,
 * tracks the outcome and dismisses. onDismiss then passes the view model's homeSelected flag to
 * onDialogDismissed, so the save lookup depends on the home load having filled customerHomes
 * first.
 */
package com.miroro.inhome.lock.multiple_address

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import app.prefs.ApiResult
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.BaseViewModelDialogFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.lock.databinding.CustomerAddressDialogBinding
import kotlinx.coroutines.launch
import logging.Logger

class SwitchHomeDialogFragment(
) : BaseViewModelDialogFragment<SwitchHomeDialogViewModel, CustomerAddressDialogBinding>(CustomerAddressDialogBinding::inflate) {
    override val viewModelClass = SwitchHomeDialogViewModel::class
    // Invoked on dismiss with whether a home switch succeeded
    var onDialogDismissed: (Boolean) -> Unit = {}

    companion object {
        /**
         * Button ids start here and grow by one per home in list order, so three homes get ids 0,
         * 1 and 2.
         */
        const val INITIAL_INDEX = 0
    }

    /** The dialog holds no views beyond its binding. */
    override fun clearViews() {}

    /**
     * Runs for every dismissal, including the close cross and the error path, so the callback sees
     * whatever homeSelected holds at that moment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed.invoke(viewModel.homeSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.saveDefaultAddress.setOnClickListener {
            viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.CloseScreenEvent(NamespaceContext.SWITCH_HOME))
            lifecycleScope.launch {
                val loadingAnimationId = activity?.showTimedLoading("")
                // With nothing checked the group reports -1 and the lookup gives null, so the
                // coroutine stops the loading animation and ends without saving or dismissing.
                val homeSelected = binding!!.addressList.findViewById<RadioButton>(binding!!.addressList.checkedRadioButtonId)
                    ?: run {
                        loadingAnimationId?.let {
                            activity?.runDelayedMillis(it)
                        }
                        return@launch
                    }
                // The tag holds the home's address id, set when the button was built.
                val selectedId = homeSelected.tag as String

                viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.SwitchAddressStartActionEvent(selectedId))
                // Searches the list cached by the view model, so it finds nothing if the homes
                // have not loaded yet.
                val selectedHome = viewModel.customerHomes.find { it.address.id == selectedId }
                // A home that is not found becomes an Error, so it takes the same failure
                // tracking, error display and dismissal as a failed save.
                val result = if (selectedHome == null) {
                    ApiResult.Error(Error("Could not find Selected Home"))
                } else {
                    viewModel.userStore.saveDefaultAddress(selectedHome.address)
                }

                when (result) {
                    is ApiResult.Success -> {
                        viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.SwitchAddressSucceedActionEvent())
                        viewModel.homeSelected = true
                        loadingAnimationId?.let{
                            activity?.runDelayedMillis(it)
                        }
                        dismiss()
                    }
                    is ApiResult.Error -> {
                        // Falls back to a localized generic message when the error carries none.
                        viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.SwitchAddressFailActionEvent(result.error.message ?: resources.getString(R.string.something_went_wrong)))
                        loadingAnimationId?.let{
                            activity?.runDelayedMillis(it)
                        }
                        Logger.d(result.error)
                        (activity as BaseActivity<*, *>?)?.showError(result.error)
                        // The dialog closes after a failure too, and homeSelected stays unchanged,
                        // so the callback does not report a switch.
                        dismiss()
                    }
                }
            }
        }
        binding!!.closeCross.setOnClickListener {
            dismiss()
        }

        // Loads the homes asynchronously, so the buttons appear only after the profile has been
        // read.
        lifecycleScope.launch {
            val customerHomes = viewModel.getListOfCustomerHomesFromProfile()

            var index = INITIAL_INDEX
            // The radio group that will be rendered
            val renderedGroup = binding!!.addressList
            for(customerHome in customerHomes){
                // Each home adds up to three children to the group: its button, an optional
                // ineligibility note and a divider.
                val item = AppCompatRadioButton(context, null)
                item.setTextAppearance(R.style.Widget_Walmart_RadioButton)
                item.text = customerHome.displayAddress
                // Using the index as the id lets checkedRadioButtonId lead back to this button in
                // the save handler.
                item.id = index
                item.tag = customerHome.address.id
                // Only the home whose id matches the profile's selectedHomeId starts checked.
                item.isChecked = customerHome.isSelected
                item.setOnClickListener {
                    // Clicking any clickable home turns save back on after it was disabled for a
                    // checked ineligible home.
                    binding?.saveDefaultAddress?.isEnabled = true
                }

                var noEligibleHomeColor : ColorStateList? = ColorStateList(
                    arrayOf(intArrayOf(resources.getColor(R.color.black, null) )),
                    intArrayOf(resources.getColor(R.color.black, null))
                )

                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                // The margins are in pixels, not density-independent units.
                layoutParams.setMargins(24, 0, 0, 0)

                renderedGroup.addView(item, layoutParams)

                // An ineligible home cannot be clicked. If it is the current selection, save is
                // disabled until the user picks an eligible home.
                if (!customerHome.isEligible) {
                    item.isClickable = false
                    item.setTextColor(resources.getColor(R.color.living_design_gray_50, null))

                    if (item.isChecked) {
                        binding!!.saveDefaultAddress.isEnabled = false
                    }

                    noEligibleHomeColor = ColorStateList(
                        arrayOf(intArrayOf(resources.getColor(R.color.living_design_gray_50, null) )),
                        intArrayOf(resources.getColor(R.color.living_design_gray_50, null))
                    )

                    val textView = TextView(context)
                    textView.text = getString(R.string.delivery_not_eligible)
                    textView.setTextColor(resources.getColor(R.color.living_design_gray_100, null))

                    val layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(84, 0, 0, 0)

                    renderedGroup.addView(textView, layoutParams)
                }

                item.buttonTintList = noEligibleHomeColor
                // This is the outer layoutParams with its 24-pixel indent, because the second
                // declaration exists only inside the if block.
                item.layoutParams = layoutParams

                val divider = View(context)

                // The divider is one pixel tall and spans the full width.
                val dividerParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1)
                dividerParams.setMargins(24, 18, 0, 18)
                divider.layoutParams = dividerParams
                divider.setBackgroundColor(resources.getColor(R.color.living_design_gray_20, null))
                // Add separator between radio option
                renderedGroup.addView(divider)

                index++
            }
        }
    }
}
