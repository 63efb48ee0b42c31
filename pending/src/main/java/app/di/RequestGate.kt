/*
 * Wraps a Single so that it is subscribed only after its own BehaviorRelay emits true, and ties it
 * to a PendingEntry through subscribe and finally hooks. start subscribes through switchOnNext to
 * controlRelay's observable of observables and hands each item to DispatchConsumer. Entries are
 * tracked in pending, ordered by SortComparators.BY_ORDINAL, and the active one is held in
 * current.
 */
package app.di

import android.os.Looper
import app.core.DetectionOverlayController
import app.core.DisposableController
import app.core.DispatchAction
import app.core.DispatchConsumer
import app.core.MainThreadGuard
import app.core.MultiConsumer
import app.core.SortComparators
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.PriorityQueue

class RequestGate(
  val label: String,
  val schedulers: Scheduler,
) : DisposableController() {

  val controlRelay = DetectionOverlayController(schedulers)

  /**
   * Starts at false; a BehaviorRelay replays its latest value to each new subscriber.
   */
  val gateStates: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

  class PendingEntry(
    val rel: CommandType,
    val ctl: BehaviorRelay<Boolean>,
  )

  /**
   * A capacity of 1 only sizes the first backing array, and the queue grows as needed. The head is
   * the least entry under BY_ORDINAL.
   */
  val pending = PriorityQueue<PendingEntry>(1, SortComparators.BY_ORDINAL)
  var current: PendingEntry? = null

  override fun start() {
    super.start()

    // switchOnNext stays subscribed only to the newest inner observable and drops the previous
    // one. The outer subscription is tracked through addDisposable.
    addDisposable(
      Observable.switchOnNext(controlRelay.value as Observable<Observable<Any>>)
        .subscribe(DispatchConsumer(this, 3))
    )
  }

  // Delays subscribing to the given Single until the entry's own relay emits true
  fun <T : Any> gate(single: Single<T>, task: CommandType): Single<T> {
    checkNotDisposed()
    // A new relay for each call, starting at false, so every entry is released on its own.
    val gateStates = BehaviorRelay.createDefault(false)
    val entry = PendingEntry(task, gateStates)
    // The source is subscribed when the first true passes filter { it } and then
    // delayOn(schedulers).
    val gated = single
      .delaySubscription(gateStates.filter { it }.delayOn(schedulers))
        .doOnSubscribe(MultiConsumer(this, entry, 0))
        .doFinally(DispatchAction(this, entry, 0))
    val mainLooper: Looper = MainThreadGuard.mainLooper
    return gated
  }

  /**
   * Example: two entries A and B give " (pending: A, B)". A PriorityQueue iterates in no
   * guaranteed order, so the names may not follow priority. An empty queue gives "".
   */
  fun describePending(): String {
    val list = pending.joinToString { it.rel.toString() }.ifEmpty { null }
    return if (list != null) " (pending: $list)" else ""
  }
}
