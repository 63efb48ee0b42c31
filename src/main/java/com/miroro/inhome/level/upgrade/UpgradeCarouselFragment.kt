/*
 * Shows a bottom-sheet dialog with a horizontally paging carousel of four fixed items and a button
 * that starts an upgrade attempt. A throttled tap launches a main-thread coroutine, which shows a
 * timed loading indicator and then suspends on an SDK device call until UpgradeSdkResultHandler
 * resumes it with an UpgradeResult. Each outcome is tracked with today's date, the remaining
 * loading time is waited out, and the fragment then either shows the error or opens the redirect
 * URI. The sheet is dismissed in both cases. The click subscription goes into disposeBag, which
 * bounds its lifetime.
 */
package com.miroro.inhome.level.upgrade

import analytics.AnalyticsEvent.ActionEvent.LevelLockUpgradeFailActionEvent
import analytics.AnalyticsEvent.ActionEvent.LevelLockUpgradeSucceedActionEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import android.content.Intent
import android.os.Bundle
import android.view.View
import co.evmeto.sdk.ZalveRen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.BaseViewModelDialogFragment
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.throttleClicks
import databinding.FragmentUpgradeCarouselBinding
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import org.threeten.bp.LocalDate
import ui.events.ViewClickObservable
import ui.upgrade.UpgradeCarouselAdapter
import ui.upgrade.UpgradeCarouselListItem

class UpgradeCarouselFragment :
  BaseViewModelDialogFragment<LevelUpgradeViewModel, FragmentUpgradeCarouselBinding>(
    FragmentUpgradeCarouselBinding::inflate) {

  override val viewModelClass = LevelUpgradeViewModel::class

  override fun getTheme() = R.style.Theme_LivingDesign_BottomSheet

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun clearViews() {}

  override fun onViewCreated(view: View, bundle: Bundle?) {
    // Forces the sheet fully open. Nothing happens when dialog is null, and the cast throws if the
    // dialog is not a BottomSheetDialog.
    dialog?.run {
      (this as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    binding!!.levelUpgradeCarousel.layoutManager = layoutManager

    // A PagerSnapHelper makes each fling settle on a single item, so the carousel moves page by
    // page.
    val snapHelper: SnapHelper = PagerSnapHelper()
    snapHelper.attachToRecyclerView(binding!!.levelUpgradeCarousel)

    val carouselAdapter = UpgradeCarouselAdapter(
      arrayListOf(
        UpgradeCarouselListItem(
          R.drawable.level_lock_upgrade_carousel_image_a,
          R.string.level_upgrade_a,
        ),
        UpgradeCarouselListItem(
          R.drawable.level_lock_upgrade_carousel_image_b,
          R.string.level_upgrade_b,
        ),
        UpgradeCarouselListItem(
          R.drawable.level_lock_upgrade_carousel_image_c,
          R.string.level_upgrade_c,
        ),
        UpgradeCarouselListItem(
          R.drawable.level_lock_upgrade_carousel_image_d,
          R.string.level_upgrade_d,
        )
      )
    )

    binding!!.levelUpgradeCarousel.adapter = carouselAdapter

    ViewClickObservable(binding!!.getLevelApp)
      .throttleClicks()
      .subscribeBy(
        onError = { Logger.d(it) },
        onNext = {
          lifecycleScope.launch(Dispatchers.Main) {
            // The returned timestamp is passed to runDelayedMillis on both branches below.
            val timestamp = requireActivity().showTimedLoading("")
            // Suspends until UpgradeSdkResultHandler resumes it. If getDevice throws, it resumes with a
            // Failure instead, so the error path below handles it like any other failure.
            val result = suspendCancellableCoroutine<LevelUpgradeViewModel.UpgradeResult> {
              try {
                // The handler gets both the view model and the continuation, so it is what resumes
                // this coroutine. If lifecycleScope is cancelled, the suspension is cancelled with
                // it.
                ZalveRen.getDevice(UpgradeSdkResultHandler(viewModel, it))
              } catch (e: Throwable) {
                it.resume(LevelUpgradeViewModel.UpgradeResult.Failure(e))
              }
            }
            // This when is exhaustive over the sealed result, so adding a subtype requires a
            // branch here.
            when (result) {
              is LevelUpgradeViewModel.UpgradeResult.Failure -> {
                viewModel.analyticsTracker.track(
                  LevelLockUpgradeFailActionEvent(
                    date = LocalDate.now().toString(),
                    error = result.throwable.message ?: "Level Lock upgrade failed",
                  )
                )
                activity?.runDelayedMillis(timestamp)

                (activity as BaseActivity<*, *>?)?.showError(result.throwable)
                dismiss()
              }
              is LevelUpgradeViewModel.UpgradeResult.Redirect -> {
                viewModel.analyticsTracker.track(
                  LevelLockUpgradeSucceedActionEvent(LocalDate.now().toString())
                )
                activity?.runDelayedMillis(timestamp)

                // ACTION_VIEW hands the URI to whichever activity resolves it.
                val i = Intent(Intent.ACTION_VIEW, result.url)
                startActivity(i)
                dismiss()
              }
            }
          }
        },
      )
      .addToBag(disposeBag)
  }
}
