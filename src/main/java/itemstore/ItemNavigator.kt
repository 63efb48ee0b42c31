/*
 * Decides whether a ranked item can be shown, and shows it in a dialog that reports its dismissal.
 */
package itemstore

import androidx.fragment.app.FragmentActivity
import app.feedback.RankedItem

interface ItemNavigator {
    fun canShowItem(item: RankedItem): Boolean
    fun showItemDialog(item: RankedItem, fm: FragmentActivity, onDismiss: () -> Unit)
}
