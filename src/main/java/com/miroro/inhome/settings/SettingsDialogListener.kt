/*
 * Dialog listener that unlinks the selected lock when the user picks the dialog's dismiss action;
 * the primary action only closes the dialog. The lock's category decides which lock service call
 * runs and which result handlers receive its events. Each branch reads the profile from the
 * fragment's view model, sets the view model's uiState to Loading, and subscribes through
 * applyIoMainObservable. The subscription goes into the view model's disposeBag, not anything
 * owned by the dialog.
 */
package com.miroro.inhome.settings

import app.cellmodel.Action2 as Action
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.Partner
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui2.LoadState

class SettingsDialogListener(
    private val dialog: MessageDialog,
    private val fragment: GenericSettingsFragment,
    private val selectedDevice: Action
) : MessageDialog.DialogListener {
    override fun onDismissed() {
        // no op
    }

    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        dialog.dismiss()
    }

    /**
     * The dismiss button here starts the unlink, and the primary button only closes the dialog.
     */
    override fun onDismissAction() {
        val model = fragment.viewModel
        // The cast throws ClassCastException unless selectedDevice is Action.UnlinkDevice, so only
        // build this listener with that action.
        val lock = (selectedDevice as Action.UnlinkDevice).lock
        val deviceId = lock.id.toString()
        // Categories not listed fall to else and send no request, but the dialog is still
        // dismissed.
        when (lock.device_category) {
            Lock.Category.LevelLock -> {
                val profile = model.settingsCategory.value?.profile
                // With no loaded profile, nothing is sent and uiState never becomes Loading.
                if (profile != null) {
                    val userId = profile.id
                    val homeId = profile.selectedHomeId
                    // Loading is emitted before the request, so the result handlers can replace
                    // it.
                    model.uiState.onNext(LoadState.Loading)
                    model.lockService.removeLock(deviceId, userId, homeId)
                        .applyIoMainObservable()
                        .subscribeBy(
                            onError = RemoveLevelLockOnError(model),
                            onComplete = RemoveLevelLockAction(model),
                            onNext = RemoveLevelLockOnSuccess(model)
                        )
                        .addToBag(model.disposeBag)
                }
            }
            Lock.Category.FennoNix -> {
                val profile = model.settingsCategory.value?.profile
                if (profile != null) {
                    val userId = profile.id
                    val homeId = profile.selectedHomeId
                    model.uiState.onNext(LoadState.Loading)
                    // A failed certificate removal is turned into completion, so removeLock still
                    // runs. Only removeLock errors reach RevokeFennoNixOnError.
                    model.lockService.removeCertificates(userId)
                        .onErrorComplete()
                        .andThen(
                            model.lockService.removeLock(deviceId, userId, homeId)
                        )
                        .applyIoMainObservable()
                        .subscribeBy(
                            onError = RevokeFennoNixOnError(model),
                            onComplete = RevokeFennoNixAction(model),
                            onNext = RevokeFennoNixOnSuccess(model)
                        )
                        .addToBag(model.disposeBag)
                }
            }
            Lock.Category.Genie, Lock.Category.OHD -> {
                val profile = model.settingsCategory.value?.profile
                if (profile != null) {
                    val userId = profile.id
                    // The when branch admits only Genie or OHD, so any category other than Genie
                    // maps to Partner.OHD.
                    val partner = if (lock.device_category is Lock.Category.Genie) Partner.Genie else Partner.OHD
                    model.uiState.onNext(LoadState.Loading)
                    // Garage removal is keyed by user, home and partner. The lock id is not sent,
                    // and the lock is only handed to the completion handler.
                    model.lockService.removeGarageLockV2(userId, profile.selectedHomeId, partner)
                        .applyIoMainObservable()
                        .subscribeBy(
                            onError = RevokeGarageDoorAccessOnError(model),
                            onComplete = RevokeGarageDoorAccessAction(model, lock),
                            onNext = RevokeGarageDoorAccessOnSuccess(model)
                        )
                        .addToBag(model.disposeBag)
                }
            }
            // These four categories share one set of handlers, and RevokeLockAction receives the
            // category to tell them apart.
            Lock.Category.KeypadDoor, Lock.Category.KeypadGarage, Lock.Category.Homebase, Lock.Category.MyQLock -> {
                val profile = model.settingsCategory.value?.profile
                if (profile != null) {
                    val userId = profile.id
                    val homeId = profile.selectedHomeId
                    model.uiState.onNext(LoadState.Loading)
                    model.lockService.removeLock(deviceId, userId, homeId)
                        .applyIoMainObservable()
                        .subscribeBy(
                            onError = RevokeLockOnError(model),
                            onComplete = RevokeLockAction(model, lock.device_category),
                            onNext = RevokeLockOnSuccess(model)
                        )
                        .addToBag(model.disposeBag)
                }
            }
            else -> Unit
        }
        // Runs for every category and after every subscription is set up. Work already started
        // keeps running, since its disposable belongs to the view model.
        dialog.dismiss()
    }
}
