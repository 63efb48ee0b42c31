/*
 * Shows a bottom sheet with a description, a link read from the "url" argument and a copy button
 * that puts the link text on the clipboard. onCreateView builds the
 * FulfillmentsBottomsheetDialogBinding from five required children. onViewCreated then creates the
 * ClipboardCache from the copy button and the copied layout, and picks the description by
 * FulfillmentType. The binding only lives between onCreateView and onDestroyView.
 */
package app.fulfillment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.util.ClipboardCache
import bindings.FulfillmentsBottomsheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import com.miroro.inhome.data.models.FulfillmentType

class FulfillmentsSheet : BottomSheetDialogFragment() {

  @JvmField var binding: FulfillmentsBottomsheetDialogBinding? = null

  @JvmField var clipboardHelper: ClipboardCache? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = layoutInflater.inflate(R.layout.fulfillments_bottomsheet_dialog, null, false)
    // Remembers which required child view is being looked up, for the error message
    var missingId = R.id.copied
    val copied = ViewBindingUtils.findChildViewById<LinearLayoutCompat>(view, R.id.copied)
    if (copied != null) {
      // Same pattern as each step below: missingId is updated before the lookup, so the exception
      // names the first child that is absent.
      missingId = R.id.description
      val description = ViewBindingUtils.findChildViewById<TextView>(view, R.id.description)
      if (description != null) {
        missingId = R.id.fulfillmentsCopy
        val fulfillmentsCopy = ViewBindingUtils.findChildViewById<Button>(view, R.id.fulfillmentsCopy)
        if (fulfillmentsCopy != null) {
          // The icon id comes from the com.appboy R class rather than the app's own. It is tracked
          // like the others so the error message can name it.
          missingId = com.appboy.R.id.icon
          val icon = ViewBindingUtils.findChildViewById<ImageView>(view, com.appboy.R.id.icon)
          if (icon != null) {
            missingId = R.id.targetLink
            val targetLink = ViewBindingUtils.findChildViewById<TextView>(view, R.id.targetLink)
            if (targetLink != null) {
              // The root is cast to ConstraintLayout, so a layout with a different root type
              // throws here.
              binding = FulfillmentsBottomsheetDialogBinding(view as ConstraintLayout, copied, description, fulfillmentsCopy, icon, targetLink)
              return binding!!.root
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the binding; the copy click handler reads binding!! and must not run after this
    // point.
    binding = null
  }

  override fun getTheme(): Int {
    return R.style.Theme_LivingDesign_BottomSheet
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val context = requireContext()
    // A new ClipboardCache is created each time the view is created, from the current binding's
    // copy button and copied layout.
    clipboardHelper = ClipboardCache(context, binding!!.fulfillmentsCopy, binding!!.copied as LinearLayoutCompat)

    binding!!.fulfillmentsCopy.setOnClickListener {
      // Copies whatever the link field shows at tap time, which is the url set below.
      clipboardHelper!!.copyToClipboard(binding!!.targetLink.text.toString())
    }

    val url = arguments?.getString("url")
    val type = arguments?.getParcelable<FulfillmentType>("type")

    // Only Return gets the return-link description. Delivery, Rx, Unknown and a missing type all
    // fall to else. A missing url leaves the link field empty.
    when (type) {
      FulfillmentType.Return -> {
        binding!!.description.text = resources.getString(R.string.fulfillmentDeliveryGlassPlaceReturnLink)
        binding!!.targetLink.text = url ?: ""
      }
      else -> {
        binding!!.description.text = resources.getString(R.string.fulfillmentDeliveryGlassPlaceOrderLink)
        binding!!.targetLink.text = url ?: ""
      }
    }
  }
}
