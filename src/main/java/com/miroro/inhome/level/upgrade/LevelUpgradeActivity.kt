/*
 * Hosts the upgrade screen. It draws edge to edge, lists cell view models from the view model in a
 * RecyclerView, opens settings or an upgrade carousel on taps, and shows or hides a loading
 * indicator as the view model's load state changes. The binding comes from
 * LevelUpgradeBindingInflater. Every subscription made in setupViews is added to disposeBag so
 * they can be disposed together.
 */
package com.miroro.inhome.level.upgrade

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.UpgradeCellListener
import app.inhome.cells.CellDelegate
import com.jakewharton.rxbinding4.view.clicks
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.core.models.common.dismissLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.level.databinding.ActivityLevelBinding
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KClass
import app.ui2.LoadState
import deeplink.toDeepLinkIntent

internal class LevelUpgradeActivity :
    BaseActivity<LevelUpgradeViewModel, ActivityLevelBinding>() {
    override val viewModelClass: KClass<LevelUpgradeViewModel> = LevelUpgradeViewModel::class
    override var bindingInflater: (LayoutInflater) -> ActivityLevelBinding = LevelUpgradeBindingInflater

    /**
     * Both up-navigation hooks defer to onBackPressed and return true to mark the event handled.
     * The toolbar's navigation icon, by contrast, calls finish directly.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun setupViews() {
        // Lets content draw under the status bar. The insets listener below then pads the toolbar
        // down by the top inset so it is not covered, and it returns the insets unchanged so other
        // views still receive them.
        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ViewCompat.setOnApplyWindowInsetsListener(binding.levelRoot) { _, insets ->
            binding.toolbar.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        with(binding.levelAppbar) {
            addOnOffsetChangedListener(UpgradeCellListener(binding))
        }
        binding.levelActivityList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val listAdapter = BaseListAdapter(
            listOf(
                CellDelegate(2),
                CellDelegate(3)
            )
        )

        binding.levelActivityList.adapter = listAdapter

        // Each emitted list replaces the adapter's contents through submitList.
        viewModel.cellViewModelsSubject.applyIoMainObservable().subscribe { list ->
            listAdapter.submitList(list)
        }.addToBag(disposeBag)

        binding.settings.clicks().throttleClicks().subscribeBy(onNext = {
            startActivity(
                "inhome.miroro.com/settings".toDeepLinkIntent(this)
            )
        }).addToBag(disposeBag)

        binding.launchLevel.clicks().throttleClicks().subscribeBy(onNext = {
            UpgradeCarouselFragment().show(supportFragmentManager, "carousel")
        }).addToBag(disposeBag)

        // On Failure the screen shows the error and then hides the loader. onError also hides it,
        // so a terminated stream cannot leave the loader showing.
        viewModel.loadStatusSubject.subscribeBy(onNext = {
            when (it) {
                LoadState.Idle -> dismissLoading()
                LoadState.Loading -> showLoading("")
                is LoadState.Failure -> {
                    showError(it.error)
                    dismissLoading()
                }
            }
        }, onError = {
            dismissLoading()
        }).addToBag(disposeBag)
    }

    companion object {
        internal const val defaultFlag: Int = 0
    }
}
