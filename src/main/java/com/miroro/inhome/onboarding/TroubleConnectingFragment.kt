/*
 * Sets up a troubleshooting screen: the toolbar becomes the host activity's action bar, with an up
 * button and a blank title. Taps on help, sign-in-again and no-Wi-Fi go to
 * TroubleConnectingViewModel. Help taps pass through a throttled Rx click stream, and the other
 * two use plain listeners.
 */
package com.miroro.inhome.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.onboarding.databinding.FragmentTroubleConnectingBinding
import views.ViewUtils
import viewmodel.TroubleConnectingViewModel

class TroubleConnectingFragment :
    BaseViewModelFragment<TroubleConnectingViewModel, FragmentTroubleConnectingBinding>(FragmentTroubleConnectingBinding::inflate) {

    companion object {
        const val DEFAULT_INT = 0
    }

    override val viewModelClass = TroubleConnectingViewModel::class

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.prepareForInsets(binding.topContainer)
        // This listener hands the insets back unchanged, so nothing is consumed here. The casts
        // below throw unless the host is an AppCompatActivity.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topContainer) { _, insets -> insets }
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = ""

        // A null tint list draws the logo in its own colours instead of a theme tint.
        binding.walmartLogo.imageTintList = null

        // The help subscription is kept in disposeBag so the base class can dispose it.
        val callButtonClick = binding.help.clicks()
            .throttleClicks()
            .subscribe {
                viewModel.displayHelp()
            }
        callButtonClick.addToBag(disposeBag)

        // These listeners are not throttled, so every tap reaches the view model.
        binding.signInAgain.setOnClickListener { viewModel.signInAgain() }

        binding.noWifi.setOnClickListener { viewModel.showNoWifi() }
    }
}
