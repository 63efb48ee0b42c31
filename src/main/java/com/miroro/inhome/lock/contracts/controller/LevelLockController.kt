/*
 * Exposes Level lock operations built on a current-lock store, a user store and lock services. It
 * reports whether the current lock needs activation, whether the user's selected home has any
 * accounts and whether a device exists, and it revokes the current lock. Each operation first
 * reads the current lock or user profile, then calls a service and maps the `Resource` or service
 * result to `Result`, turning empty and failure cases into errors. `buildIntent` always returns
 * null.
 */
package com.miroro.inhome.lock.contracts.controller

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import app.config3.Environment2 as Environment
import app.result.IntentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.zalveren.ZalveRenBridge
import app.level.LevelLockService
import app.prefs.Result2 as Result
import app.prefs.UserLockPreferences
import data.state.Resource

class LevelLockController(
  private val lockStore: LockStore,
  val userStore: UserStore,
  private val lockService: LockService,
  private val zalveRenManager: ZalveRenBridge,
  private val levelLockService: LevelLockService,
  context: Context,
  val appEnv: Environment,
  val lockPrefManager: UserLockPreferences,
  val analyticsTracker: AnalyticsTracker,
) : IntentProvider<Lock.Category.LevelLock>, LifecycleObserver {
  /**
   * The delegate is created on first use and shares this controller's bridge, user store and Level
   * service.
   */
  val levelAccountStagesManager: LevelLockDelegate by lazy {
    LevelLockDelegate(
      zalveRenManager,
      userStore,
      levelLockService
    )
  }

  override suspend fun fetchFlag(): Result<Boolean?> {
    // An empty store maps to an error rather than `Success(null)`, so callers never get a success
    // for a missing lock.
    return when (val response = lockStore.getCurrent(Unit)) {
      is Resource.Success -> Result.Success(response.value.needsActivation)
      Resource.Empty -> Result.Error(Error("Lock is returning null when needing activation"))
      is Resource.Failure -> Result.Error(response.error)
    }
  }

  override suspend fun buildIntent(context: Context): Intent? = null

  suspend fun checkIfAccountsExist(): Result<Boolean> {
    val user = userStore.getUserProfile()

    // Only the accounts request is moved to the IO dispatcher; the profile read above runs in the
    // caller's context.
    val result = withContext(Dispatchers.IO) {
      levelLockService.fetchUserAccountsV2(
        user.id,
        user.selectedHomeId
      )
    }

    // Success only says whether the account list is non-empty, e.g. zero accounts gives
    // `Success(false)`; errors pass through unchanged.
    return when (result) {
      is Result.Success -> Result.Success(result.item.accounts.isNotEmpty())
      is Result.Error -> result
    }
  }

  suspend fun hasADevice(): Boolean {
    return levelAccountStagesManager.hasADevice()
  }

  suspend fun revokeLevelLock(): Result<Unit> {
    val user = userStore.getUserProfile()
    // Returns early, without calling the lock service, when no current lock is stored or the read
    // failed.
    val levelLock = when (val response = lockStore.getCurrent(Unit)) {
      is Resource.Success -> response.value
      Resource.Empty -> return Result.Error(LockMissingException("Something went wrong."))
      is Resource.Failure -> return Result.Error(response.error)
    }

    val response = lockService.removeLockV2(
      levelLock.id.toString(),
      user.id,
      user.selectedHomeId
    )
    // The cached lock is cleared whatever the removal result was.
    lockStore.clear(Unit)
    // An empty removal response is reported as a `UserMissingException` error.
    return when(response) {
      Resource.Empty -> Result.Error(UserMissingException("Something went wrong."))
      is Resource.Failure -> Result.Error(response.error)
      is Resource.Success -> Result.Success(Unit)
    }
  }
}
