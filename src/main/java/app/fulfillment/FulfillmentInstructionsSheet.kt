/*
 * Shows a fully expanded bottom sheet with a horizontally scrolling carousel of fulfillment
 * instructions and a start button, chosen by the FulfillmentType passed under the "type" argument.
 * onCreateView inflates the layout and builds the ConstraintRecyclerHolder. onViewCreated then
 * reads that holder with !!, so the view must exist before it is configured, and onDestroyView
 * clears it again. onViewCreated wires the close click, labels the button with the lowercased type
 * name and fills the carousel with an intro item plus four steps per type. Without a type argument
 * the sheet keeps the layout's defaults.
 */
package app.fulfillment

import analytics.AnalyticsTracker2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.core.MiscUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.instructions.InstructionCellAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import com.miroro.inhome.data.models.FulfillmentType
import dagger.android.support.AndroidSupportInjection as Injector
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import views.ConstraintRecyclerHolder

class FulfillmentInstructionsSheet : BottomSheetDialogFragment() {
  @Inject lateinit var analyticsTracker: AnalyticsTracker2

  private var binding: ConstraintRecyclerHolder? = null

  /**
   * Opens the sheet at its full height as soon as the dialog exists, instead of leaving it in the
   * collapsed state the bottom sheet behavior starts in.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (dialog as BottomSheetDialog?)?.apply {
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injects analyticsTracker before the superclass creation logic runs.
    Injector.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The layout is inflated without a parent, so the root's layout params are not resolved
    // against the container.
    val view = layoutInflater.inflate(R.layout.fragment_fulfillment_instructions, null, false)
    // Remembers which required child view is being looked up, for the error message
    var missingId = R.id.close
    val close = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.close)
    // Each required child is checked in turn, and missingId is moved on before each lookup so a
    // failure names the first absent view. For example, if close is found but startFulfillment is
    // missing, the message reports startFulfillment.
    if (close != null) {
      missingId = R.id.startFulfillment
      val startFulfillment = ViewBindingUtils.findChildViewById<Button>(view, R.id.startFulfillment)
      if (startFulfillment != null) {
        missingId = R.id.thingsToDoCarousel
        val carousel = ViewBindingUtils.findChildViewById<RecyclerView>(view, R.id.thingsToDoCarousel)
        if (carousel != null) {
          // The root is cast to ConstraintLayout, so a layout with a different root type throws
          // ClassCastException here.
          binding = ConstraintRecyclerHolder(view as ConstraintLayout, close, startFulfillment, carousel)
          return binding?.container
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the tracked id into its full
    // resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the holder so the fragment does not keep the destroyed view hierarchy alive. Any
    // binding!! access before onCreateView runs again throws.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val context = view.context
    // Uses a horizontal layout that is not reversed, so the instructions scroll sideways from the
    // first item.
    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    (binding!!.recycler as RecyclerView).layoutManager = layoutManager

    // Snaps the carousel items into place while scrolling
    PagerSnapHelper().attachToRecyclerView(binding!!.recycler as RecyclerView)

    // Tapping the holder's imageView closes the whole dialog.
    binding!!.imageView.setOnClickListener {
      dialog!!.dismiss()
    }

    // A missing type argument stops here, leaving the button text and the carousel adapter unset.
    val type = arguments?.getParcelable<FulfillmentType>("type")
    if (type == null) return

    var instructionType: String
    // This when has no else, so it covers every FulfillmentType value; that is what lets the
    // compiler accept instructionType as always assigned below. Unknown shares Delivery's label
    // and click handling.
    when (type) {
      FulfillmentType.Delivery, FulfillmentType.Unknown -> {
        instructionType = view.resources.getString(R.string.fulfillmentTypeDelivery)
        instructionType = instructionType.lowercase(Locale.getDefault())

        binding!!.button.setOnClickListener {
          toastOnDebug("Implement Delivery Fulfillment instructions click")
        }
      }
      FulfillmentType.Return -> {
        instructionType = view.resources.getString(R.string.fulfillmentTypeReturns)
        instructionType = instructionType.lowercase(Locale.getDefault())

        binding!!.button.setOnClickListener {
          toastOnDebug("Implement Return Fulfillment instructions click")
        }
      }
      FulfillmentType.Rx -> {
        instructionType = view.resources.getString(R.string.fulfillmentTypeDelivery)
        instructionType = instructionType.lowercase(Locale.getDefault())

        binding!!.button.setOnClickListener {
          toastOnDebug("Implement Rx Fulfillment instructions click")
        }
      }
    }

    (binding!!.button as Button).text = view.resources.getString(R.string.startFulfillment, instructionType)

    val listOfInstructions: List<Instruction>
    // Only Delivery, Return and Rx get instructions. Unknown falls to else and gets an empty list.
    // Each list starts with an intro entry flagged isIcon, followed by four numbered steps.
    when (type) {
      FulfillmentType.Delivery -> {
        listOfInstructions = MiscUtils.listOfElements(
          Instruction(R.drawable.ic_coldfood, R.string.fulfillmentDeliveryInstructionsIntro, true),
          Instruction(2131231059, R.string.fulfillmentDeliveryInstructions1),
          Instruction(2131231060, R.string.fulfillmentDeliveryInstructions2),
          Instruction(2131231061, R.string.fulfillmentDeliveryInstructions3),
          Instruction(2131231062, R.string.fulfillmentDeliveryInstructions4)
        )
      }
      FulfillmentType.Return -> {
        listOfInstructions = MiscUtils.listOfElements(
          Instruction(R.drawable.living_design_ic_package_return, R.string.fulfillmentReturnInstructionsIntro, true),
          Instruction(2131231573, R.string.fulfillmentReturnInstructions1),
          Instruction(2131231574, R.string.fulfillmentReturnInstructions2),
          Instruction(2131231575, R.string.fulfillmentReturnInstructions3),
          Instruction(2131231576, R.string.fulfillmentReturnInstructions4)
        )
      }
      FulfillmentType.Rx -> {
        listOfInstructions = MiscUtils.listOfElements(
          Instruction(R.drawable.ic_pharmacy, R.string.fulfillmentRxInstructionsIntro, true),
          Instruction(2131231655, R.string.fulfillmentRxInstructions1),
          Instruction(2131231653, R.string.fulfillmentRxInstructions2),
          Instruction(2131231651, R.string.fulfillmentRxInstructions3),
          Instruction(2131231654, R.string.fulfillmentRxInstructions4)
        )
      }
      else -> listOfInstructions = Collections.emptyList()
    }
    // Binds the chosen list; with the empty list for Unknown the carousel shows no items.
    val carouselAdapter = InstructionCellAdapter(listOfInstructions, 1)
    (binding!!.recycler as RecyclerView).adapter = carouselAdapter
  }

  /**
   * Supplies the bottom sheet theme that the dialog this fragment creates is built with.
   */
  override fun getTheme(): Int {
    return R.style.Theme_LivingDesign_BottomSheet
  }
}
