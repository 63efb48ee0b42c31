package com.miroro.inhome.authentication.authorization

import androidx.appcompat.app.AppCompatActivity
import app.core.CoreExtensions
import app.core.DispatchConsumer3
import app.core.ResultMapper2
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
import kotlinx.coroutines.launch
import o1.d0_2
import sf.b_2

class EnterVerificationCodeFragment :
  BaseViewModelFragment<AuthViewModel, FragmentEnterVerificationCodeBinding>(FragmentEnterVerificationCodeBinding::inflate) {

  override val viewModelClass = AuthViewModel::class
  lateinit var binding2: AnalyticsTracker2

  /**
   * Null when the fragment has no arguments; read once, on first access.
   */
  private val phone by lazy {
    arguments?.let {
      EnterVerificationCodeFragmentArgs.fromBundle(it).phone
    }
  }

  /**
   * Assumes the host is a SignInActivity; any other host throws ClassCastException here and in
   * onResume().
   */
  override fun postCreate() {
    (activity as SignInActivity).showSystemUi()
    (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    (activity as AppCompatActivity).supportActionBar?.m(true)
    binding.toolbar.v(requireContext(), R.style.ToolbarTitleTheme)
    (activity as AppCompatActivity).supportActionBar?.q("Enter Code")
    binding.toolbar.setNavigationOnClickListener {
      activity?.onBackPressed()
    }
    binding.code.setPrefix("W-")
    binding.code.setPrefixTextColor(R.color.darkgray)

    d0_2.i_2.u(binding.content, MultiCallback(this, 18))

    b_2(binding.code)
      .map(ResultMapper2::isSixDigitCode)
      .subscribe(DispatchConsumer3(this, 7))
      .addToBag(disposeBag)


    // Only the last four digits of the phone number are shown
    binding.codeHint.text = activity?.let {
      // Math.min keeps the substring start from going negative, e.g. "5551234567" gives "4567",
      // "12" stays "12", and a null phone gives "".
      it.resources?.getString(R.string.enter_code, phone?.let { number -> number.substring(number.length - Math.min(4, number.length)) } ?: "")
    }

    // Verify and resend listeners are attached inside the launched block, after observeProfile()
    // returns, so both get the same profile value.
    CoreExtensions.scopeOf(this).launch {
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
