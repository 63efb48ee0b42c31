/*
 * Runs the staging login form. Changes to the two text fields decide whether submit is enabled. A
 * throttled submit click shows a loading indicator and passes the typed email and password to
 * StagingLoginViewModel.sendCredentials. The view model's load state hides the indicator once it
 * leaves Loading, and its navigateTo events choose one of three navigation actions. Every
 * subscription goes into disposeBag. The click handler clears handledNavigation, and the
 * navigation subscriber records in it each event it acts on.
 */
package com.miroro.inhome.authentication.proxyauth

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.ui2.LoadState
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.miroro.inhome.R
import com.miroro.inhome.authentication.databinding.FragmentStagingLoginBinding
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.throttleClicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

class StagingLoginFragment : BaseViewModelFragment<StagingLoginViewModel, FragmentStagingLoginBinding>(FragmentStagingLoginBinding::inflate) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override val viewModelClass: KClass<StagingLoginViewModel> = StagingLoginViewModel::class

    // last navigation event acted on; cleared whenever new credentials are sent
    @Volatile
    private var handledNavigation: Any? = null

    /**
     * binding and viewModel are read at once here, so both must already be set up when
     * BaseViewModelFragment calls this.
     */
    override fun postCreate() {

        // submit is only enabled while both fields have content
        Observables.combineLatest(binding.email.textChanges(), binding.password.textChanges())
            .map { (email, password) -> email.isNotBlank() && password.isNotBlank() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.submit.isEnabled = it }
            .addToBag(disposeBag)

        // throttleClicks limits bursts of taps. observeOn(io) then runs the handler off the main
        // thread, which is why the loading call below is posted back to Dispatchers.Main.
        binding.submit.clicks()
            .throttleClicks()
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { Logger2.d(it) },
                onNext = {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // This is posted to the main dispatcher because the indicator is UI work
                        // and this handler runs on an IO thread.
                        activity?.showLoading("Authenticating.")
                    }
                    handledNavigation = null
                    viewModel.sendCredentials(binding.email.text.toString(), binding.password.text.toString())
                }
            )
            .addToBag(disposeBag)

        // skip(1) drops the first state delivered on subscribing, so only later states close the
        // indicator. Any state other than Loading hides it, for example the Idle the view model
        // emits after resolving a profile.
        viewModel.loadStatusSubject.skip(1).applyIoMainObservable()
            .subscribe { state ->
                if (state != LoadState.Loading) {
                    activity?.hideLoading()
                }
            }
            .addToBag(disposeBag)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navigateTo replays its latest event to each new subscriber, so a recreated view receives
        // the last navigation event again; an event already acted on is ignored.
        viewModel.navigateTo.applyIoMainObservable()
            .subscribe { event ->
                if (event === handledNavigation) return@subscribe
                // The event is recorded before navigating, so a replay to a recreated view matches
                // by identity and is skipped. Each login produces a new event instance, so a later
                // login still navigates.
                handledNavigation = event
                // The when is exhaustive over the sealed NavigationEvent. Only the NoHomes case
                // passes its profile on, in a bundle under the key userProfile.
                when (event) {
                    is StagingLoginViewModel.NavigationEvent.ValidSession ->
                        view.findNavController().navigate(R.id.action_staging_login_to_home)
                    is StagingLoginViewModel.NavigationEvent.InvalidSession ->
                        view.findNavController().navigate(R.id.action_staging_login_to_session)
                    is StagingLoginViewModel.NavigationEvent.NoHomes ->
                        view.findNavController().navigate(R.id.action_staging_login_to_no_homes, bundleOf("userProfile" to event.profile))
                }
            }
            .addToBag(disposeBag)
    }

}
