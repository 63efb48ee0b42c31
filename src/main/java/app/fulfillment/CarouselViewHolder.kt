/*
 * Caches one carousel cell's image and body text views; both are looked up once at construction
 * and throw if either id is missing.
 */
package app.fulfillment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.miroro.inhome.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

internal class CarouselViewHolder(view: View) : BaseViewHolder(view) {

  var image = view.findViewById<ImageView>(R.id.carouselImage)!!

  var bodyText = view.findViewById<TextView>(R.id.carouselBody)!!
}
