package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R
import velverex.InfoItemViewHolder
import velverex.VelveRexModel

/** The cards of the lock page's info carousel, one [VelveRexModel] each, all of the given view type. */
internal class VelveRexAdapter(private val items: List<VelveRexModel>, private val viewType: Int) :
    RecyclerView.Adapter<InfoItemViewHolder>() {

    override fun getItemViewType(position: Int) = viewType

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InfoItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.info_item, parent, false))

    override fun onBindViewHolder(holder: InfoItemViewHolder, position: Int) {
        val item = items[position]
        holder.imageView.setImageResource(item.drawable)
        // An icon keeps its own size; a picture fills the card's image.
        holder.imageView.scaleType = if (item.isIcon) ImageView.ScaleType.CENTER else ImageView.ScaleType.FIT_CENTER
        holder.bodyView.setText(item.body)
    }
}
