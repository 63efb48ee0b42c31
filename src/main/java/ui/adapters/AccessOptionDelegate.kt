package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import adapter.BindingListItem
import adapter.BindingViewHolder
import app.binding2.ConstraintButtonBinding
import app.cellmodel.ButtonCellViewModel

import com.miroro.inhome.R

import io.reactivex.rxjava3.subjects.Subject
import kotlin.reflect.KClass

/**
 * Each instance serves one row kind fixed by its constructor: type 1 for button cells (the
 * add-device access cards, type 0, wait with the home-access screen). bind and createBinding both
 * branch on type and must agree.
 */
class AccessOptionDelegate : BindingListItem<Any, ViewBinding> {

  private val type: Int
  /**
   * Holds the lambda for type 0 or the subject for type 1.
   */
  private val callback: Any

  constructor(interactedViewModel: Subject<in ButtonCellViewModel>) : super(ButtonCellViewModel::class as KClass<Any>, R.layout.settings_button_cell) {
    type = 1
    callback = interactedViewModel
  }

  override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) {
    when (type) {
      else -> {
        viewModel as ButtonCellViewModel
        val binding = viewHolder.binding as ConstraintButtonBinding

        binding.button.setText(viewModel.label)
        binding.button.setOnClickListener { (callback as Subject<ButtonCellViewModel>).onNext(viewModel) }
      }
    }
  }

  override fun createBinding(parent: ViewGroup): ViewBinding {
    when (type) {
      else -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_button_cell, parent, false)
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
          ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button))
        // The layout's root must be a ConstraintLayout or this cast throws.
        return ConstraintButtonBinding(view as ConstraintLayout, button)
      }
    }
  }
}
