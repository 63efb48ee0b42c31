/*
 * Turns an order id and the signed-in user's profile into a delivery, then into an ordered list of
 * detail rows for one screen. setOrderID pushes the id into orderIdSubject, and init pairs it with
 * the profile from userStore, fetches the delivery through deliveryService and publishes it on
 * deliverySubject. Each delivery starts a coroutine that calls buildViewModels, which emits the
 * finished rows on viewModelsSubject, while viewStateSubject moves from WaitingForData to Loaded
 * or Error. Taps on rows emit ViewAction values on actionSubject for the screen to act on. refresh
 * fetches again by the current delivery's order number, and delivery pushes are forwarded on
 * deliveryPushSubject.
 */
package com.miroro.inhome.delivery.details

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.core.models.extensions.bindTo
import com.miroro.inhome.data.models.AssociateInfo
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.ReturnStatus
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.VideoInfo
import com.miroro.inhome.data.models.VideoStatus
import com.miroro.inhome.data.models.allowsDeliveryMethodUpdate
import com.miroro.inhome.data.models.extensions.DateTimeHelper
import com.miroro.inhome.data.models.mightHaveVideo
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.delivery_service.api.AssociateStore
import com.miroro.inhome.lock_service.store.LockStore
import inhome.delivery.DeliveryRepository
import inhome.delivery.DeliveryDataSource as DeliveryService
import app.inhome.cells.CellViewModel as DetailItem
import app.inhome.cells.LinkType
import app.inhome.cells.Theme as ActionIcon
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger
import push.notifications.PushMessageSource as InAppMessageHandler
import app.prefs.Result2 as ApiResult
import onboarding.PayWallRepository as OnboardingService
import app.inhome.ui.BaseViewModel
import formatting.returnSummary
import viewstate.ViewState
import views.UiEvent

/**
 * All subscriptions are made in init, so they exist before setOrderID is called; the
 * BehaviorSubjects keep the latest id and profile, and the order in which the two arrive does not
 * matter.
 */
