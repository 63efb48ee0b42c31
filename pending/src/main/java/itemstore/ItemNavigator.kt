package itemstore

import androidx.fragment.app.n_2
import app.feedback.RankedItem

interface ItemNavigator {
    fun canShowItem(item: RankedItem): Boolean
    /**
     * No value is returned, so callers learn of dismissal only through onDismiss.
     */
    fun showItemDialog(item: RankedItem, fm: n_2, onDismiss: () -> Unit)
}
