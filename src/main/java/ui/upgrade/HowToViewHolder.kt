/*
 * ViewHolder for the carousel's first, how-to row; it holds no views.
 */
package ui.upgrade

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class HowToViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
