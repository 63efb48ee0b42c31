/*
 * Caches the code text and lock image of one keypad cell, and the !! makes a missing view fail as
 * soon as the holder is built.
 */
package app.home.access

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R

class CodeViewHolder(
    view: View
) :
    RecyclerView.ViewHolder(view) {
    var codeText: TextView = itemView.findViewById(R.id.codeUnit)!!
    var secureImage: ImageView = itemView.findViewById(R.id.secureImage)!!
}
