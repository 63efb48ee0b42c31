package com.miroro.inhome.authentication.authorization

import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.authentication.SignInActivity
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.data.models.UserProfile
import data.state.Resource
import kotlinx.coroutines.launch

internal class ValidateSuccessAction(
  private val fragment: EnterVerificationCodeFragment,
  private val profile: UserProfile,
) : () -> Unit {

  override fun invoke() {
    // onSignedIn runs before finish(), while the activity is still alive; a detached fragment
    // fails the cast.
    val activity = fragment.activity as SignInActivity
    activity.lifecycleScope.launch {
      // The stored profile predates the validation: it is fetched and stored again, so that the
      // splash that onSignedIn opens reads the validated session.
      val validated = (fragment.viewModel.userStore.getFresh(Unit) as? Resource.Success)?.value ?: profile
      activity.hideLoading()
      activity.authNavigator.onSignedIn(validated)
      activity.finish()
    }
  }
}
