package inhome.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R

class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var header : TextView = itemView.findViewById(R.id.header)!!
    var subHeader : TextView = itemView.findViewById(R.id.subHeader)!!
    /**
     * This id comes from the co.evmeto.sdk R class, not the app's own R.
     */
    var image : ImageView = itemView.findViewById(co.evmeto.sdk.R.id.image)!!
}
