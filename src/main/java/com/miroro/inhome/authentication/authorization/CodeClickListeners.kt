/*
 * Click handlers for the code-entry screen: one sends the typed code to validatePhone, and the
 * other asks generateCode for a new code, both for the fragment's phone and the profile's id. Each
 * shows a loading message and delivers its result on the main thread to separate success and error
 * handler objects. Each also adds its subscription to the fragment's dispose bag, so it is
 * disposed with the fragment.
 */
package com.miroro.inhome.authentication.authorization

import android.view.View
import com.miroro.inhome.authentication.GenerateCodeRequest
import com.miroro.inhome.authentication.PhoneValidationRequest
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

/** Sends the entered code with the phone it was sent to; the validate handlers show the outcome. */
internal class VerifyCodeClickListener(
    private val fragment: EnterVerificationCodeFragment,
    private val profile: UserProfile,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.showLoading("Verifying code")
        // The code is read from the field at click time, and a null phone is sent as an empty
        // string.
        fragment.viewModel.authService
            .validatePhone(profile.id, PhoneValidationRequest(fragment.phone ?: "", fragment.binding.code.text.toString()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = ValidateSuccessAction(fragment, profile), onError = ValidateErrorHandler(fragment))
            .addToBag(fragment.disposeBag)
    }
}

/** Asks for a new code for the same phone; the resend handlers show the outcome. */
internal class ResendCodeClickListener(
    private val fragment: EnterVerificationCodeFragment,
    private val profile: UserProfile,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.showLoading("Sending code")
        // Only the phone goes in the request, blank when the fragment holds none.
        fragment.viewModel.authService
            .generateCode(profile.id, GenerateCodeRequest(fragment.phone ?: ""))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = ResendSuccessAction(fragment), onError = ResendErrorHandler(fragment))
            .addToBag(fragment.disposeBag)
    }
}
