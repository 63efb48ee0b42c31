/*
 * Shows the user's phone number, lets it be edited, and asks the user service to send a
 * verification code to the entered number. postCreate wires the toolbar, keyboard insets, click
 * handlers and the terms text, and subscribes to the view model's profile stream, which calls
 * bindProfile on each emission. onSendCodeClick takes the current profile from that same stream,
 * requests the code, then navigates to code entry or shows an error dialog. The layout listener
 * created in postCreate is attached in onResume and detached in onPause, so postCreate must run
 * first.
 */
package com.miroro.inhome.authentication.authorization

import android.annotation.SuppressLint
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.jakewharton.rxbinding4.widget.textChanges
import com.miroro.inhome.R
import com.miroro.inhome.authentication.GenerateCodeRequest
import com.miroro.inhome.authentication.SignInActivity
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.UserProfile
import databinding.FragmentVerifyPhoneBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import links.IntentHelper
import shared.isValidPhone
import shared.toApiError
import app.ui.CloseDialogListener
import app.ui.EnterCodeAction
import app.ui.KeyboardVisibilityListener
import spans.SpanBuilder

class VerifyPhoneFragment : BaseViewModelFragment<VerifyPhoneViewModel, FragmentVerifyPhoneBinding>(FragmentVerifyPhoneBinding::inflate) {

    override val viewModelClass = VerifyPhoneViewModel::class

    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun postCreate() {

        (activity as SignInActivity).showSystemUi()

        val toolbar = binding.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTheme)
        (activity as AppCompatActivity).supportActionBar?.let {
            it.title = "Verify Phone"
        }

        binding.toolbar.setNavigationOnClickListener {
            val nc = NavHostFragment.findNavController(this)
            nc.navigateUp()
        }

        // Pads the container bottom by the keyboard height above the system bars, so content stays
        // above the keyboard: a keyboard inset of 900 and a bar inset of 48 give 852, while a
        // hidden keyboard gives 0 minus 48, clamped to 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            val sysWindowInsetBottom = insets
                .getInsets(WindowInsetsCompat.Type.ime())
                .bottom - insets
                .getInsets(WindowInsetsCompat.Type.systemBars())
                .bottom
            v.setPadding(0, 0, 0, sysWindowInsetBottom.coerceAtLeast(0))
            insets
        }

        // The subject replays its latest profile, so binding happens as soon as one exists; the
        // subscription is released through disposeBag.
        viewModel.userProfile
            .applyIoMainObservable()
            .subscribe { profile ->
                bindProfile(profile)
            }
            .addToBag(disposeBag)

        binding.next.setOnClickListener { onSendCodeClick(it) }

        binding.help.setOnClickListener {
            val intent = HelpcenterIntents.helpcenterIntent(requireContext(), Screen.SCREEN_CONTACT_US)
            startActivityForResult(intent, 100)
        }

        // Only reachable when bindProfile showed the edit button for a verified number, which had
        // also locked the field.
        binding.edit.setOnClickListener {
            binding.phone.isEnabled = true
            binding.phone.requestFocus()
        }

        val tos = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = IntentHelper.viewUrl("https://" + getString(R.string.alert_terms_url))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Left empty so the default link color and underline are not applied.
            }
        }

        // Each pop closes the most recently pushed span.
        val spanBuilder = SpanBuilder()
        // The gray appearance stays open across both lines; the click and underline spans wrap
        // only the url, and the three pops close them innermost first.
        spanBuilder.push(TextAppearanceSpan(requireContext(), R.style.BodySmallGray))
        spanBuilder.builder.append(getString(R.string.standard_messaging_rates_apply))
        spanBuilder.builder.append("\n")
        spanBuilder.builder.append(getString(R.string.see_details_at))
        spanBuilder.builder.append(" ")
        spanBuilder.push(tos)
        spanBuilder.push(UnderlineSpan())
        spanBuilder.builder.append(SpannableString(getString(R.string.alert_terms_url)))
        spanBuilder.pop()
        spanBuilder.pop()
        spanBuilder.pop()
        binding.messageRatesApply.text = spanBuilder.build()

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        binding.messageRatesApply.movementMethod = LinkMovementMethod.getInstance()

        globalLayoutListener = KeyboardVisibilityListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume, so each resume registers the listener once and it does
        // not run while paused.
        binding.container.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as SignInActivity
        activity.viewModel.trackScreen("OTPVerify")
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    /**
     * The phone text is read at click time and sent with the profile id. take(1) gets the
     * subject's latest profile and completes, so each click makes one request; if no profile has
     * arrived yet, it waits for the first. Loading is hidden on both outcomes. On error, the first
     * API error message is shown, or a generic one when none is present.
     */
    @SuppressLint("CheckResult")
    fun onSendCodeClick(@Suppress("UNUSED_PARAMETER") view: View) {

        activity?.run {
            showLoading("Sending code")
        }

        val phoneNumber = binding.phone.text.toString()
        viewModel
            .userProfile
            .take(1)
            .flatMapCompletable { profile ->
                viewModel.authService.generateCode(profile.id, GenerateCodeRequest(phoneNumber))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    activity?.run { hideLoading() }
                    this@VerifyPhoneFragment.view?.let {
                        // Navigates only while the fragment still has a view, passing the phone
                        // field's current text to code entry.
                        Navigation.findNavController(it).navigate(
                            EnterCodeAction(binding.phone.text.toString(), null)
                        )
                    }
                },
                onError = {
                    activity?.run { hideLoading() }
                    timber.log.Timber.e(it)

                    val errorMessage = it.toApiError()
                        ?.errors
                        ?.firstOrNull()
                        ?.message
                        ?: "Something’s went wrong. Please try again later."

                    val dialog = MessageDialog.Builder(
                        errorMessage,
                        "Close"
                    ).build()

                    activity?.supportFragmentManager?.let { dialog.show(it, "code_resent") }
                    dialog.dismissListener = CloseDialogListener(dialog)
                }
            )
    }

    /**
     * Runs on every profile emission. A verified number is shown locked, with the edit button and
     * line visible; an unverified one is editable and focused, and the next button follows
     * isValidPhone.
     */
    @SuppressLint("CheckResult")
    private fun bindProfile(profile: UserProfile) {

        binding.firstName.text = "Hi ".plus(profile.first_name)

        val phoneNumber = profile.contact.phone.value
        // The formatter is attached before setText, so the initial value is formatted too; the
        // cursor then goes to the end of the raw value's length.
        binding.phone
            .addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.phone.setText(phoneNumber)
        binding.phone.setSelection(phoneNumber.length)

        if (profile.contact.phone.verified) {
            binding.edit.visibility = View.VISIBLE
            binding.line.visibility = View.VISIBLE
            binding.phone.isEnabled = false
        } else {
            binding.edit.visibility = View.GONE
            binding.line.visibility = View.GONE
            binding.phone.isEnabled = true
            binding.phone.requestFocus()
            // textChanges emits the current text on subscription, so the next button is set at
            // once, not only after the first edit.
            binding.phone
                .textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { it.toString().isValidPhone() }
                .subscribeBy(
                    onNext = {
                        binding.next.isEnabled = it
                    }
                )
                .addToBag(disposeBag)
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        /** The profile step (CallbackDispatcher's kind 16). */
        @JvmStatic
        fun handleProfile(fragment: VerifyPhoneFragment, profile: UserProfile) = fragment.bindProfile(profile)
    }
}
