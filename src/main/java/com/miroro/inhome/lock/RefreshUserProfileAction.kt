package com.miroro.inhome.lock

import com.miroro.inhome.authentication.UserMissingException
import timber.log.Timber
import data.state.Resource

internal suspend fun LockFragment.refreshUserProfile() {
    when (val accountInfoRes = viewModel.userStore.getFresh(Unit)) {
        is Resource.Success -> requestRefresh(true)
        is Resource.Failure -> {
            Timber.e(accountInfoRes.error)

            // This crash is triggered from the callback of `refresh user profile`. In case this happens too soon,
            // before onCreateView is called, requesting to show an error will be a bad idea!
            activity?.let {
                showError(accountInfoRes.error, null)
            }
        }
        // A missing profile is thrown as UserMissingException rather than shown. Only Success
        // requests a refresh.
        Resource.Empty -> {
            throw UserMissingException()
        }
    }
}
