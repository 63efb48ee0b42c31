/*
 * Serves one kind of settings text cell, chosen by cellType: contact-us link text, image badge,
 * item hint or generic text. The constructor hands BindingListItem a model class and layout for
 * that type, and createBinding inflates a layout and wraps it in its binding. bind casts
 * holder.binding back to the same binding and writes fixed content into it. cellType is read in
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
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import app.databinding.SettingsGenericTextCellBinding
import app.databinding.SettingsImageItemCellBinding
import app.databinding.SettingsItemHintCellBinding
import app.databinding.SettingsTextLinkCellBinding
import app.ui2.MessageBuilder
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.setVisible
import compat.DrawableLoader

// cellType picks the settings cell kind: 0 contact-us text link, 1 image, 2 item hint, any other generic text
class SettingsTextCellDelegate(
  private val cellType: Int
) : BindingListItem<Any, ViewBinding>(
  when (cellType) {
    /**
     * The unchecked cast lets one delegate class register any of these models. For a cellType
     * above 3, the model class falls back to ContactUsSubTextViewModel.
     */
    0 -> ContactUsSubTextViewModel::class
    1 -> ImageItemCellViewModel::class
    2 -> MenuItemHintCellViewModel::class
    3 -> GenericTextItemCellViewModel::class
    else -> ContactUsSubTextViewModel::class
  } as KClass<Any>,
  when (cellType) {
    // Layouts follow the same cellType mapping as the classes above, including the contact-us
    // fallback.
    0 -> R.layout.settings_text_link_cell
    1 -> R.layout.settings_image_item_cell
    2 -> R.layout.settings_item_hint_cell
    3 -> R.layout.settings_generic_text_cell
    else -> R.layout.settings_text_link_cell
  }
) {
  // Each branch writes constant values and reads nothing from the model beyond the cast. Every
  // bind therefore resets a recycled row to the same content.
  override fun bind(view: View, model: Any, holder: BindingViewHolder) {
    when (cellType) {
      1 -> {
          // Sets the badge to resource id 0, which leaves the ImageView with no drawable.
          model as ImageItemCellViewModel
          (holder.binding as SettingsImageItemCellBinding).badge.setImageResource(0)
      }
      0 -> {
          model as ContactUsSubTextViewModel
          val label = (holder.binding as SettingsTextLinkCellBinding).label
          val builder = MessageBuilder()
          // Black colour and underline are both opened before the contact-us string is appended,
          // so the whole label is black and underlined.
          builder.addSpan(ForegroundColorSpan(DrawableLoader.ColorResolver.resolve(view.context, R.color.black)))
          builder.addSpan(UnderlineSpan())
          builder.text.append(view.context.getString(R.string.contactUs))
          builder.endSpan()
          builder.endSpan()
          label.setText(builder.build())
      }
      2 -> {
          model as MenuItemHintCellViewModel
          (holder.binding as SettingsItemHintCellBinding).apply {
              // Clears the name so that a recycled row shows no leftover text.
              name.text = null
              info.apply {
                  // GONE hides info and removes it from layout, yet its text colour is still set
                  // below.
                  visibility = View.GONE
                  // The subject is always null, so the true branch never runs and the colour is
                  // always dark gray.
                  when (null as Boolean?) {
                      true -> setTextColor(
                          DrawableLoader.ColorResolver.resolve(
                              view.context,
                              R.color.red
                          )
                      )
                      else -> setTextColor(
                          DrawableLoader.ColorResolver.resolve(
                              view.context,
                              R.color.darkgray
                          )
                      )
                  }
              }
              menuCaret.setVisible(false)
          }
      }
      else -> {
          // This branch covers cellType 3 and every other value; it clears the subtitle text to
          // null.
          model as GenericTextItemCellViewModel
          (holder.binding as SettingsGenericTextCellBinding).subtitle.text = null
      }
    }
  }
  // Each branch looks up its required child views by id and throws NullPointerException with the
  // resource name if one is missing. A layout change therefore fails at inflation rather than in
  // bind.
  override fun createBinding(parent: ViewGroup) = when (cellType) {
    1 -> LayoutInflater.from(parent.context).inflate(
          R.layout.settings_image_item_cell,
          parent,
          false
      ).run {
          // The cast requires the layout's top-level view to be an ImageView; otherwise it throws
          // ClassCastException.
          SettingsImageItemCellBinding(
            this as ImageView,
            this
          )
      }
    0 -> LayoutInflater.from(parent.context).inflate(
          R.layout.settings_text_link_cell,
          parent,
          false
      ).run {
          // The root must be a ConstraintLayout. The link id comes from the app's R class, while
          // the text id comes from a library R class.
          SettingsTextLinkCellBinding(
            this as ConstraintLayout,
            findViewById<TextView>(R.id.link)
              ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.link)),
            findViewById<TextView>(com.appboy.R.id.text)
              ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(com.appboy.R.id.text))
          )
      }
    2 -> LayoutInflater.from(parent.context).inflate(
          R.layout.settings_item_hint_cell,
          parent,
          false
      ).run {
          // bind later reads info, name and menuCaret from this binding, so all three ids must
          // exist in settings_item_hint_cell.
          SettingsItemHintCellBinding(
            this as ConstraintLayout,
            findViewById<TextView>(com.appboy.R.id.info)
              ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(com.appboy.R.id.info)),
            findViewById<ImageView>(R.id.menu_caret)
              ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_caret)),
            findViewById<TextView>(R.id.name)
              ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.name)),
            this
          )
      }
    else -> LayoutInflater.from(parent.context).inflate(
          R.layout.settings_generic_text_cell,
          parent,
          false
      ).run {
          // The cast requires the generic text layout's root to be a TextView, and the same view
          // is passed for both arguments.
          SettingsGenericTextCellBinding(
            this as TextView,
            this
          )
      }
  }
}
