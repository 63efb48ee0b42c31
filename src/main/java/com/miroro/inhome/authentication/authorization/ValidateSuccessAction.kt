package com.miroro.inhome.authentication.authorization

import com.miroro.inhome.authentication.SignInActivity
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.data.models.UserProfile

internal class ValidateSuccessAction(
  private val fragment: EnterVerificationCodeFragment,
  private val profile: UserProfile,
) : () -> Unit {

  override fun invoke() {
    // onSignedIn runs before finish(), while the activity is still alive; a detached fragment
    // fails the cast.
    fragment.activity?.hideLoading()
    (fragment.activity as SignInActivity).authNavigator.onSignedIn(profile)
    fragment.activity?.finish()
  }
}
