/*
 * Caches the image and body views of one info list row so binding does not search the layout
 * again.
 */
package velverex

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.miroro.inhome.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

/**
 * The lookups run once at construction. If the layout lacks either id, the non-null properties
 * fail right away.
 */
internal class InfoItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    var imageView: ImageView = itemView.findViewById(R.id.infoItemImage)
    var bodyView: TextView = itemView.findViewById(R.id.infoItemBody)
}
