/*
 * One delegate class serves two kinds of row, and the constructor used picks which: a device
 * access card for AddDeviceAccessViewModel, or a settings button cell for ButtonCellViewModel. The
 * constructor fixes the private type flag, the model class and layout passed to the base class,
 * and the callback. Both bind and createBinding switch on that flag, so the binding class built in
 * createBinding is the one bind casts back to. Item types are declared as Any, so correctness
 * rests on those casts matching the flag.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import accessoptions.ListItemSpec
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.binding2.ConstraintButtonBinding
import app.cellmodel.ButtonCellViewModel
import app.ui.binding.CardPairBinding
import viewutils.computeLayoutParams
import com.miroro.inhome.data.models.DeviceList
import kotlin.reflect.KClass

import com.miroro.inhome.R
import ui.views.ClickHandler

import io.reactivex.rxjava3.subjects.Subject

class AccessOptionDelegate : BindingListItem<Any, ViewBinding> {

  /**
   * 0 for the device card form and 1 for the button cell form. It is set once in the constructor
   * and never changes.
   */
  private val type: Int
  /**
   * Holds the device click lambda or the Subject, depending on the constructor. It is stored as
   * Any and not read in this class's own methods; the click handlers receive the whole delegate.
   */
  val callback: Any

  /**
   * The unchecked cast to KClass<Any> lets a class whose item type is Any register for one
   * specific model class.
   */
  constructor(onClick: (DeviceList.Device) -> Unit) : super(ListItemSpec.AddDeviceAccessViewModel::class as KClass<Any>, R.layout.add_device_access_option) {
    type = 0
    callback = onClick
  }

  constructor(interactedViewModel: Subject<in ButtonCellViewModel>) : super(ButtonCellViewModel::class as KClass<Any>, R.layout.settings_button_cell) {
    type = 1
    callback = interactedViewModel
  }

  override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) = view.bind(viewModel, viewHolder)

  @JvmName("bindView")

  fun View.bind(viewModel: Any, viewHolder: BindingViewHolder) {
    when (type) {
      0 -> {
        viewModel as ListItemSpec.AddDeviceAccessViewModel
        val binding = viewHolder.binding as CardPairBinding

        // Only the second card gets a click listener, and it is replaced on every bind.
        binding.secondCard.setOnClickListener(ClickHandler(this@AccessOptionDelegate, viewModel, 3))

        // Resets the row's layout params on every bind, using the same four values as
        // DeviceAccessDelegate.
        this.layoutParams = this.computeLayoutParams(34f, 84f, 164f, 140f)
      }
      else -> {
        // Any flag other than 0 lands here, so this cast assumes the button-cell constructor was
        // used.
        viewModel as ButtonCellViewModel
        val binding = viewHolder.binding as ConstraintButtonBinding

        binding.button.setText(viewModel.label)
        binding.button.setOnClickListener(ClickHandler(this@AccessOptionDelegate, viewModel, 4))
      }
    }
  }

  override fun createBinding(parent: ViewGroup): ViewBinding {
    when (type) {
      0 -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.add_device_access_option, parent, false)
        val card = view as CardView
        // Id reported when a required child view is missing
        var missingId = R.id.device_image
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.device_image)
        if (image != null) {
          missingId = R.id.device_name
          val name = ViewBindings.findChildViewById<TextView>(view, R.id.device_name)
          if (name != null) {
            return CardPairBinding(card, card, image, name)
          }
        }
        // Reached when either child is missing. For example, if the image is found but the name is
        // not, the message reports device_name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      else -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_button_cell, parent, false)
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button))
        // Unlike the other delegates, this one builds a two-argument binding from the root layout
        // and the button.
        return ConstraintButtonBinding(view as ConstraintLayout, button)
      }
    }
  }
}
