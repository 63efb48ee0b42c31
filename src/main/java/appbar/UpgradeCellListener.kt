package appbar

import com.google.android.material.appbar.AppBarLayout
import com.miroro.inhome.level.databinding.ActivityLevelBinding

/** The upgrade screen's app bar: its large title fades out as the bar collapses. */
class UpgradeCellListener(private val binding: ActivityLevelBinding) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        binding.fullTitle.alpha = if (range == 0) 1f else 1f + verticalOffset.toFloat() / range
    }
}
