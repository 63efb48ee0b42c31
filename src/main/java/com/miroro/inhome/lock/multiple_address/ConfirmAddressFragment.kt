/*
 * Shows the user's selected home address for one device location and routes the Next tap by that
 * location's id. onViewCreated wires the buttons and fills the address from the user store. The
 * companion's onNavigationClick pops the parent back stack and then opens the home-access screen,
 * a membership check that may lead to the appointment or payment screen, or a device-setup
 * question. onSwitchHomeClick opens a home-switch dialog and reloads the profile when the dialog
 * reports a change. Both the appointment and payment screens are started from the host activity
 * with request code 333, so their results reach that activity and not this fragment.
 */
package com.miroro.inhome.lock.multiple_address

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import webview.LiveStreamHelperImpl
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.databinding.ConfirmAddressBinding
import com.miroro.inhome.membership.UpdatePaymentActivity
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment
import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity
import com.miroro.inhome.schedule.InstallationAppointmentActivity
import helpers.findActivity as findFragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import data.state.Resource
import userstore.UserStoreViewModel

public class ConfirmAddressFragment :
    BaseViewModelFragment<UserStoreViewModel, ConfirmAddressBinding>(ConfirmAddressBinding::inflate) {
    override val viewModelClass = UserStoreViewModel::class

    /**
     * Read once, on first access, from the "device_location" argument; when the argument is absent
     * this is null, and a Next tap then goes to the device-setup branch.
     */
    private val deviceLocation by lazy {
        arguments?.getParcelable<DeviceList.DeviceLocation>("device_location")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null tint list lets the logo draw in its own colours instead of a tint set by the
        // layout or theme.
        binding!!.walmartLogo.imageTintList = null
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Settings finishes the whole host activity, not just this fragment.
        binding!!.settings.setOnClickListener {
            requireActivity().finish()
        }

        // The address is set inside a main-thread coroutine, so the text view is updated on the
        // thread that owns it.
        lifecycleScope.launch(Dispatchers.Main) {
            binding!!.address.text = viewModel.userStore.getUserProfile().selectedFullHomeAddress()
        }

        // Both handlers pass this fragment to the companion functions, which reach its view model,
        // arguments and managers through that parameter.
        binding!!.next.setOnClickListener {
            onNavigationClick(this, it)
        }

        binding!!.changeAddress.setOnClickListener {
            onSwitchHomeClick(this, it)
        }

    }

    companion object {

        /**
         * Example: id "kitchen" pops the back stack and opens HomeAccessActivity. A null location
         * also pops, then shows DeviceSetupFragment. Any other id apart from "outside", such as
         * "bedroom", only pops, because the when has no else branch.
         */
        fun onNavigationClick(fragment: ConfirmAddressFragment, view: View?) {

            val location = fragment.deviceLocation
            // For "outside" the pop is held back until the coroutine below has read the profile,
            // so the fragment's viewModel is still reached through an attached fragment.
            if (location?.id != "outside") fragment.parentFragmentManager.popBackStack()
            when (location?.id) {
                "kitchen", "garage" -> {
                    // The location!! is non-null here, because its id just matched a string.
                    val intent = HomeAccessActivity.createIntent(
                        fragment.requireActivity(),
                        location!!.devices,
                        location.displayName,
                        false
                    )
                    fragment.requireActivity().startActivity(intent)
                    // Slides the new screen in from the right and the old one out to the left.
                    @Suppress("DEPRECATION")
                    fragment.requireActivity().overridePendingTransition(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left
                    )
                }
                "outside" -> {
                    fragment.lifecycleScope.launch {
                        val delivery =
                            fragment.viewModel.userStore.getUserProfile().getDeliveryViewMembershipReinstateMethod()
                        when (delivery) {
                            MembershipReinstateMethod.ReactivateMembership -> {
                                // The profile is read again here to get accountResolutionURL for
                                // the payment screen.
                                val profile = fragment.viewModel.userStore.getUserProfile()
                                fragment.displayReactivationRequestDialogs(
                                    MembershipReinstateMethod.ReactivateMembership,
                                    profile.accountResolutionURL
                                )
                            }
                            MembershipReinstateMethod.UpdatePayment -> {
                                val profile = fragment.viewModel.userStore.getUserProfile()
                                fragment.displayReactivationRequestDialogs(
                                    MembershipReinstateMethod.UpdatePayment,
                                    profile.accountResolutionURL
                                )
                            }
                            MembershipReinstateMethod.None -> {
                                // A null context means the fragment is detached; then nothing
                                // starts, but the pop below still runs.
                                fragment.context?.let { context ->
                                    val toolbarTitle =
                                        context.getString(R.string.select_delivery_schedule)
                                    val intent = InstallationAppointmentActivity.createIntent(
                                        context,
                                        toolbarTitle,
                                        LiveStreamHelperImpl.LiveStreamHelperImpl
                                    )
                                    // Request code 333 is the same code the reactivation dialog
                                    // uses, so the host activity gets both results under one code.
                                    context.findFragmentActivity()?.startActivityForResult(
                                        intent,
                                        333
                                    )
                                }
                            }
                        }
                        // This runs after any reactivation dialog has been handed to the
                        // activity's fragment manager, so popping here leaves that dialog alone.
                        fragment.parentFragmentManager.popBackStack()
                    }

                }
                null -> {
                    // The arguments mark the question as opened from settings, with no prior
                    // answer and the "next" button label.
                    val question = DeliveryQuestion.LinkADevice
                    val fragToUse = DeviceSetupFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("question", question)
                            putParcelable("answer", null)
                            putString("buttonLabel", "next")
                            putBoolean("arg_in_settings", true)
                        }
                    }
                    (fragment.context as FragmentActivity).supportFragmentManager.beginTransaction()
                        .apply {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            // In order these are the enter, exit, pop-enter and pop-exit
                            // animations, so Back reverses the slide.
                            setCustomAnimations(
                                R.anim.enter_from_right,
                                R.anim.stay_little_while,
                                R.anim.enter_from_left,
                                R.anim.exit_to_right
                            )
                            // Adding the transaction to the back stack lets Back return to the
                            // content that was in top_container before.
                            addToBackStack("question")
                            replace(R.id.top_container, fragToUse, null)
                            commit()
                        }
                }
            }
        }


        fun onSwitchHomeClick(fragment: ConfirmAddressFragment, view: View?) {

            val dialog = SwitchHomeDialogFragment()
            dialog.show(
                (fragment.context as FragmentActivity).supportFragmentManager,
                "customer_address"
            )
            // The callback is set after show(), which commits asynchronously, so it is in place
            // before the user can dismiss the dialog; true asks for a reload.
            dialog.onDialogDismissed = {
                if (it) { // reload the user information

                    // Only the reload runs on IO; the loading UI and address update stay on Main.
                    fragment.lifecycleScope.launch {
                        // The loading id may be null if the fragment has no activity; every branch
                        // below checks it with let.
                        val loadingId = fragment.activity?.showTimedLoading("")
                        // Only the fetch runs on IO. The result is then matched on the coroutine's
                        // main dispatcher.
                        when (val result = withContext(Dispatchers.IO) { fragment.viewModel.userStore.getFresh(Unit) }) {
                            is Resource.Success -> {
                                val profile = result.value
                                withContext(Dispatchers.Main) {
                                    // Every outcome passes the same loading id to
                                    // runDelayedMillis, so no branch leaves the loading it started
                                    // without that call.
                                    loadingId?.let { id -> fragment.activity?.runDelayedMillis(id) }

                                    fragment.binding!!.address.text = profile.selectedFullHomeAddress()
                                }
                            }
                            Resource.Empty -> {
                                // An empty profile is logged as a missing user, and the address
                                // already shown stays unchanged.
                                Logger.log(UserMissingException())
                                loadingId?.let { id -> fragment.activity?.runDelayedMillis(id) }
                            }
                            is Resource.Failure -> {
                                // A failed reload is logged, and the old address stays on screen.
                                Logger.log(result.error)
                                loadingId?.let { id -> fragment.activity?.runDelayedMillis(id) }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Declared as a fragment extension so it can use the fragment's context and resources. If
         * the fragment is detached the intent is null, and the primary button then only dismisses
         * the dialog.
         */
        private fun ConfirmAddressFragment.displayReactivationRequestDialogs(
            memberReinstateMethod: MembershipReinstateMethod,
            accountURL: String?
        ) {
            val dialog: DialogFragment?
            val intent = context?.let { context ->
                UpdatePaymentActivity.newIntent(
                    context,
                    memberReinstateMethod.context,
                    accountURL,
                    NamespaceContext.START_INSTALLATION.instance
                )
            }

            val hostActivity = context.findFragmentActivity()
            // The dialog is dismissed before the payment screen starts, so it does not stay on top
            // when the user comes back.
            val onClickPrimaryButton: (MessageDialog.DismissHandle) -> Unit = { handle ->
                handle.dismiss()
                intent?.let { hostActivity?.startActivityForResult(it, 333) }
            }

            dialog = when (memberReinstateMethod) {
                MembershipReinstateMethod.UpdatePayment -> MessageDialog.Builder(
                    title = resources.getString(R.string.update_inhome_payment),
                    dismissLabel = resources.getString(R.string.not_now)
                ).apply {
                    actionLabel = resources.getString(R.string.update)
                    setPrimaryAction(onClickPrimaryButton)
                }.build()
                MembershipReinstateMethod.ReactivateMembership -> MessageDialog.Builder(
                    title = resources.getString(R.string.reactivate_inhome),
                    dismissLabel = resources.getString(R.string.not_now)
                ).apply {
                    actionLabel = resources.getString(R.string.reactivate)
                    setPrimaryAction(onClickPrimaryButton)
                }.build()
                // None yields no dialog, so nothing is shown; onNavigationClick only calls this
                // with the other two values.
                MembershipReinstateMethod.None -> null
            }
            // If no FragmentActivity is found from the context, the dialog is silently not shown.
            context.findFragmentActivity()?.supportFragmentManager?.let {
                dialog?.show(it, "ReactivationRequestDialog")
            }
        }
    }
}
