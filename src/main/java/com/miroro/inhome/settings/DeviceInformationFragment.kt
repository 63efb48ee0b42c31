/*
 * Dialog that shows a lock's device details, using the user id, device id, title and category from
 * its arguments. For LevelLock devices with a ZalveRen session, it asks ZalveRen for the device
 * and writes manufacturer, model, serial and firmware lines. For any other result, or any other
 * lock, fetchLockDetails loads the details through the view model's lockService. That load feeds
 * the view model's loading and deviceDetail streams, which postCreate subscribes to so the spinner
 * and message body follow them.
 */
package com.miroro.inhome.settings

import android.view.View
import app.errors.handleLoadError
import app.ui2.LoadState
import app.ui2.MessageBuilder
import co.evmeto.sdk.ZalveRen
import co.evmeto.sdk.ZalveRenResult
import com.miroro.inhome.core.models.common.BaseViewModelDialogFragment
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockDevice
import com.miroro.inhome.settings.databinding.FragmentDeviceInformationBinding
import io.reactivex.rxjava3.kotlin.subscribeBy

class DeviceInformationFragment: BaseViewModelDialogFragment<DeviceInformationViewModel, FragmentDeviceInformationBinding>(FragmentDeviceInformationBinding::inflate) {

    override val viewModelClass = DeviceInformationViewModel::class

    private val viewsById = mutableMapOf<Int, View>()

    /**
     * Each argument is read lazily on first access and is null when arguments or the key are
     * absent.
     */
    private val userId: String? by lazy { arguments?.getString("arg_user_id") }

    private val deviceId: String? by lazy { arguments?.getString("arg_device_id") }

    private val title: String? by lazy { arguments?.getString("arg_title") }

    /**
     * Null when there are no arguments or no parcelable is stored under this key.
     */
    private val deviceCategory: Lock.Category? by lazy { arguments?.getParcelable<Lock.Category>("arg_device_category")?.takeIf { it is Lock.Category } }

    override fun postCreate() {
        binding!!.messageTitle.text = this.title
        // The copy into a local allows the smart cast below, which a delegated property does not
        // permit.
        val deviceCategory = deviceCategory
        if (deviceCategory is Lock.Category.LevelLock) {
            // Level locks are read from the Level SDK only while signed in to it
            if (ZalveRen.isLoggedIn()) {
                // On success the body is written directly; every other result falls back to the
                // lockService load.
                ZalveRen.getDevice { result ->
                    when(result) {
                        is ZalveRenResult.Succeeded ->
                            binding!!.messageBody.text = MessageBuilder()
                                    .apply {
                                        text.appendLine("Manufacturer: Level")
                                        // The model name is taken from the string resource that
                                        // the product id supplies.
                                        text.appendLine("Model Name: ${getString(result.value.productId.displayNameRes)}")
                                        text.appendLine("Model ID: ${result.value.productId}")
                                        text.appendLine("Serial Number: ${result.value.serialNumber}")
                                        text.appendLine("Firmware version: ${result.value.versionInfo}")
                                    }.build()
                        else -> ::fetchLockDetails.invoke()
                    }
                }
            } else {
                fetchLockDetails()
            }
        } else {
            fetchLockDetails()
        }
        // These subscriptions start after the fetch has begun, so a value emitted earlier reaches
        // the view only if the stream replays it.
        viewModel.loading
                .applyIoMainObservable()
                .subscribe(::onLoadStatus)
                .addToBag(disposeBag)
        viewModel.deviceDetail
                .applyIoMainObservable()
                .subscribe(::onLocksListLoaded)
                .addToBag(disposeBag)
        binding!!.close.setOnClickListener { handleCloseTap() }
    }

    private fun onLoadStatus(state: LoadState) {
        // Only Loading shows the spinner; Idle and every other state hide it.
        binding!!.loadingSpinner.visibility = if (state is LoadState.Loading) View.VISIBLE else View.GONE
    }

    private fun onLocksListLoaded(device: LockDevice) {
        // The device's toString output replaces whatever text the body held.
        binding!!.messageBody.text = MessageBuilder()
                .apply {
                    text.appendLine(device.toString())
                }.build()
    }

    private fun handleCloseTap() {
        dismiss()
    }

    private fun fetchLockDetails() {
        val userId = this.userId
        val deviceId = this.deviceId
        // When either id is missing nothing is requested, and the loading state is left unchanged.
        if (userId != null && deviceId != null) {
            val viewModel = viewModel
            // Loading is set before the request; onNext and onComplete both return to Idle, and
            // errors are handed to handleLoadError together with the loading subject.
            viewModel.loading.onNext(LoadState.Loading)
            viewModel.lockService.getDeviceDetails(deviceId, userId)
                    .subscribeBy(
                            onError = { handleLoadError(it, false, 2, viewModel.loading) },
                            onComplete = { viewModel.loading.onNext(LoadState.Idle) },
                            onNext = {
                                viewModel.deviceDetail.onNext(it)
                                viewModel.loading.onNext(LoadState.Idle)
                            }
                    )
                    .addToBag(viewModel.disposeBag)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached views once the view hierarchy is gone.
        clearViews()
    }

    override fun clearViews() {
        viewsById.clear()
    }

    companion object {
        const val initialIndex = 0
    }
}
