/*
 * Shows a confirmation screen once Wi-Fi settings are updated. The toolbar becomes the activity's
 * action bar, with an up arrow that pops the back stack. The status text is a check icon followed
 * by a line break and the completion message.
 */
package com.miroro.inhome.settings.bridge

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import common.dpToPx
import app.inhome.ui.BaseViewBindingFragment
import app.ui2.MessageBuilder
import com.miroro.inhome.R
import com.miroro.inhome.settings.databinding.FragmentWifiSettingsCompleteBinding
import ui.views.DrawableSpan

class WifiSettingsCompleteFragment :
        BaseViewBindingFragment<FragmentWifiSettingsCompleteBinding>(FragmentWifiSettingsCompleteBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).run {
            // The toolbar must be installed as the support action bar first, because the up-button
            // and title calls below act on supportActionBar.
            setSupportActionBar(binding!!.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding!!.run {
            toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTheme)
            toolbar.setNavigationOnClickListener {
                // Pops the activity's fragment back stack rather than finishing the activity, so
                // the previous fragment is shown again.
                requireActivity().supportFragmentManager.popBackStack()
            }
            (activity as AppCompatActivity).supportActionBar?.title = "Wifi Updated"
            bridgeIsConnected.text = MessageBuilder().apply {
                // 32 dp converted to pixels is used as both width and height, so the icon is drawn
                // square.
                val iconTextSize = resources.dpToPx(32f).toInt()
                val circleCheckIcon = ContextCompat.getDrawable(view.context, R.drawable.circle_check)
                circleCheckIcon?.setBounds(0, 0, iconTextSize, iconTextSize)
                val drawableSpan = DrawableSpan(circleCheckIcon!!)
                // The check icon sits in front of the message, separated by a line break
                startSpan(drawableSpan)
                // A single space gives the icon span a character to cover.
                text.append(" ")
                endSpan()
                text.append("\n")
                text.append(
                    getString(R.string.wifiSettingsCompleteMessage)
                )
            }.build()
            finish.setOnClickListener {
            }
        }
    }

}
