/*
 * Uses the same rule as the other identity callback: item identity and contents both come down to
 * equals on the two objects.
 */
package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class IdentityDiffCallbackAlt : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
