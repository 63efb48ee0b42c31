/*
 * Holds the body text and image views of one carousel cell, each looked up once by ID when the
 * holder is created.
 */
package app.instructions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.miroro.inhome.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

class CarouselViewHolder(
    view: View
) : BaseViewHolder(view) {
  var bodyText: TextView = view.findViewById(R.id.carouselBody)
  var image: ImageView = view.findViewById(R.id.carouselImage)
}