class DeliveryDetailsViewModel(
    internal val deliveryService: DeliveryService,
    private val onboardingService: OnboardingService,
    val userStore: UserStore,
    private val resources: Resources,
    private val inAppMessageHandler: InAppMessageHandler,
    internal val deliveryRepository: DeliveryRepository,
    val associateStore: AssociateStore,
    lockStore: LockStore,
    val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {

  /**
   * Holds the latest id for combineLatest; no fetch starts until setOrderID emits here.
   */
  val orderIdSubject: Subject<String> = BehaviorSubject.create()
  /**
   * Reading this before setOrderID throws UninitializedPropertyAccessException, because it is
   * lateinit.
   */
  lateinit var orderId: String
  /**
   * Starts at WaitingForData, so loading emits true until the first delivery or error arrives.
   */
  val viewStateSubject: Subject<ViewState> = BehaviorSubject.createDefault(ViewState.WaitingForData)

  /**
   * Filled only by the profile observer in init, and only with non-null profile values.
   */
  val profileSubject: Subject<UserProfile> = BehaviorSubject.create()

  /**
   * A PublishSubject, so an action emitted while nothing is subscribed is lost and is not replayed
   * later.
   */
  val actionSubject: Subject<ViewAction> = PublishSubject.create()

  val deliveryPushSubject: Subject<DeliveryPush> = PublishSubject.create()

  /** One-off events, such as a failed refresh. */
  val eventSubject: Subject<UiEvent> = PublishSubject.create()

  /**
   * A BehaviorSubject, so a view that subscribes again gets the last built row list at once.
   */
  val viewModelsSubject: Subject<List<DetailItem>> = BehaviorSubject.create()
  /**
   * Fed both by the order-id fetch in init and by refresh; it replays the latest delivery to new
   * subscribers.
   */
  val deliverySubject: Subject<Delivery> = BehaviorSubject.create()
  /**
   * Read by buildViewModels to choose the title of the associate row.
   */
  var selectedDelivery: Delivery? = null
  /**
   * Holds the row build still pending, so that a newer delivery can cancel it before it emits.
   */
  private var buildJob: Job? = null

  init {

    // A profile emission without a value is turned into an Error state carrying
    // UserMissingException, and in that case profileSubject gets nothing.
    userStore.observeProfile(false)
        .applyIoMainObservable()
        .subscribeBy(onError = { viewStateSubject.onNext(ViewState.Error(it)) }, onNext = {
          it.value?.let { profile -> profileSubject.onNext(profile) }
              ?: viewStateSubject.onNext(ViewState.Error(UserMissingException()))
        })
        .addToBag(disposeBag)

    // Re-fetches whenever either the order id or the profile emits. switchMap drops an earlier
    // request still running, so only the latest response reaches deliverySubject.
    val deliveryStream = Observables.combineLatest(orderIdSubject, profileSubject)
        .switchMap { (deliveryId, profile) ->
          deliveryService.observeDeliveryByOrder(
              profile.id, deliveryId
          )
        }

    // Under RxJava rules, an error ends this chain: it sets the Error state, and later ids or
    // profiles start no further fetch on this subscription.
    deliveryStream.subscribeBy(onError = { viewStateSubject.onNext(ViewState.Error(it)) }, onNext = { p ->
      deliverySubject.onNext(p)
    }).addToBag(disposeBag)

    deliverySubject.subscribeBy(onError = {
      viewStateSubject.onNext(ViewState.Error(it))
    }, onNext = {
      buildJob?.cancel()
      buildJob = viewModelScope.launch(Dispatchers.Main) {
        // Runs on the main thread with a freshly read profile rather than the one paired with this
        // delivery. Loaded is emitted below without waiting for the list. A newer delivery cancels
        // a build still pending, so viewModelsSubject emits on the main thread, newest last.
        val profile = userStore.observeProfile()
        // Throws CancellationException if a newer delivery cancelled this job while the profile
        // was being read, so a superseded delivery never reaches buildViewModels.
        ensureActive()
        buildViewModels(it, profile)
      }
      viewStateSubject.onNext(ViewState.Loaded)
    }).addToBag(disposeBag)

    // Only DeliveryPush messages pass the filter, so the cast that follows cannot fail.
    inAppMessageHandler.observe()
        .filter { it is DeliveryPush }
        .map { it as DeliveryPush }
        .bindTo(deliveryPushSubject)
        .addToBag(disposeBag)
  }

  /**
   * Builds the rows in a fixed order: status, the outcome or video rows, the return status, when,
   * who, where, the order summary, the actions, and help last. Dividers separate the groups. The
   * whole list is emitted in one onNext, so subscribers replace the list rather than merge into
   * it.
   */
  fun buildViewModels(delivery: Delivery, profile: UserProfile) {
    val items = mutableListOf<DetailItem>()
    val status = delivery.status
    val fulfillmentType = delivery.fulfillment_type
    val returnStatus = delivery.returnStatus

    // A null status, or a Canceled, Failed or ConvertedToPickup status, gets no progress row; the
    // three terminal states get a text row in the when below instead.
    if (status != null && status != DeliveryStatus.Canceled && status != DeliveryStatus.Failed
        && status != DeliveryStatus.ConvertedToPickup
    ) {
      items.add(DetailItem.OrderStatusViewModel(status, fulfillmentType, returnStatus))
    }
    when {
      status == DeliveryStatus.Canceled -> {
        // For example, a canceled Return with a last event date gets pickupCanceled with the short
        // date filled in, and a canceled order with no date gets the plain canceled text.
        var copy = delivery.lastDeliveryEventDate?.let { DateTimeHelper.getShortDayMonthDate(it) }
        copy = when {
          copy != null -> if (delivery.fulfillment_type is FulfillmentType.Return) {
            resources.getString(R.string.pickupCanceled, copy)
          } else {
            resources.getString(R.string.canceledOn, copy)
          }
          else -> resources.getString(R.string.canceled)
        }
        items.add(DetailItem.InformationViewModel(
            title = R.string.status,
            body = copy,
        ))
      }
      status == DeliveryStatus.ConvertedToPickup -> {
        var copy: String? = null
        if (delivery.lastDeliveryEventDate != null) {
          copy = resources.getString(
              R.string.convertedOrder, DateTimeHelper.getShortDayMonthDate(
              delivery.lastDeliveryEventDate
          )
          )
        } else {
          copy = resources.getString(R.string.convertedOrderNoDate)
        }
        items.add(DetailItem.InformationViewModel(
            title = R.string.status,
            body = copy,
        ))
      }
      status == DeliveryStatus.Failed -> {
        // The when covers all four fulfillment types, so the word put into failedVisitCopy is
        // "pick up" for returns and "delivery" for the other three.
        val fulfillment = when (fulfillmentType) {
          FulfillmentType.Return -> resources.getString(R.string.pickUp)
          FulfillmentType.Rx, FulfillmentType.Delivery, FulfillmentType.Unknown -> resources.getString(R.string.delivery)
        }

        items.add(DetailItem.InformationViewModel(
            title = R.string.status,
            body = resources.getString(R.string.failedVisitCopy, fulfillment)
        ))
      }
    }
    // A Complete delivery adds a video row only when mightHaveVideo is true and buildVideoStatus
    // returns a row; in every other case the chain ends in null and nothing is added.
    if (status is DeliveryStatus.Complete) {
      // Only deliveries that may have been recorded get a video row
      if (delivery.mightHaveVideo()) {
        delivery.video_info.let {
          buildVideoStatus(it, delivery)
        }
      } else {
        null
      }?.let { items.add(it) }
    }

    // Adds the divider only after a status row, so a delivery with a null status and no outcome
    // row does not start with a divider.
    if (items.isNotEmpty()) {
      items.add(DetailItem.Divider)
    }

    // Only returns that are Complete or Failed get the return-status block.
    if (delivery.fulfillment_type is FulfillmentType.Return && (status is DeliveryStatus.Complete
        || status is DeliveryStatus.Failed)
    ) {
      // Each branch gives a row or null, and the let below adds the row and its divider only when
      // the result is non-null.
      when (returnStatus) {
        is ReturnStatus.Invoiced -> {
          // The body is the refundIssued text, then on a new line the full date of the last
          // delivery event.
          DetailItem
              .InformationViewModel(
                  title = R.string.returnStatus,
                  body = "${resources.getString(R.string.refundIssued)}\n${DateTimeHelper.getFullDate(
                      delivery.lastDeliveryEventDate
                  )}"
              )
        }
        is ReturnStatus.Processing -> {
          DetailItem
              .InformationViewModel(
                  title = R.string.returnStatus, body = resources.getString(R.string.processing)
          )
        }
        is ReturnStatus.Failed -> {
          DetailItem
              .InformationViewModel(
                  title = R.string.returnStatus,
                  body = resources.getString(R.string.failedRefund),
                  callback = { actionSubject.onNext(ViewAction.ContactUs) },
                  linkInBody = true,
                  linkText = resources.getString(R.string.contact_us).lowercase(Locale.getDefault())
          )
        }
        else -> {
          // A return status not matched above shows the failed-refund row only when the visit
          // itself Failed; a Complete return with such a status gets no row.
          if (delivery.status == DeliveryStatus.Failed) {
            DetailItem
                .InformationViewModel(
                    title = R.string.returnStatus,
                    body = resources.getString(R.string.failedRefund),
                    callback = { actionSubject.onNext(ViewAction.ContactUs) },
                    linkInBody = true,
                    linkText = resources.getString(R.string.contact_us).lowercase(Locale.getDefault())
            )
          } else {
            null
          }
        }
      }?.let {
        items.add(it)
        items.add(DetailItem.Divider)
      }
    }

    // The body text depends on the status. InProgress gives the estimated date plus "around" and a
    // time, or "" when there is no estimate. Complete gives the completion date and time:
    // visitCompletedDate for returns and lastDeliveryEventDate otherwise. Terminal states give the
    // estimated date alone, and the rest add the delivery window on its own line.
    val copy = when {
      status is DeliveryStatus.InProgress -> {
        delivery.estimatedArrivalDate.let { date ->
          date?.let {
            DateTimeHelper.getFullDate(it) + "\naround ${
            DateTimeHelper.getTime(it)
            }"
          } ?: ""
        }
      }
      status is DeliveryStatus.Complete -> {
        if (delivery.fulfillment_type is FulfillmentType.Return) {
          DateTimeHelper.getFullDate(delivery.visitCompletedDate) + "\nat ${
          DateTimeHelper.getTime(
              delivery.visitCompletedDate
          )
          }"
        } else {
          DateTimeHelper.getFullDate(delivery.lastDeliveryEventDate) + "\nat ${
          DateTimeHelper.getTime(
              delivery.lastDeliveryEventDate
          )
          }"
        }
      }

      status is DeliveryStatus.Canceled || status is DeliveryStatus.Failed -> {
        DateTimeHelper.getFullDate(delivery.estimatedArrivalDate)
      }
      status is DeliveryStatus.ConvertedToPickup -> {
        DateTimeHelper.getFullDate(delivery.estimatedArrivalDate)
      }
      else -> {
        // If deliveryWindowString is "9-11", the body is the date followed by "\n9-11"; when it is
        // null, orEmpty adds nothing and the body is the date alone.
        DateTimeHelper.getFullDate(delivery.estimatedArrivalDate) + delivery.customerDeliveryInfo?.deliveryWindowString?.let { "\n$it" }.orEmpty()
      }
    }
    // Returns are checked first, so a completed return reads pickupOn rather than delivered_on,
    // and only Failed or Canceled returns read pickupFor.
    val whenTitle = when {
      fulfillmentType == FulfillmentType.Return -> {
        when (status) {
          DeliveryStatus.Failed, DeliveryStatus.Canceled -> R.string.pickupFor
          else -> R.string.pickupOn
        }
      }
      status == DeliveryStatus.Complete -> R.string.delivered_on
      status == DeliveryStatus.Failed || status == DeliveryStatus.Canceled
          || status == DeliveryStatus.ConvertedToPickup -> R.string.deliveryFor
      else -> R.string.deliveryOn
    }
    items.add(
        DetailItem.InformationViewModel(
            title = whenTitle,
            body = copy
        )
    )
    items.add(DetailItem.Divider)
    // The who row is skipped when there is no associate or when the delivery is Canceled.
    delivery.associateInfo?.let { associate ->
      if (status != DeliveryStatus.Canceled) {
        val title = when {
          // The title is chosen from selectedDelivery, not from the delivery argument: assignedTo
          // for a return whose refund failed, pickupBy for other returns, deliveredBy for
          // Complete, and delivery_by otherwise.
          selectedDelivery?.fulfillment_type == FulfillmentType.Return -> {
            if (selectedDelivery?.returnStatus is ReturnStatus.Failed) R.string.assignedTo else R.string.pickupBy
          }
          selectedDelivery?.status is DeliveryStatus.Complete -> R.string.deliveredBy
          else -> R.string.delivery_by
        }

        // A tap sends the associate with the delivery id and order number, so the screen can open
        // that associate's profile.
        DetailItem
            .InformationViewModel(
                title = title,
                body = associate.display_name,
                link = resources.getString(R.string.seeProfile),
                imageUrl = associate.images?.thumb?.url,
                callback = {
                  actionSubject.onNext(
                      ViewAction.ViewAssociate(
                          associate,
                          delivery.id, delivery.order.number
                      )
                  )
                }
        )
            .also {
              items.add(it)
              items.add(DetailItem.Divider)
            }
      }
    }

    // The title is pickupAt for any return, delivered_to for a Complete delivery, and deliveryTo
    // otherwise.
    DetailItem
        .InformationViewModel(
            title = when {
              delivery.fulfillment_type is FulfillmentType.Return -> R.string.pickupAt
              delivery.status is DeliveryStatus.Complete -> R.string.delivered_to
              else -> R.string.deliveryTo
            },
            body = delivery.home.address.run {
              "$street_1 ${street_2.orEmpty()}\n$city, $state $postal_code"
            }.orEmpty()
        )
        .let { items.add(it) }
    items.add(DetailItem.Divider)

    // first is the label put before the order number; second is the summary line.
    val fulfillment = when (delivery.fulfillment_type) {
      is FulfillmentType.Return -> {
        Pair(
            first = resources.getString(R.string.fulfillmentTypeReturn),
            second = delivery.returnSummary
        )
      }
      else -> {
        // For orders, the summary is the order total's string, and " (summary)" is appended only
        // when item_count is non-null; a null item_count leaves the total alone.
        Pair(
            first = resources.getString(R.string.fulfillmentTypeOrder),
            second = (delivery.order.total.toString() + (delivery.item_count?.let {
              " (${delivery.returnSummary})"
            } ?: ""))
        )
      }
    }
    val orderSummary = StringBuilder(
        resources.getString(R.string.placedOn, DateTimeHelper.getFullDate(delivery.order.orderDate))
    )
    // Blank parts are skipped: the summary line needs non-blank text, and the number line needs a
    // non-blank order number.
    if (fulfillment.second.trim().isNotEmpty()) {
      orderSummary.append("\n${fulfillment.second}")
    }
    if (delivery.order.number.trim().isNotEmpty()) {
      orderSummary.append("\n${fulfillment.first} ")
      orderSummary.append(delivery.order.number)
    }
    DetailItem
        .InformationViewModel(
            title = R.string.orderSummary,
            body = orderSummary.toString()
        )
        .let { items.add(it) }
    items.add(DetailItem.Divider)

    // Both the label and the tap action switch on fulfillment type; Delivery and Unknown both send
    // ManageDelivery with this delivery.
    DetailItem
        .ActionViewModel(
            title = when (delivery.fulfillment_type) {
              FulfillmentType.Return -> R.string.pickupActionLabel
              else -> R.string.manage_order
            },
            callback = {
              when (delivery.fulfillment_type) {
                FulfillmentType.Return -> actionSubject.onNext(ViewAction.ManageReturn)
                FulfillmentType.Rx -> actionSubject.onNext(ViewAction.ManageRx)
                is FulfillmentType.Delivery, is FulfillmentType.Unknown -> {
                  ViewAction.ManageDelivery(delivery).let { actionSubject.onNext(it) }
                }
              }
            },
            theme = ActionIcon.Primary
        )
        .let { items.add(it) }
    items.add(DetailItem.Divider)

    // Adds extra actions: a return that is still Placed can be cancelled, and a Delivery may offer
    // a switch of delivery option. Rx and Unknown add nothing here.
    when (delivery.fulfillment_type) {
      FulfillmentType.Return -> {
        if (status is DeliveryStatus.Placed) {
          DetailItem.ActionViewModel(
              title = R.string.cancelReturn,
              callback = {
                ViewAction.CancelReturn(delivery).let { actionSubject.onNext(it) }
              },
              theme = ActionIcon.Tertiary
          )
              .let { items.add(it) }
          items.add(DetailItem.Divider)
        }
      }
      FulfillmentType.Delivery -> {
        // True only when the selected home explicitly allows doorstep delivery; a null home, null
        // details or null flag all give false.
        val doorstepDelivery = profile.selectedHome()?.delivery_details?.canOptToDoorStepDelivery == true
        val selectedDelivery = profile.selectedHome()?.delivery_details?.selectedDeliveryOption?.name
        // When the current option is "fridge" and doorstep is allowed, the row offers delivery to
        // the door. When the current option is "doorstep", the row offers delivery inside, but
        // only if "fridge" is among the opt-in options. Both rows need allowsDeliveryMethodUpdate
        // to be true, so a null status shows neither.
        val showOptToFridge = doorstepDelivery && selectedDelivery == "fridge"

        if (showOptToFridge) {
          if (status?.allowsDeliveryMethodUpdate() == true) {
            DetailItem.ActionViewModel(
                title = R.string.delivery_to_door,
                callback = {
                    ViewAction.UpdateDeliveryMethod(profile).let { actionSubject.onNext(it) }
                },
                theme = ActionIcon.Secondary
            ).let { items.add(it) }
          }

        } else if (doorstepDelivery && selectedDelivery == "doorstep") {
            if(status?.allowsDeliveryMethodUpdate() == true) {
              if (profile.selectedHome()?.delivery_details?.deliveryOptInOptions?.any { it.name == "fridge" } == true) {
                DetailItem.ActionViewModel(
                    title = R.string.deliver_inside,
                    callback = {
                        ViewAction.UpdateDeliveryMethod(profile).let { actionSubject.onNext(it) }
                    },
                    theme = ActionIcon.Secondary
                  ).let { items.add(it) }
              }
          }

        }
      }
      FulfillmentType.Rx -> {}
      FulfillmentType.Unknown -> {}
    }
    // This divider is added whatever the branch above produced.
    items.add(DetailItem.Divider)

    // The phone string is given as the help row's UrlLink, and a tap also emits
    // CallCustomerService.
    val customerServicePhone = resources.getString(R.string.customerServicePhone)
    DetailItem.ActionViewModel(
        title = R.string.needHelp,
        callback = {
          ViewAction.CallCustomerService.let { actionSubject.onNext(it) }
        },
        linkType = LinkType.UrlLink(customerServicePhone),
        theme = ActionIcon.Inverse
    )
        .let { items.add(it) }

    // When called from the build job in init, this runs on Dispatchers.Main, so rows reach
    // subscribers on the main thread; a direct call emits on the caller's thread.
    viewModelsSubject.onNext(items)

  }

  /**
   * Maps the video state to one row or to null. Pending, BackedUp and HandedOff show a player when
   * canPlayVideo is true. Otherwise Pending and BackedUp fall back to "unavailable" with a contact
   * link, while HandedOff shows plain handed-off text with no link. A null video info or an
   * unmatched status gives null.
   */
  private fun buildVideoStatus(
      it: VideoInfo?,
      delivery: Delivery,
  ): DetailItem? {
    return when (it?.status) {
      is VideoStatus.Pending, is VideoStatus.BackedUp -> {
        when {
          canPlayVideo(delivery) -> {
            DetailItem
                .VideoViewModel(
                    delivery
                ) {
                  // Tracks the view in analytics with the delivery id before emitting the action,
                  // so each tap is both logged and handled.
                  analyticsTracker.track(AnalyticsEvent.ActionEvent.ViewVideo(delivery.id))
                  actionSubject.onNext(ViewAction.ViewVideo(delivery))
                }
          }
          else -> {
            DetailItem
                .InformationViewModel(
                    title = R.string.video,
                    body = resources.getString(R.string.video_unavailable),
                    callback = {
                      actionSubject.onNext(ViewAction.ContactUs)
                    },
                    linkInBody = true,
                    linkText = resources.getString(R.string.contact_us),
            )
          }
        }
      }
      is VideoStatus.HandedOff -> {
        when {
          canPlayVideo(delivery) -> {
            DetailItem
                .VideoViewModel(
                    delivery
                ) {
                  analyticsTracker.track(AnalyticsEvent.ActionEvent.ViewVideo(delivery.id))
                  actionSubject.onNext(ViewAction.ViewVideo(delivery))
                }
          }
          else -> {
            DetailItem
                .InformationViewModel(
                    R.string.video,
                    resources.getString(R.string.delivery_handed_off)
                )
          }
        }
      }
      is VideoStatus.Unavailable -> {
        // Returns from the function, so a Failed delivery shows no video row at all.
        if (delivery.status is DeliveryStatus.Failed) {
          return null
        }
        return DetailItem
            .InformationViewModel(
                title = R.string.video,
                body = resources.getString(R.string.video_unavailable),
                callback = {
                  actionSubject.onNext(ViewAction.ContactUs)
                },
                linkInBody = true,
                linkText = resources.getString(R.string.contact_us)
            )
      }
      is VideoStatus.Expired -> {
        // A tap sends VideoExpired through the "learn more" link instead of ContactUs.
        DetailItem
            .InformationViewModel(
                title = R.string.video,
                body = resources.getString(R.string.video_expired),
                callback = {
                  actionSubject.onNext(ViewAction.VideoExpired)
                }, linkInBody = true,
                linkText = resources.getString(R.string.learn_more)
            )
      }
      else -> null
    }
  }

    /**
     * True when the stream type, in any case, is hls or mp4 and the stream is non-empty. For
     * example, "HLS" with a stream gives true, "mp4" with an empty stream gives false, and a null
     * video_info gives false.
     */
    fun canPlayVideo(
        delivery: Delivery,
    ): Boolean {
        val stream = delivery.video_info?.stream
        val type = delivery.video_info?.streamType?.lowercase(Locale.getDefault())
        val hls = type == "hls"
        val mp4 = type?.lowercase(Locale.getDefault()) == "mp4"
        return (mp4.or(hls)) && stream?.isNotEmpty() == true
    }

  /** Shows the spinner while the screen waits for its delivery (on the main thread: the states come from the fetch's). */
  val loading = viewStateSubject.map { it == ViewState.WaitingForData }.observeOn(AndroidSchedulers.mainThread())

  /** The delivery of an order number (a link to an order). */
  fun setOrderID(id: String) {
    // Stored before the emission, so anything reading orderId during the fetch the emission
    // triggers sees the new id.
    orderId = id
    orderIdSubject.onNext(id)
  }

  /**
   * take(1) on the BehaviorSubject takes the current delivery, or waits for the first one. That
   * delivery is paired with the latest profile, and the fetch is made by the delivery's order
   * number. Results flow into deliverySubject and so through the normal row build.
   */
  fun refresh() {
    val deliveryStream = deliverySubject.take(1)
        .withLatestFrom(profileSubject)
        .flatMap { (delivery, profile) ->
          deliveryService.observeDeliveryByOrder(
              profile.id, delivery.order.number
          )
        }


    // Errors are logged and sent as a one-off UiEvent rather than as an Error view state, so a
    // screen that already loaded keeps its rows.
    deliveryStream.subscribeBy(onError = {
      Logger.log(it)
      eventSubject.onNext(UiEvent.Error(it, false)) }, onNext = { p ->
      deliverySubject.onNext(p)
    }).addToBag(disposeBag)

  }

  /**
   * Values emitted on actionSubject by row taps, for the screen to handle.
   */
  sealed class ViewAction {
    /**
     * associateInfo is a plain constructor parameter, so only deliveryId and orderID can be read
     * from an instance.
     */
    class ViewAssociate(associateInfo: AssociateInfo, val deliveryId: Int, val orderID: String) : ViewAction()
    class ManageDelivery(val delivery: Delivery?) : ViewAction()
    class CancelReturn(val delivery: Delivery) : ViewAction()
    object ContactUs : ViewAction()
    object VideoExpired : ViewAction()
    class ViewVideo(val delivery: Delivery) : ViewAction()
    object CallCustomerService : ViewAction()
    object ManageRx : ViewAction()
    object ManageReturn : ViewAction()
    class UpdateDeliveryMethod(val profile: UserProfile) : ViewAction()
    object OpenChatbot : ViewAction()
  }

    /**
     * Must be called from a coroutine. It reads the profile, sends the new details for the
     * profile's id and selected home, and wraps the returned item or error again in a new
     * ApiResult. The when covers exactly the Success and Error cases.
     */
    suspend fun updateDoorstepDelivery(deliveryDetail: UserProfile.DeliveryDetail): ApiResult<UserProfile> {
        return userStore.observeProfile().let {
            when (val result = onboardingService.updateDeliveryDetails(it.id, it.selectedHomeId, deliveryDetail)) {
                is ApiResult.Success -> ApiResult.Success(result.item)
                is ApiResult.Error -> ApiResult.Error(result.error)
            }
        }
    }
}
