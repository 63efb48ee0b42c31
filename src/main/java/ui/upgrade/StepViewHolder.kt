/*
 * ViewHolder for one carousel step. It looks up its image and text views once at creation, and the
 * !! throws if the layout lacks either id.
 */
package ui.upgrade

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miroro.inhome.R

internal class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val levelImage: ImageView = view.findViewById<ImageView>(R.id.levelImage)!!
    val upgradeText: TextView = view.findViewById<TextView>(R.id.upgradeImage)!!
}
