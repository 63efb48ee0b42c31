/*
 * Shows the onboarding QR code and reacts when the installer reports the installation finished.
 * postCreate wires the view model's subjects and the button clicks to the binding, and binds every
 * subscription to disposeBag. onResume and pull-to-refresh call fetchQRCode, and its result
 * arrives through qrCodeSubject, where it is drawn as a QR bitmap. The Next button runs
 * checkIfInstallationIsComplete, and each new ViewState from navigateTo goes to renderViewState.
 */
package com.miroro.inhome.onboarding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding4.view.clicks
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.bindTo
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.core.models.views.ErrorDialog
import com.miroro.inhome.onboarding.QrCodeViewModel.ViewState
import com.miroro.inhome.onboarding.databinding.FragmentQrCodeBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KClass
import app.ui2.LoadState
import analytics.AnalyticsEvent
import views.requestApplyInsetsWhenAttached

class QrCodeFragment : BaseViewModelFragment<QrCodeViewModel, FragmentQrCodeBinding>(
    FragmentQrCodeBinding::inflate) {
    override val viewModelClass: KClass<QrCodeViewModel> = QrCodeViewModel::class
    override fun postCreate() {
        // The cast requires an AppCompatActivity host, and the help, schedule and render paths
        // below further require it to be an OnBoardingActivity.
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding!!.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
        }
        // On error the spinner is left visible; only the image alpha and the refresh indicator are
        // reset.
        viewModel.qrCodeSubject.applyIoMainObservable().subscribeBy(onError = {
            binding!!.qrCode.alpha = 1f
            binding!!.swipeRefresh.isRefreshing = false
        }, onNext = { code ->
            binding!!.swipeRefresh.isRefreshing = false
            binding!!.qrCodeSpinner.visibility = View.GONE
            binding!!.qrCode.alpha = 1f
            binding!!.qrCode.setImageBitmap(
                BarcodeEncoder().encodeBitmap(code, BarcodeFormat.QR_CODE, 500, 500)
            )
            binding!!.qrCode.setOnClickListener {
                // Tapping the QR image copies the raw code string to the clipboard as plain text
                // labelled "QR code".
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("QR code", code))
            }
        }).bindTo(disposeBag)
        binding!!.next.clicks()
            .throttleClicks()
            .subscribe {
                // The screen event is tracked before the installation check starts, so it is
                // recorded on every throttled tap whatever the check returns.
                viewModel.analyticsTracker.track(
                    AnalyticsEvent.ScreenEvent.NextScreenEvent(NamespaceContext.ONBOARDING, "QRCode")
                )
                viewModel.checkIfInstallationIsComplete()
            }.bindTo(disposeBag)
        binding!!.swipeRefresh.setOnRefreshListener {
            viewModel.fetchQRCode()
        }
        binding!!.help.clicks()
            .throttleClicks()
            .subscribe {
                (activity as OnBoardingActivity).displayHelp()
            }.bindTo(disposeBag)
        binding!!.schedule.clicks()
            .throttleClicks()
            .subscribe {
                (activity as OnBoardingActivity).scheduleInstallation()
            }.bindTo(disposeBag)
        // navigateTo keeps its last state and hands it to any new subscription; that replayed
        // state is skipped here, so only states emitted while this view is shown are rendered.
        viewModel.navigateTo.skipReplayedValue().applyIoMainObservable()
            .subscribe { renderViewState(this, it) }.bindTo(disposeBag)
        // The refresh indicator is on only while the state equals LoadState.Loading; every other
        // state turns it off.
        viewModel.loadStatusSubject.applyIoMainObservable()
            .subscribe { loading ->
                binding!!.swipeRefresh.isRefreshing = loading == LoadState.Loading
            }.bindTo(disposeBag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These flags let the content lay out behind the status and navigation bars, so the insets
        // listener below must pad it back in.
        binding!!.rootContainer.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding!!.rootContainer.requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.rootContainer) { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        binding!!.toolbar.setNavigationOnClickListener {

            findNavController().navigateUp()

        }
    }

    override fun onResume() {
        super.onResume()
        // The code is refetched on every resume, not only on first display, so returning to the
        // screen refreshes it.
        viewModel.fetchQRCode()
    }

    private fun <T : Any> Observable<T>.skipReplayedValue(): Observable<T> = Observable.create<T> { emitter ->
        var live = false
        // The upstream subscription is made while live is false, so a value replayed during
        // subscribe is dropped, while errors and completion always pass through.
        val disposable = subscribe({ if (live) emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
        live = true
        emitter.setDisposable(disposable)
    }

    companion object {
        /** navigateTo's step (DispatchConsumer's kind 17). */
        @JvmStatic
        fun renderViewState(fragment: QrCodeFragment, state: ViewState) { with(fragment) {
            when (state) {
                is ViewState.InstallationCompleted ->
                    (activity as OnBoardingActivity).installationCompleted(state.firstName)
                ViewState.InstallationIncomplete -> {
                    // If the fragment is detached and activity is null, no dialog is shown.
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        val dialog = ErrorDialog()
                        dialog.arguments = Bundle().apply {
                            putString(
                                "arg_error_body",
                                "Your installation isn't quite finished. \n Have your pro scan the QR code again."
                            )
                        }
                        dialog.show(fragmentManager, "InCompleteInstallation")
                    }
                }
            }
        } }
    }
}
