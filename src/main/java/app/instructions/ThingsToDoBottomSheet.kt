/*
 * Shows a bottom sheet that tells the user what to expect during a fulfillment: a header and a
 * horizontally snapping carousel of action cards. The cards depend on the fulfillment type and
 * lock category passed in the arguments. onCreateView inflates the layout and builds the binding,
 * failing at once if a required child view is absent. onViewCreated then picks an
 * InstructionsVariant, sets the header text and fills the carousel through InstructionCellAdapter
 * in mode 0. onActivityCreated opens the sheet fully expanded.
 */
package app.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.alerts.ActionItem
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.Lock.Category.FennoNix
import views.ThingsToDoBinding

class ThingsToDoBottomSheet : BottomSheetDialogFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView; the binding!! uses in onViewCreated rely on
   * onCreateView having succeeded first.
   */
  var binding: ThingsToDoBinding? = null
  val viewCache: MutableMap<Int, View> = LinkedHashMap()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated with no parent, so the container argument is unused and the root's layout
    // attributes get no parent to apply them.
    val view = layoutInflater.inflate(R.layout.fragment_things_to_do, null, false)
    // Look up every required child view and report the first one that is missing
    var missingId = R.id.close
    // missingId moves ahead before each lookup, so when a lookup returns null it still names that
    // view; for example, a missing carousel leaves it at R.id.thingsToDoCarousel.
    val close = ViewFinder.findChildViewById<View>(view, R.id.close) as ImageView?
    if (close != null) {
      missingId = R.id.gotItButton
      val gotItButton = ViewFinder.findChildViewById<View>(view, R.id.gotItButton) as Button?
      if (gotItButton != null) {
        missingId = R.id.thingsToDoCarousel
        val carousel = ViewFinder.findChildViewById<View>(view, R.id.thingsToDoCarousel) as RecyclerView?
        if (carousel != null) {
          missingId = R.id.thingsToDoHeader
          val header = ViewFinder.findChildViewById<View>(view, R.id.thingsToDoHeader) as TextView?
          if (header != null) {
            val root = view as ConstraintLayout
            binding = ThingsToDoBinding(root, close, gotItButton, carousel, header)
            return root
          }
        }
      }
    }
    // This is reached only when a lookup returned null, and the resource name makes the exception
    // point at the missing view.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The binding is dropped after super, so the destroyed view hierarchy is not held past the
    // view's lifetime.
    binding = null
    viewCache.clear()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Skipped when there is no dialog. Otherwise the dialog must be a BottomSheetDialog, whose
    // behaviour is set to expanded so the sheet opens at full height.
    dialog?.also {
      val bottomSheetDialog = it as BottomSheetDialog
      bottomSheetDialog.behavior.state =
          com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The sheet is only set up when both the fulfillment type and the lock category are given
    (arguments?.getParcelable<FulfillmentType>("type"))?.also { type ->
      (arguments?.getParcelable<Lock.Category>("lock"))?.also { category ->

        binding!!.close.setOnClickListener { dismiss() }
        binding!!.gotItButton.setOnClickListener { dismiss() }

        // Delivery with a FennoNix lock; this flag selects FennoNixVariant, not StandardVariant.
        val isStandardDelivery = type is FulfillmentType.Delivery
            && category is FennoNix

        // Delivery, Rx or Unknown with any lock category other than FennoNix; this flag selects
        // StandardVariant.
        val isStandardFennoNix = (type is FulfillmentType.Delivery
            || type is FulfillmentType.Rx || type is FulfillmentType.Unknown)
            && category !is FennoNix

        // Return with a FennoNix lock selects ReturnVariant.
        val isFennoNixReturn =
          type is FulfillmentType.Return && category is FennoNix

        // The three conditions never overlap, so their order does not change the result. Anything
        // else, such as Return with a non-FennoNix lock or Rx with a FennoNix lock, becomes
        // OtherVariant.
        val variant = when {
          isStandardDelivery -> InstructionsVariant.FennoNixVariant
          isFennoNixReturn -> InstructionsVariant.ReturnVariant
          isStandardFennoNix -> InstructionsVariant.StandardVariant
          else -> InstructionsVariant.OtherVariant
        }

        // OtherVariant and ReturnVariant share the return header, and the chain covers all four
        // variants, so the header text is always replaced.
        if (variant == InstructionsVariant.StandardVariant) {
          binding!!.header.text =
              view.resources.getString(R.string.instructions_header_delivery)
        } else if (variant == InstructionsVariant.FennoNixVariant) {
          binding!!.header.text =
              view.resources.getString(R.string.what_to_expect_during_delivery_grocery_box)
        } else if (variant == InstructionsVariant.OtherVariant || variant == InstructionsVariant.ReturnVariant) {
          binding!!.header.text =
              view.resources.getString(R.string.instructions_header_return)
        }

        val carouselLayoutManager =
            LinearLayoutManager(
                view.context,
                LinearLayoutManager.HORIZONTAL,
                false)
        binding!!.carousel.layoutManager = carouselLayoutManager

        // PagerSnapHelper settles each fling on a single card, so the carousel pages one item at a
        // time.
        val snapHelper: SnapHelper =
            PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding!!.carousel)

        // The when is exhaustive over the sealed class, so a new variant fails to compile until it
        // gets an item list. Every list uses mode 0, so its items must be ActionItems.
        val adapter = when (variant) {
          InstructionsVariant.StandardVariant -> {
            InstructionCellAdapter(listOf(
                ActionItem.DisableAlarmSystemItem,
                ActionItem.KeepPathClearItem,
                ActionItem.UnlockNonSmartLocksItem
            ), 0)
          }
          InstructionsVariant.FennoNixVariant -> InstructionCellAdapter(
                listOf(
                    ActionItem.TrackFennoNixOrderItem,
                    ActionItem.GroceryPlaceInsideBoxItem,
                    ActionItem.GroceryDeliveredBoxItem
                ), 0)
          // Shows the same three StandardVariant items after two items of its own.
          InstructionsVariant.OtherVariant -> InstructionCellAdapter(
                listOf(
                    ActionItem.LeaveItemsNearDoorItem,
                    ActionItem.NoShippingBoxesItem,
                    ActionItem.DisableAlarmSystemItem,
                    ActionItem.KeepPathClearItem,
                    ActionItem.UnlockNonSmartLocksItem
                ), 0)
          InstructionsVariant.ReturnVariant -> InstructionCellAdapter(
                listOf(
                    ActionItem.LeaveItemsInsideFennoNixItem,
                    ActionItem.ItemsDoNotFitFennoNixItem
                ), 0)
        }
        binding!!.carousel.adapter = adapter
      }
    }
  }

  override fun getTheme() = R.style.Theme_LivingDesign_BottomSheet
}
