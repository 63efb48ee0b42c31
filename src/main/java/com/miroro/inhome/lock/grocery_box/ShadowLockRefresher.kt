/*
 * Runs as a Completable source that refreshes the user's locks. For each present profile it loads
 * every lock of the selected home, and sometimes the installation schedule. It then publishes the
 * first lock to lockRelay and hands each lock to the controller's completion handler. switchMap
 * drops a load still running when a newer profile or lock list arrives. The subscription lives in
 * the controller's disposeBag, and errors go to RefreshShadowLockError with the emitter.
 */
package com.miroro.inhome.lock.grocery_box

import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.selectedHome
import event.DeliveryEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class ShadowLockRefresher(private val controller: FennoNixController) :
    CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        controller.userStore.observeProfile(false).subscribeOn(Schedulers.io())
            .filter { it.isPresent }
            .map { it.get() }
            .switchMap { user -> controller.lockService.getAllLocks(user.id, user.selectedHomeId).map { user to it } }
            .switchMap { (user, locks) ->
                // The schedule is loaded only for a selected home that is not installed, with a
                // lock that needs activation.
                val home = user.selectedHome()
                if (home != null && !home.installationState && locks.firstOrNull()?.needsActivation == true) {
                    controller.scheduleDataSource.getSchedule(user).toObservable().map { locks to DeliveryEvent(it) }
                } else {
                    Observable.just(locks to DeliveryEvent(null))
                }
            }
            .flatMapIterable { (locks, _) ->
                locks.firstOrNull()?.let { controller.lockRelay.accept(DeliveryEvent(it)) }
                // The schedule paired in DeliveryEvent is dropped here; only the locks go on, one
                // at a time.
                locks
            }
            .subscribeBy(onError = FennoNixController.RefreshShadowLockError(controller, emitter),
                onNext = FennoNixController.RefreshShadowLockComplete(
                controller,
                emitter
            )).addToBag(controller.disposeBag)
    }
}
