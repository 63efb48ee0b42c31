/*
 * Adapts one kind of list cell, picked by an integer viewType, to the generic BindingListItem
 * base, which receives a model class and a layout resource chosen from that type. createBinding
 * inflates the matching layout and wraps its child views in a binding object, throwing
 * NullPointerException that names the resource when a required child is absent. bind then casts
 * the model and the holder's binding to the types for the same viewType and copies titles, icons
 * and text into the views. Both methods switch on the one viewType field, so each delegate
 * instance serves a single cell kind.
 */
package app.inhome.cells

import adapter.BindingListItem
import adapter.BindingViewHolder
import app.chat.ui.OptionClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cellmodel.MessageItemCellViewModel
import app.cellmodel.SpacerViewModel
import app.cellmodel.ToDoItemCellViewModel
import com.miroro.inhome.R
import di.providers.ScreenState
import levelbinding.CellLevelInfoItemviewBinding
import levelbinding.CellLevelInfoLinkBinding
import settingsbinding.SettingsMessageItemCellBinding
import settingsbinding.SettingsTodoItemCellBinding
import views.ErrorMessageCell
import views.ViewSwitchHolder
import java.util.Objects
import kotlin.reflect.KClass

// viewType selects which kind of cell this delegate handles; anything unlisted is the divider cell.
class CellDelegate(private val viewType: Int) : BindingListItem<Any, ViewBinding>(
    when (viewType) {
        /**
         * Each type number here lines up with the layout at the same number below and with the
         * branches in createBinding and bind; for example, type 3 pairs LinkViewModel,
         * cell_level_info_link and CellLevelInfoLinkBinding. The unchecked cast to KClass<Any>
         * lets one base class hold any of these model types.
         */
        2 -> ScreenState.InformationViewModel::class
        3 -> ScreenState.LinkViewModel::class
        4 -> SpacerViewModel::class
        5 -> MessageItemCellViewModel::class
        6 -> ToDoItemCellViewModel::class
        else -> CellViewModel.Divider::class
    } as KClass<Any>,
    when (viewType) {
        // The empty delivery cell (type 1) waits with the delivery cells it binds.
        2 -> R.layout.cell_level_info_itemview
        3 -> R.layout.cell_level_info_link
        4 -> R.layout.error_message_cell_layout
        5 -> R.layout.settings_message_item_cell
        6 -> R.layout.settings_todo_item_cell
        else -> R.layout.cell_delivery__divider
    }

) {
    // Each cast assumes viewModel and viewHolder were made for this delegate's viewType; a
    // mismatch throws ClassCastException. Types 0 and 4 bind nothing.
    override fun bind(view: View, viewModel: Any, viewHolder: BindingViewHolder) {
        // Any type not listed here, not only 0 and 4, leaves the views exactly as inflated.
        when (viewType) {
            2 -> {
                val infoViewModel = viewModel as ScreenState.InformationViewModel
                val binding = viewHolder.binding as CellLevelInfoItemviewBinding
                // title is a string resource id; body goes through getText, which keeps any
                // styling in that string resource, unlike getString.
                binding.title.text = view.context.getString(infoViewModel.title)
                binding.icon.setImageResource(infoViewModel.icon)
                binding.body.text = view.context.getText(infoViewModel.body)
            }
            3 -> {
                val link = viewModel as ScreenState.LinkViewModel
                val binding = viewHolder.binding as CellLevelInfoLinkBinding
                binding.link.text = view.context.getString(link.title)
                // setOnClickListener replaces the listener left by an earlier bind, so a recycled
                // row reacts only to its current link.
                binding.link.setOnClickListener(OptionClickListener(link, 6))
            }
            6 -> {
                val todoViewModel = viewModel as ToDoItemCellViewModel
                val binding = viewHolder.binding as SettingsTodoItemCellBinding
                binding.title.text = todoViewModel.label
                binding.icon.setImageResource(todoViewModel.icon)
                binding.caret.setImageResource(todoViewModel.endIcon)
            }
            5 -> {
                val messageViewModel = viewModel as MessageItemCellViewModel
                val binding = viewHolder.binding as SettingsMessageItemCellBinding
                // These fields are cleared rather than filled from the model; resource id 0 leaves
                // the icon empty, so a recycled row shows no stale content.
                binding.title.text = null
                binding.messageBody.text = null
                binding.icon.setImageResource(0)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return when (viewType) {
            // Type 0 wraps the divider root directly; requireNonNull throws NullPointerException
            // with the message "rootView" if inflation gave null.
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_delivery__divider, parent, false)
                Objects.requireNonNull(view, "rootView")
                ViewSwitchHolder(view, 0)
            }
            2 -> {
                // attachToRoot is false: parent only supplies layout parameters, and the view
                // comes back unattached.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_level_info_itemview, parent, false)
                // Tracks the id of the child being looked up, for the error message if it is missing.
                var missingId = R.id.body_level
                val body = ViewBindings.findChildViewById<TextView>(view, R.id.body_level)
                // Lookups run in the order body, icon, title and stop at the first null; missingId
                // is advanced before each one, so it always names the lookup that failed.
                if (body != null) {
                    missingId = R.id.image_cell_level
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.image_cell_level)
                    if (icon != null) {
                        missingId = R.id.title_level
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title_level)
                        if (title != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException; the return leaves createBinding directly from
                            // inside the when.
                            return CellLevelInfoItemviewBinding(view as ConstraintLayout, body, icon, title)
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if body is found but icon
                // is missing, missingId is R.id.image_cell_level and the message ends with its
                // full name in package:type/entry form.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_level_info_link, parent, false)
                // Only one child is required here, so no missingId tracking is needed.
                val link = ViewBindings.findChildViewById<TextView>(view, R.id.link)
                if (link == null) {
                    val resourceName = view.resources.getResourceName(R.id.link)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                CellLevelInfoLinkBinding(view as ConstraintLayout, link)
            }
            4 -> ErrorMessageCell.inflate(LayoutInflater.from(parent.context), parent, false)
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_message_item_cell, parent, false)
                // Tracks the id of the child being looked up, for the error message if it is missing.
                var missingId = R.id.message_body
                val messageBody = ViewBindings.findChildViewById<TextView>(view, R.id.message_body)
                // This uses the same first-null chain as type 2, over four children: body, icon,
                // image, title, which are passed to the binding in that order.
                if (messageBody != null) {
                    missingId = R.id.message_icon
                    val messageIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.message_icon)
                    if (messageIcon != null) {
                        missingId = R.id.message_image
                        val messageImage = ViewBindings.findChildViewById<ImageView>(view, R.id.message_image)
                        if (messageImage != null) {
                            missingId = R.id.message_title
                            val messageTitle = ViewBindings.findChildViewById<TextView>(view, R.id.message_title)
                            if (messageTitle != null) {
                                return SettingsMessageItemCellBinding(view as ConstraintLayout, messageBody, messageIcon, messageImage, messageTitle)
                            }
                        }
                    }
                }
                // missingId names the first absent child; if all four were found, the return above
                // has already left the method.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Type 6 and every type not matched above, including 1, inflate the to-do layout
                // here.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_todo_item_cell, parent, false)
                // Tracks the id of the child being looked up, for the error message if it is missing.
                var missingId = R.id.cellTitle
                val cellTitle = ViewBindings.findChildViewById<TextView>(view, R.id.cellTitle)
                if (cellTitle != null) {
                    missingId = R.id.todo_caret
                    val todoCaret = ViewBindings.findChildViewById<ImageView>(view, R.id.todo_caret)
                    if (todoCaret != null) {
                        missingId = R.id.todoIcon
                        val todoIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.todoIcon)
                        if (todoIcon != null) {
                            missingId = R.id.todoView
                            val todoView = ViewBindings.findChildViewById<TextView>(view, R.id.todoView)
                            if (todoView != null) {
                                return SettingsTodoItemCellBinding(view as ConstraintLayout, cellTitle, todoCaret, todoIcon, todoView)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
