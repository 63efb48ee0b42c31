/*
 * Shows a bottom-sheet prompt about an app update, with a close cross, a Not now button and an
 * Update button that opens the store listing. Every way out ends in the overridden dismiss or in
 * onCancel; both store the update timestamp through the view model and then run dialogClosed, but
 * only dismiss records a close-screen analytics event.
 */
package com.miroro.inhome.core.models.common

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import com.jakewharton.rxbinding4.view.clicks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.databinding.AppUpdatesMessageBottomDialogBinding
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.inhome.ui.AppUpdateMessageViewModel
import app.inhome.ui.BottomSheetShowListener

class AppUpdatesMessageFragment : BaseViewModelDialogFragment<AppUpdateMessageViewModel, AppUpdatesMessageBottomDialogBinding>(AppUpdatesMessageBottomDialogBinding::inflate) {

    companion object {
        const val DEFAULT_FLAG = 0
    }


    override val viewModelClass = AppUpdateMessageViewModel::class


    /**
     * Set by the host and called at the end of both dismiss and onCancel; the empty default means
     * a host that sets nothing gets no notice.
     */
    var dialogClosed: () -> Unit = {}

    override fun postCreate() {
        binding!!.closeCross.setOnClickListener(dismissAppMessage())
        binding!!.notNow.setOnClickListener(notNow())

        val vm = binding!!.updateApp.clicks().observeOn(AndroidSchedulers.mainThread())

        // dismiss runs before the store is opened, so the timestamp and close event are recorded
        // even though the user leaves the app; errors are only logged.
        vm.throttleClicks().subscribeBy(
            onNext = {
                dismiss()
                val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=com.miroro.inhome")
                }
                startActivity(playStoreIntent)
            },
            onError = { throwable ->
                Logger.error(throwable)
            }
        ).addToBag(disposeBag)
    }

    private fun dismissAppMessage(): View.OnClickListener {
        return View.OnClickListener {
            dismiss()
        }
    }

    /**
     * Not now behaves exactly like the close cross: both only call dismiss.
     */
    private fun notNow(): View.OnClickListener {
        return View.OnClickListener {
            dismiss()
        }
    }


    override fun clearViews() {

    }

    override fun dismiss() {
        super.dismiss()
        viewModel.saveUpdateTimestamp()
        viewModel.analyticsTracker.track(
            AnalyticsEvent.ScreenEvent.CloseScreenEvent(
                NamespaceContext.APP_UPDATES_MESSAGE
            )
        )
        dialogClosed()
    }

    /**
     * A back press or outside tap cancels the sheet without calling the overridden dismiss, so the
     * timestamp save and callback are repeated here, without the analytics event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.saveUpdateTimestamp()
        dialogClosed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because the base class is a BottomSheetDialogFragment.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
