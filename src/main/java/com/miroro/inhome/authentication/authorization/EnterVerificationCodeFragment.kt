/*
 * Drives the screen where the user types the verification code sent to their phone. postCreate
 * sets up the toolbar, the prefixed code field and a hint built from the phone number. It also
 * enables Verify only for a complete code. The verify and resend listeners are attached inside a
 * coroutine once the profile observation is available, and both share that same object. Each
 * resume reports the screen to the host activity's view model.
 */
package com.miroro.inhome.authentication.authorization

import androidx.appcompat.app.AppCompatActivity
import app.dispatch.MultiCallback
import app.ui.AuthViewModel
import app.ui.ClickDispatcher
import app.ui.EnterVerificationCodeFragmentArgs
import analytics.AnalyticsTracker2
import com.miroro.inhome.R
import com.miroro.inhome.authentication.SignInActivity
import com.miroro.inhome.authentication.databinding.FragmentEnterVerificationCodeBinding
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.extensions.addToBag
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding4.widget.textChanges
import kotlinx.coroutines.launch

class EnterVerificationCodeFragment :
  BaseViewModelFragment<AuthViewModel, FragmentEnterVerificationCodeBinding>(FragmentEnterVerificationCodeBinding::inflate) {

  override val viewModelClass = AuthViewModel::class
  lateinit var analyticsTracker: AnalyticsTracker2

  /**
   * Read from the navigation arguments on first access only, and null when the fragment has no
   * arguments bundle.
   */
  val phone by lazy {
    arguments?.let {
      EnterVerificationCodeFragmentArgs.fromBundle(it).phone
    }
  }

  /**
   * The host must be a SignInActivity, since the casts here and in onResume throw for any other
   * activity.
   */
  override fun postCreate() {
    (activity as SignInActivity).showSystemUi()
    (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding.toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTheme)
    (activity as AppCompatActivity).supportActionBar?.title = "Enter Code"
    binding.toolbar.setNavigationOnClickListener {
      activity?.onBackPressed()
    }
    binding.code.setPrefix("W-")
    binding.code.setPrefixTextColor(R.color.darkgray)

    ViewCompat.setOnApplyWindowInsetsListener(binding.content, MultiCallback(this, 18))

    // Verify is enabled once six characters are entered.
    binding.code.textChanges()
      .map { it.length == 6 }
      .subscribe { binding.verify.isEnabled = it }
      .addToBag(disposeBag)


    // Only the last four digits of the phone number are shown
    binding.codeHint.text = activity?.let {
      // Keeps up to the last four characters: for "0123456789", min(4, 10) = 4 gives substring(6)
      // = "6789"; for "12", min(4, 2) = 2 gives substring(0), the whole string; a null phone gives
      // an empty string.
      it.resources?.getString(R.string.enter_code, phone?.let { number -> number.substring(number.length - Math.min(4, number.length)) } ?: "")
    }

    // Both listeners depend on observeProfile, so until it returns, tapping verify or resend runs
    // neither of them.
    lifecycleScope.launch {
      val upUserProfile = viewModel.userStore.observeProfile()
      binding.verify.setOnClickListener(VerifyCodeClickListener(this@EnterVerificationCodeFragment, upUserProfile))
      binding.resend.setOnClickListener(ResendCodeClickListener(this@EnterVerificationCodeFragment, upUserProfile))
    }

    binding.help.setOnClickListener(ClickDispatcher(this, 0))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    (activity as SignInActivity).viewModel.trackScreen("OTPSendCode")
  }

  companion object {
    const val initialValue = 0
  }
}
