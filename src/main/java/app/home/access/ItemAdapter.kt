/*
 * Adapts a list to a RecyclerView in one of two fixed modes, chosen by the constructor's viewType:
 * 0 shows keypad code cells and any other value shows payment carousel cells. getItemViewType
 * returns a layout resource id, and RecyclerView hands that id back to onCreateViewHolder. There
 * it is inflated and wrapped in the matching holder, and onBindViewHolder then fills the holder
 * from the item at that position.
 */
package app.home.access

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R
import inhome.payment.CarouselViewHolder
import inhome.payment.UpdatePaymentCarouselCellViewModel

class ItemAdapter(val items: List<Any>, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                items.size
            }
            else -> {
                items.size
            }
        }

    }

    /**
     * Items must match the mode: a KeypadCodeViewModel in mode 0 and a carousel cell view model
     * otherwise, or the casts throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as CodeViewHolder
                val item = items[position] as KeypadCodeViewModel
                // Hidden codes swap what shows by alpha, so the secure image covers the code; for
                // example, hide true gives text alpha 0, image alpha 1 and empty text.
                if (item.hide) {
                    holder.codeText.alpha = 0f
                    holder.secureImage.alpha = 1f
                } else {
                    holder.secureImage.alpha = 0f
                    holder.codeText.alpha = 1f
                }
                holder.codeText.text = if (!item.hide) item.code else ""


            }
            else -> {
                holder as CarouselViewHolder
                val item = items[position] as UpdatePaymentCarouselCellViewModel
                holder.header.setText(item.header)
                holder.subHeader.setText(item.subHeader)
                holder.image.setImageResource(item.drawables)


            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                return CodeViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                return CarouselViewHolder(view)

            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> {
                R.layout.keypad_code_layout
            }
            else -> {
                R.layout.update_payment_info_cell
            }
        }
    }


}
