/*
 * Shows a bottom-sheet dialog for switching how deliveries arrive, driven by the delivery detail
 * passed in the arguments. When doorstep delivery is selected, the confirm button asks
 * DeliverySwitchDialogViewModel to send the update, then tells the host DeliveryDetailsActivity to
 * refresh the profile or show the error. In every other case the dialog only explains fridge
 * delivery and closes.
 */
package com.miroro.inhome.delivery.details

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.prefs.Result2 as Result
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseViewModelDialogFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.delivery.databinding.LayoutBottomSheetDoorstepDeliveryBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import logging.Logger

class DeliverySwitchDialogFragment :
    BaseViewModelDialogFragment<DeliverySwitchDialogViewModel, LayoutBottomSheetDoorstepDeliveryBinding>(
        LayoutBottomSheetDoorstepDeliveryBinding::inflate
    ) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val viewModelClass: KClass<DeliverySwitchDialogViewModel> = DeliverySwitchDialogViewModel::class

    // delivery detail passed in the fragment arguments
    private val deliveryDetail: UserProfile.DeliveryDetail? by lazy {
        // Null when there are no arguments or nothing is stored under "delivery_type"; a null
        // detail fails the doorstep check and so gets the fridge message.
        arguments?.getParcelable("delivery_type")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are set before the base class
        // does its own setup.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The dialog holds no views beyond its binding. */
    override fun clearViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // doorstep selected: ask to confirm the switch; otherwise explain the fridge delivery
        if (deliveryDetail?.selectedDeliveryOption?.name == "doorstep") {
            ContextCompat.getDrawable(
                view.context,
                R.drawable.ic_delivery_doorstep
            )?.let { drawable ->
                binding!!.image.setImageDrawable(drawable)
                binding!!.confirm.text = resources.getText(R.string.yes)
                binding!!.messageBody.text = resources.getString(R.string.delivery_switch_to_door)
                binding!!.confirm.setOnClickListener {
                    // The loading indicator is shown before the coroutine starts, so it covers the
                    // whole update call; the id is null if the fragment has no activity at click
                    // time.
                    val loadingId = activity?.run { showTimedLoading("") }
                    deliveryDetail?.let {
                        lifecycleScope.launch {
                            // The catch covers exceptions from the update call and from casting
                            // the activity, which assumes the host is DeliveryDetailsActivity;
                            // either way the error is shown and logged.
                            try {
                                // A refused update comes back as an error result, which is shown.
                                when (val result = viewModel.updateDoorstepDelivery(it)) {
                                    is Result.Success -> (activity as DeliveryDetailsActivity)
                                        .refreshUserProfile()
                                    is Result.Error -> (activity as DeliveryDetailsActivity)
                                        .showError(result.error)
                                }
                            } catch (e: Exception) {
                                (activity as DeliveryDetailsActivity)
                                    .showError(e)
                                Logger.error(e)
                            }
                            // This runs after success, error result or exception alike, so the
                            // loading handle is always passed back before the dialog closes.
                            loadingId?.run { activity?.runDelayedMillis(this) }
                            dismiss()
                        }
                    }
                }
            }
        } else {
            ContextCompat.getDrawable(
                view.context,
                R.drawable.ic_delivery_call_fridge
            )?.let {
                binding!!.image.setImageDrawable(it)
            }
            // Only the close button is hidden here; closeCross and the confirm button still close
            // the dialog.
            binding!!.close.visibility = View.GONE
            binding!!.messageBody.text = resources.getString(R.string.delivery_switch_to_fridge)
            binding!!.confirm.text = resources.getString(R.string.got_it)
            // In this case confirming sends no update and only closes the dialog.
            binding!!.confirm.setOnClickListener { dismiss() }

        }
        // Both close controls dismiss without changing anything; the listener on close is set even
        // when that button is hidden.
        binding!!.close.setOnClickListener { dismiss() }
        binding!!.closeCross.setOnClickListener { dismiss() }


    }

    override fun getTheme(): Int = R.style.Theme_LivingDesign_BottomSheet

}
