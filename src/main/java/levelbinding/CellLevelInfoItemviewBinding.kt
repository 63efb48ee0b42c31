package levelbinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of cell_level_info_itemview: an upgrade highlight's icon, title and body. */
class CellLevelInfoItemviewBinding(
    private val rootView: ConstraintLayout,
    val body: TextView,
    val icon: ImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
