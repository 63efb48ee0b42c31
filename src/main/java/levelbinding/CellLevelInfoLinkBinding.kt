package levelbinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of cell_level_info_link: the upgrade list's link. */
class CellLevelInfoLinkBinding(private val rootView: ConstraintLayout, val link: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
