/*
 * Binds items into RecyclerView cells in one of two modes, fixed for the adapter's lifetime by its
 * viewType field. In mode 0 each item is an ActionItem whose text and icon resources fill a
 * carousel cell. In mode 1 each item is an instruction shown in one of two layouts. In that mode
 * getItemViewType returns a layout resource ID, and onCreateViewHolder inflates that ID directly,
 * so the two methods must stay in step.
 */
package app.instructions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ActionItem
import app.fulfillment.Instruction as InstructionItem
import app.fulfillment.CarouselViewHolder as InstructionViewHolder
import com.miroro.inhome.R
import resources.DrawableLoader

// viewType 0 shows the things-to-do carousel cells, any other value the fulfillment instruction cells
class InstructionCellAdapter(val items: List<Any>, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int = when (viewType) {
    0 -> items.size
    else -> items.size
  }

  /**
   * In mode 1 an icon item gets the intro cell layout and any other item the regular cell layout;
   * mode 0 keeps the default type, which onCreateViewHolder never reads.
   */
  override fun getItemViewType(position: Int): Int {
    return when (viewType) {
      1 -> {
        val item = items[position] as InstructionItem
        if (item.isIcon) R.layout.fulfillment_instructions_intro_cell
        else R.layout.fulfillment_instructions_cell
      }
      else -> super.getItemViewType(position)
    }
  }

  /**
   * Each branch casts both the holder and the item to its mode's types and passes the position
   * together with the index of the last item.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (viewType) {
      0 -> {
        holder as CarouselViewHolder
        val item = items[position] as ActionItem
        holder.bodyText.setText(holder.itemView.context.getString(item.textRes))
        holder.image.setImageDrawable(
            DrawableLoader.loadDrawable(holder.itemView.context, item.iconRes))
        holder.bindPosition(position, itemCount - 1)
      }
      else -> {
        holder as InstructionViewHolder
        val item = items[position] as InstructionItem
        holder.bodyText.setText(item.body)
        holder.image.setImageDrawable(
            DrawableLoader.loadDrawable(holder.itemView.context, item.drawable))
        holder.bindPosition(position, itemCount - 1)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (this.viewType) {
      0 -> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.things_to_do_carousel_cell, parent, false)
        CarouselViewHolder(view)
      }
      else -> {
        // The viewType parameter here is the layout resource ID returned by getItemViewType, so it
        // is inflated as it is.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        InstructionViewHolder(view)
      }
    }
  }
}
