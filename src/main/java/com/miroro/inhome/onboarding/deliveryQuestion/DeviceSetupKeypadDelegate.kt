/*
 * Turns the user's choice of keypad location into a change to the cached lock, and also updates
 * the keypad code. saveKeypadLocation is the entry point: decideActionToPerform compares the lock
 * in LockStore's cache with the chosen location, and the result leads to an in-place location
 * update, a delete-and-recreate with the other keypad category, or nothing. Each write reads the
 * lock from the cache, calls the service, and on success calls lockStore.load() so that later
 * cache reads see the new state. Failed cache reads and failed service responses come back as
 * Result.Error.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import data.state.Resource
import logging.Logger
import result.Result
import onboarding.PayWallRepository

class DeviceSetupKeypadDelegate(
    val userStore: UserStore,
    val lockStore: LockStore,
    val onBoardingService: PayWallRepository
) {
    /**
     * The three outcomes of comparing the cached lock with a requested location;
     * saveKeypadLocation maps each one to a write, or to no write.
     */
    sealed class DeviceSetupAction {
        object UpdateLocation : DeviceSetupAction()
        object NoChange : DeviceSetupAction()
        object RecreateLock : DeviceSetupAction()
    }

    /**
     * Matching the target category depends only on an exact, case-sensitive "Garage"; any other
     * string targets KeypadDoor.
     */
    suspend fun decideActionToPerform(location: String): DeviceSetupAction {
        return when (val lock = lockStore.getCachedData(Unit)) {
            // A missing or failed lock read yields NoChange; saveKeypadLocation reports success for a
            // missing lock and returns the error for a failed read.
            Resource.Empty -> DeviceSetupAction.NoChange
            is Resource.Failure -> {
                Logger.d(lock.error)
                DeviceSetupAction.NoChange
            }
            is Resource.Success -> {
                val currentLocks = lock.value

                // A set removes duplicates, so an unchanged category gives a one-element set. For
                // example, a KeypadDoor lock moved to "Front" gives {KeypadDoor}, but moved to
                // "Garage" it gives {KeypadDoor, KeypadGarage}.
                val updateLockStatus = setOf<Lock.Category>(
                    currentLocks.device_category, if (location == "Garage") {
                        Lock.Category.KeypadGarage
                    } else {
                        Lock.Category.KeypadDoor
                    }

                )

                // A lock whose category is neither keypad kind yields a set that matches no listed
                // case, so it falls to NoChange.
                when (updateLockStatus ) {
                    //case: when existing lock category is KeypadGarage and update is garage
                    setOf(Lock.Category.KeypadGarage, Lock.Category.KeypadGarage) -> {
                        // A garage keypad that stays in the garage needs no write; its stored
                        // location is not compared.
                        DeviceSetupAction.NoChange
                    }

                    //case: when existing lock category is KeypadDoor and update is KeypadDoor
                    setOf(Lock.Category.KeypadDoor, Lock.Category.KeypadDoor) -> {
                        // Within the door category, only a different location string needs a
                        // write, since the category itself stays the same.
                        if (currentLocks.location != location) {
                            DeviceSetupAction.UpdateLocation
                        } else {
                            DeviceSetupAction.NoChange
                        }
                    }

                    //case: when the category changes between KeypadDoor and KeypadGarage
                    setOf(
                        Lock.Category.KeypadDoor, Lock.Category.KeypadGarage
                    ), setOf(Lock.Category.KeypadGarage, Lock.Category.KeypadDoor) -> {
                        // Set equality ignores order, so this branch catches a move in either
                        // direction between door and garage.
                        DeviceSetupAction.RecreateLock
                    }
                    else -> {
                        DeviceSetupAction.NoChange
                    }
                }
            }
        }
    }

    suspend fun saveKeypadLocation(fromLocation: String): Result<Unit> {
        val cachedLock = lockStore.getCachedData(Unit)
        // A failed read stops here with its error, which decideActionToPerform would otherwise
        // turn into NoChange. An empty cache goes on and ends as Success.
        if (cachedLock is Resource.Failure) return Result.Error(cachedLock.error)
        val actionToPerform = decideActionToPerform(fromLocation)
        return when {
            actionToPerform == DeviceSetupAction.UpdateLocation -> {
                updateKeypadLocation(fromLocation)
            }
            actionToPerform == DeviceSetupAction.RecreateLock -> {
                deleteAndCreateNewLock(fromLocation)
            }
            else -> {
                Result.Success(Unit)
            }
        }
    }

    suspend fun deleteAndCreateNewLock(fromSection: String): Result<Unit> {
        // The lock must be captured before deleteLock runs, because that call reloads the cache
        // and the old lock's keypad code would no longer be readable.
        val lock = when (val lock = lockStore.getCachedData(Unit)) {
            Resource.Empty -> {
                return Result.Error(Error("Something went wrong."))
            }
            is Resource.Failure -> {
                return Result.Error(lock.error)
            }
            is Resource.Success -> {
                lock.value
            }
        }
        val user = userStore.observeProfile()
        // Delivery details are read before the delete for the same reason, so they can be sent
        // again once the new lock exists.
        val deliveryDetail = user.selectedHome()?.delivery_details
        val deleteLockResult = deleteLock()
        return when (deleteLockResult) {
            is Result.Error -> {
                deleteLockResult
            }
            is Result.Success -> {

                // The new lock keeps the old keypad code, or gets an empty code if the old one was
                // null, with the category picked from the section by the same "Garage" rule as
                // decideActionToPerform.
                val lockCreateResult = lockStore.createKeypadLock(
                    if (fromSection == "Garage") {
                        Lock.Category.KeypadGarage
                    } else {
                        Lock.Category.KeypadDoor
                    }.categoryId, fromSection, lock.keypadCode ?: ""
                )

                when (lockCreateResult) {
                    Resource.Empty -> {
                        Result.Error(Error("Something went wrong."))
                    }
                    is Resource.Failure -> {
                        Result.Error(lockCreateResult.error)
                    }
                    is Resource.Success -> {
                        // Runs only after a successful create. Its outcome does not change the
                        // Success returned below.
                        updateDeliveryDetails(deliveryDetail)
                        Result.Success(Unit)
                    }
                }
            }
        }
    }

    /**
     * Removes the cached lock through the service for the user's selected home. An empty cache
     * gives LockMissingException rather than a generic error.
     */
    suspend fun deleteLock(): Result<Unit> {
        val user = userStore.observeProfile()
        return when (val lock = lockStore.getCachedData(Unit)) {
            Resource.Empty -> {
                Result.Error(LockMissingException())
            }
            is Resource.Failure -> {
                Result.Error(lock.error)
            }
            is Resource.Success -> {
                val result =
                    lockStore.lockService.removeLockV2(lock.value.id.toString(), user.id, user.selectedHomeId)
                return when (result) {
                    Resource.Empty -> {
                        Result.Error(Error("Something went wrong."))
                    }
                    is Resource.Failure -> {
                        Result.Error(result.error)
                    }
                    is Resource.Success -> {
                        // Refreshes the cache so the removed lock is no longer served from it.
                        lockStore.load()
                        Result.Success(Unit)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the details are null, for example when the profile has no selected home.
     */
    suspend fun updateDeliveryDetails(deliveryDetail: UserProfile.DeliveryDetail?) {
        val user = userStore.observeProfile()
        deliveryDetail?.let {
            onBoardingService.updateDeliveryDetails(
                user.id,
                user.selectedHomeId,
                deliveryDetail
            )
        }

    }

    /**
     * Unlike the location calls, updateKeypadCodeV2 returns a Result, which is passed back as it
     * is after a cache refresh on success.
     */
    suspend fun updateKeypadCode(keypadCode: String): Result<Unit> {
        val user = userStore.observeProfile()
        return when (val lock = lockStore.getCachedData(Unit)) {
            Resource.Empty -> {
                Result.Error(
                    LockMissingException()
                )
            }
            is Resource.Failure -> {
                Result.Error(lock.error)
            }
            is Resource.Success -> {
                val result = lockStore.lockService.updateKeypadCodeV2(
                    lock.value.id,
                    user.id,
                    keypadCode
                )
                when (result) {
                    is Result.Success -> {
                        lockStore.load()
                        result
                    }
                    is Result.Error -> {
                        result
                    }
                }
            }
        }
    }

    /**
     * Changes the location of the existing lock without recreating it; saveKeypadLocation uses
     * this when the category stays KeypadDoor.
     */
    suspend fun updateKeypadLocation(fromSection: String): Result<Unit> =
        when (val lock = lockStore.getCachedData(Unit)) {
            Resource.Empty -> Result.Error(Error("Something went wrong."))
            is Resource.Failure -> {
                Result.Error(lock.error)
            }
            is Resource.Success -> {
                val result =
                    lockStore.updateLockLocation(lock.value.id, fromSection)
                when (result) {
                    // An empty response is treated the same as success: the cache is reloaded and
                    // Success is returned.
                    Resource.Empty, is Resource.Success -> {
                        lockStore.load()
                        Result.Success(Unit)
                    }
                    is Resource.Failure -> {
                        Result.Error(result.error)
                    }
                }
            }
        }
}
