// The branches of adapter/HomeListItemDelegate.kt (src/main/java) whose types are not in the build
// yet, as they stand in the first commit; each goes back into its when in src/main/java when its
// types come in: the order status (deliveries: DeliveryDetailsCellViewModel, the status meter's
// DeferredAction).
import app.camera3.DeferredAction
import app.delivery.details.DeliveryDetailsCellViewModel
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.ReturnStatus
import com.miroro.inhome.delivery.databinding.CellDeliveryOrderStatusBinding
        HOMEACCESS_ORDER_STATUS_TEMPLATE -> DeliveryDetailsCellViewModel.OrderStatusViewModel::class
        HOMEACCESS_ORDER_STATUS_TEMPLATE -> R.layout.cell_delivery__order_status
        HOMEACCESS_ORDER_STATUS_TEMPLATE -> {
            CellDeliveryOrderStatusBinding.inflate(LayoutInflater.from(group.context), group, false)
        }
            HOMEACCESS_ORDER_STATUS_TEMPLATE -> {
                val orderStatus = viewModel as DeliveryDetailsCellViewModel.OrderStatusViewModel
                val statusMeter = (viewHolder.binding as CellDeliveryOrderStatusBinding).statusMeter
                val status = orderStatus.status
                val returnStatus = orderStatus.returnStatus
                // A Complete delivery reads as picked up while its return is still Processing.
                // Every other label follows the delivery status alone.
                statusMeter.binding.statusText.text = statusMeter.resources.getString(
                        when (status) {
                            is DeliveryStatus.Placed -> R.string.delivery_placed
                            is DeliveryStatus.Scheduled -> R.string.delivery_scheduled
                            is DeliveryStatus.OnTheWay -> R.string.delivery_on_the_way
                            is DeliveryStatus.InProgress -> R.string.delivery_happening_now
                            is DeliveryStatus.Complete ->
                                if (returnStatus is ReturnStatus.Processing) R.string.pickedUp else R.string.completed
                            is DeliveryStatus.Canceled -> R.string.delivery_cancelled
                            is DeliveryStatus.Failed -> R.string.delivery_failed
                            is DeliveryStatus.ConvertedToPickup -> R.string.converted_to_pickup
                        }
                )
                // failed, canceled and converted deliveries keep the meter's current state
                when (status) {
                    is DeliveryStatus.Placed -> statusMeter.transitionToState(R.id.placed)
                    is DeliveryStatus.Scheduled -> statusMeter.transitionToState(R.id.scheduled)
                    is DeliveryStatus.OnTheWay -> statusMeter.transitionToState(R.id.onTheWay)
                    is DeliveryStatus.InProgress -> statusMeter.transitionToState(R.id.inProgress)
                    is DeliveryStatus.Complete -> statusMeter.transitionToState(R.id.complete)
                    else -> Unit
                }
                // This is posted on the status text's queue to run 350 ms later, after the meter
                // transition above has been started.
                statusMeter.binding.statusText.postDelayed(DeferredAction(statusMeter, status, 12), 350L)
            }
