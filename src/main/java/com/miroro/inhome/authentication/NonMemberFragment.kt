/*
 * Shows the screen for a signed-in user without membership: a greeting with the user's first name
 * when a profile is passed in the navigation arguments, a back button, and two links that open the
 * same store page in a browser. On each resume it reports a screen view to the hosting activity's
 * view model.
 */
package com.miroro.inhome.authentication

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import app.inhome.AnalyticsViewModel
import app.inhome.NonMemberFragmentArgs
import com.miroro.inhome.R
import com.miroro.inhome.authentication.databinding.FragmentNonMemberBinding
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.core.models.common.NoWebBrowserException
import util.buildBrowserIntent

class NonMemberFragment : BaseViewModelFragment<
        AnalyticsViewModel,
        FragmentNonMemberBinding>(FragmentNonMemberBinding::inflate) {

    override val viewModelClass = AnalyticsViewModel::class

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each resume tracks the screen again, and the cast requires the host activity to be a
     * SignInActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as SignInActivity).viewModel.trackScreen("NonMemberScreen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Let the layout draw behind the system bars.
            root.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            backButton.setOnClickListener {
                view.findNavController().popBackStack()
            }
        }

        (activity as AppCompatActivity?)?.let {
            // This replaces the decor view's flags with only the light status bar flag, separately
            // from the root view flags set above.
            it.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        arguments?.let {
            val argAppUpdate = NonMemberFragmentArgs.fromBundle(it)
            val profile = argAppUpdate.getUserProfile()
            // Without a profile, the message keeps the layout's own text.
            profile?.let { p ->
                binding.message.text = resources.getString(R.string.not_member_message, p.first_name)
            }
        }
        with(binding) {
            learnAboutInHome.setOnClickListener {
                openHomeWebsite(requireActivity())
            }

            memberShipUrl.setOnClickListener {
                openHomeWebsite(requireActivity())
            }
        }
    }

    /**
     * Returns true when an installed app can handle the browser intent and it was started;
     * otherwise it shows an error saying a web browser is required and returns false.
     */
    fun openHomeWebsite(activity: FragmentActivity): Boolean {
        val intent = buildBrowserIntent("https://store.example/?utm_source=App&utm_medium=Android&utm_campaign=App")
        return if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
            true
        } else {
            showError(
                NoWebBrowserException(),
                getString(R.string.installed_web_browser_required)
            )
            false
        }
    }
}
