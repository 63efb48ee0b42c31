/*
 * Defines the cell models a delivery list is built from, one sealed subclass per kind of cell.
 * Most are data classes, so equality follows their constructor fields.
 * UpComingDeliveryCellViewModel publishes its delivery through a subject seeded with the
 * constructor value. UpdatePaymentViewModel derives payment carousel cells from the profile's
 * reinstate method and the fulfillment types of its services.
 */
package app.alerts

import android.net.Uri
import analytics.AnalyticsTracker
import androidx.annotation.DrawableRes
import app.delivery.cards.TodoCardModel
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.FulfillmentService
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import data.state.Resource
import inhome.payment.PaymentCarouselCells
import inhome.payment.UpdatePaymentCarouselCellViewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

sealed class DeliveryCellViewModel {
  data class FulfillmentServiceCellViewModel(
    val service: FulfillmentService,
    val analyticsTracker: AnalyticsTracker
  ) : DeliveryCellViewModel()

  data class UpComingDeliveryCellViewModel(
    private val _delivery: Delivery,
    val profile: UserProfile,
    val lockCategory: Lock.Category,
    val analyticsTracker: AnalyticsTracker
  ) : DeliveryCellViewModel() {
    /**
     * A BehaviorSubject replays the latest delivery to each new subscriber, starting with
     * _delivery. The subject is not a constructor property, so it takes no part in equals or
     * hashCode.
     */
    val subject: Subject<Delivery> = BehaviorSubject.createDefault(_delivery)
  }

  data class BenefitsCellViewModel(
    val text: String,
    @DrawableRes val benefitsIcon: Int,
    val benefitsUrl: Uri
  ) : DeliveryCellViewModel()

  data class HeaderCellViewModel(
    val ordersPresent: Boolean,
    val profile: UserProfile,
    val lock: Resource<Lock>,
  ) : DeliveryCellViewModel()

  data class AvailableServicesCellViewModel(
    val services: List<FulfillmentService>,
    val isFirst: Boolean,
    val profile: UserProfile,
    val lockCategory: Lock.Category
  ) : DeliveryCellViewModel()

  data class AlertCardViewModel(
    val profile: UserProfile,
    val context: AlertMessage,
    val analyticsTracker: AnalyticsTracker
  ) : DeliveryCellViewModel()

  data class HomeBaseViewModel(
    val lock: Lock
  ) : DeliveryCellViewModel()

  class PairLevelAccountViewModel protected constructor() : DeliveryCellViewModel() {
    /** The pairing link the cell's button opens (the cell read it as its title). */
    val toUrl: String? get() = null

    // Both lock and toUrl are always null, so any two instances are equal
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is PairLevelAccountViewModel
    }

    override fun hashCode(): Int {
      // The hash depends only on the class, which matches equals treating all instances as equal.
      return PairLevelAccountViewModel::class.java.hashCode()
    }

    override fun toString(): String {
      return "PairLevelAccountViewModel(lock=null, toUrl=null)"
    }
  }

  data class TodoCardsPagerViewModel constructor(
    val ordersPresent: Boolean,
    val todoCards: List<TodoCardModel>
  ) : DeliveryCellViewModel()

  data class UpdatePaymentViewModel(
    val profile: UserProfile,
    val services: List<FulfillmentService>
  ) : DeliveryCellViewModel() {

    /**
     * ReactivateMembership gives one cell per service type, falling back to the Delivery cell when
     * no service maps to a cell. UpdatePayment gives every carousel cell, and any other method
     * gives null.
     */
    fun getPaymentOptions(): List<UpdatePaymentCarouselCellViewModel>? {
      return when (profile.getDeliveryViewMembershipReinstateMethod()) {
        MembershipReinstateMethod.ReactivateMembership -> {
          if (getServiceTypes().isEmpty()) {
            val deliveryPaymentOption =
              PaymentCarouselCells.cellForType(FulfillmentType.Delivery.type)
            // This can be null when the Delivery type has no cell, so ReactivateMembership may
            // still return null.
            return deliveryPaymentOption?.let { listOf(it) }
          }
          getServiceTypes()
        }
        MembershipReinstateMethod.UpdatePayment -> PaymentCarouselCells.cells
        else -> null
      }
    }

    fun getServiceTypes(): List<UpdatePaymentCarouselCellViewModel> {
      // Duplicate types are kept, so two services of the same type give two identical cells.
      val fulfillmentTypes = services.map { it.fulfillmentType }
      return fulfillmentTypes.mapNotNull { PaymentCarouselCells.cellForType(it.type) }
    }

    fun hasMultipleOptions(): Boolean {
      // A null result counts as zero. For example, null or one option gives false, and two options
      // give true.
      return 1 < (getPaymentOptions()?.count() ?: 0)
    }
  }

  data class InstallationRequestCardViewModel(val ordersPresent: Boolean) : DeliveryCellViewModel()

  object EmptyCellViewModel : DeliveryCellViewModel()
}
