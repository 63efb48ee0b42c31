/*
 * Reads two invitation tokens from the query string of the deep link that launched this activity,
 * runs the pairing flow once and shows each emitted status's code on a progress bar. The flow is
 * collected in lifecycleScope on the main thread, so collection stops when the activity is
 * destroyed. A completed pairing opens the onboarding deep link, while an existing account or an
 * error leads back home, the error only after a dialog; each of these paths finishes this
 * activity.
 */
package com.miroro.inhome.level.pairing

import analytics.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.level.databinding.ActivityPairLevelBinding
import com.miroro.inhome.core.models.common.openContactUs
import deeplink.toDeepLinkIntent
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairLevelAccountActivity : BaseActivity<PairLevelAccountViewModel,
        ActivityPairLevelBinding>() {

    /**
     * Keeps the pairing flow from starting more than once on this instance if setupViews runs
     * again. The flag is never cleared.
     */
    private val postCreateStarted = AtomicBoolean(false)
    override var bindingInflater: (LayoutInflater) -> ActivityPairLevelBinding = ActivityPairLevelBinding::inflate
    override val viewModelClass: KClass<PairLevelAccountViewModel>
        get() = PairLevelAccountViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("level_pair").d("Pair level activity created")
    }

    /**
     * Only logs: setIntent is not called, so intent read later still returns the launching intent,
     * not this one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.tag("level_pair").d("New intent arrived")
    }

    override fun setupViews() {
        Timber.tag("level_pair").d("Pair level activity launched")
        // Lets the layout extend under the system bars while keeping insets stable.
        binding.root.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        val intent = intent
        // With no data URI this is null, uri stays null and both tokens become empty strings; the
        // flow still starts with them.
        val deepLinkToPairingParamString = intent?.dataString
        val uri = deepLinkToPairingParamString?.let { Uri.parse(it) }

        if (uri != null) {
            viewModel.analyticsTracker.recordActionEvent(AnalyticsEvent.ActionEvent.DeepLinkReceiveActionEvent())
        }

        // For a link ending in ?customerInvitation=abc, this yields "abc" and serviceInvitation
        // yields "".
        val customerInvitation = uri?.getQueryParameter(
            "customerInvitation"
        ).orEmpty()
        val serviceInvitation = uri?.getQueryParameter(
            "serviceInvitation"
        ).orEmpty()

        if (postCreateStarted.get().not()) {
            postCreateStarted.set(true)
            lifecycleScope.launch(Dispatchers.Main) {
                Timber.tag("level_pair").d("Staring the pair process")
                createAndLinkLevelAccounts(
                    viewModel,
                    customerInvitation,
                    serviceInvitation
                ).collect {
                    // The animated setProgress(Int, Boolean) exists only from API 24, so older
                    // devices set the value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progressBar.setProgress(it.code, true)
                    } else {
                        binding.progressBar.progress = it.code
                    }

                    Timber.tag("level_pair").d("$it")
                    when (it) {
                        is PairLevelAccountViewModel.PairLevelAccountStatus.EncounteredError -> {
                            val error = it.encounteredError?.error
                            Timber.tag("level_pair").e("$error")
                            launch(Dispatchers.Main) {
                                binding.progressBar.visibility = View.INVISIBLE
                                // The dialog is not cancelable, so the user must pick one of its
                                // two actions; both return home, and the primary one also opens
                                // contact us.
                                MessageDialog.Builder(
                                    getString(R.string.trouble_pairing_level_account),
                                    getString(R.string.close)
                                )
                                    .setActionLabel(getString(R.string.contact_us))
                                    .apply { cancelable = false }
                                    .setPrimaryActionWithDismiss(
                                        {
                                            returnToHome()
                                            openContactUs {}
                                        }
                                    ) {
                                        returnToHome()
                                    }
                                    .build()
                                    .show(
                                        supportFragmentManager,
                                        "pairing_error"
                                    )
                            }
                        }
                        is PairLevelAccountViewModel.PairLevelAccountStatus.PairingCompleted -> {
                            withContext(Dispatchers.Main) {
                                viewModel.analyticsTracker.recordActionEvent(
                                    AnalyticsEvent.ActionEvent.AccountLinkSucceedActionEvent()
                                )
                            }

                            // creating deeplink for onboarding screen
                            val deeplink = "app.example/onboard".toDeepLinkIntent(applicationContext)
                            // The onboarding screen receives arg_context set to level_activation
                            // through this extra.
                            deeplink.putExtra(
                                "arg_context", "level_activation"
                            )

                            // Intent(deeplink) copies the intent with its extra, and finish
                            // removes the pairing screen from the back stack.
                            startActivity(Intent(deeplink))
                            finish()
                        }

                        is PairLevelAccountViewModel.PairLevelAccountStatus.AccountAlreadyExists -> {
                            // Goes straight home without showing a dialog.
                            returnToHome()
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val defaultValue = 0
        /**
         * With CLEAR_TOP and SINGLE_TOP, a home activity already in the task is reused and
         * everything above it is cleared; then this activity finishes.
         */
        private fun PairLevelAccountActivity.returnToHome() {
            val deeplink = "app.example/home".toDeepLinkIntent(applicationContext)
            val launchIntent = Intent(deeplink)
            launchIntent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(launchIntent)
            finish()
        }
    }
}
