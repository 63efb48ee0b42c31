/*
 * Serves one kind of settings list cell, chosen by cellType: space and divider, link, or space
 * item. The constructor gives BindingListItem the model class and layout for that type, and
 * createBinding inflates a layout and wraps it in its binding. bind then casts holder.binding back
 * to the binding type that createBinding built for the same cellType. cellType is a val read in
 * all three places, so each instance serves one cell kind for its whole life.
 */
package app.cellmodel

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SettingsLinkCellBinding
import app.databinding.SettingsSpaceItemCellBinding
import app.ui2.MessageBuilder
import com.miroro.inhome.R
import compat.DrawableLoader
import kotlin.math.roundToInt
import views.ViewSwitchHolder

// cellType picks the settings cell kind: 1 link, 2 space item, any other space and divider
class SettingsSpaceCellDelegate(
  private val cellType: Int
) : BindingListItem<Any, ViewBinding>(
  when (cellType) {
    /**
     * The unchecked cast to KClass<Any> lets one delegate class register any of the three model
     * classes.
     */
    0 -> SpaceAndDividerViewModel::class
    1 -> LinkCellViewModel::class
    2 -> SpaceItemCellViewModel::class
    else -> SpaceAndDividerViewModel::class
  } as KClass<Any>,
  when (cellType) {
    // Picks the layout with the same cellType mapping as the model class above.
    0 -> R.layout.settings_space_and_divider
    1 -> R.layout.settings_link_cell
    2 -> R.layout.settings_space_item_cell
    else -> R.layout.settings_space_and_divider
  }
) {
  // Fills the views for the current cellType. Type 0 does no work because SpaceAndDividerViewModel
  // has no fields to show.
  override fun bind(view: View, model: Any, holder: BindingViewHolder) {
    when (cellType) {
      0 -> Unit
      2 -> {
          // The cast throws ClassCastException if a model of another type reaches this branch.
          model as SpaceItemCellViewModel
          (holder.binding as SettingsSpaceItemCellBinding).footer.apply {
              // The height is density times 0, so it rounds to 0 px on every screen, e.g. 3.0 × 0
              // = 0. It is set only when layoutParams already exists.
              layoutParams?.height = (view.context.resources.displayMetrics.density * 0).roundToInt()
          }
      }
      1 -> {
          model as LinkCellViewModel
          val subtitle = (holder.binding as SettingsLinkCellBinding).subtitle
          // Two spans are opened, text is appended, and then endSpan is called twice, once for
          // each addSpan.
          val builder = MessageBuilder()
          builder.addSpan(ForegroundColorSpan(DrawableLoader.ColorResolver.resolve(view.context, R.color.black)))
          builder.addSpan(UnderlineSpan())
          builder.text.append(null as CharSequence?)
          builder.endSpan()
          builder.endSpan()
          subtitle.setText(builder.build())
      }
    }
  }
  // Inflates the layout for cellType with attachToRoot false and leaves attaching the row to the
  // list.
  override fun createBinding(parent: ViewGroup)=when(cellType){
    1-> LayoutInflater.from(parent.context).inflate(
          R.layout.settings_link_cell,
          parent,
          false
      ).run {
          // The link TextView is required. A layout without R.id.link fails at inflation with a
          // NullPointerException naming the missing resource.
          SettingsLinkCellBinding(
            this as ConstraintLayout,
            findViewById<TextView>(R.id.link)
              ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.link))
          )
      }
    0 -> LayoutInflater.from(parent.context).inflate(
          R.layout.settings_space_and_divider,
          parent,
          false
      ).run {
          ViewSwitchHolder(
            this,
            1
          )
      }
    else -> LayoutInflater.from(parent.context).inflate(
          R.layout.settings_space_item_cell,
          parent,
          false
      ).run {
          // Every cellType except 0 and 1 builds this binding, and bind only writes to it for type
          // 2.
          SettingsSpaceItemCellBinding(
            this as View,
            this
          )
      }
  }
}
