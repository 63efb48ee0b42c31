package com.miroro.inhome.lock.grocery_box

import com.miroro.inhome.core.models.extensions.addToBag
import app.core.DispatchFunction
import app.core.ParserFactory
import app.core.ResultMapper4
import app.core.SelectorMapper
import app.fennonix.FennoNixFunction
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Completes or fails through the emitter passed to its handlers. The subscription is held in
 * controller.disposeBag, so clearing that bag ends it.
 */
class ShadowLockRefresher(private val controller: FennoNixController) :
    CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        controller.userStore.getUserProfile().subscribeOn(Schedulers.io())
            .filter(ParserFactory.timelineReader)
            .map(ResultMapper4.userProfileCast)
            .switchMap(DispatchFunction(controller, 18))
            .switchMap(SelectorMapper(controller, 23))
            .flatMapIterable(FennoNixFunction(controller, 1))
            .subscribeBy(onError = RefreshErrorHandler(controller, emitter), onNext = RefreshNextHandler(
                controller,
                emitter
            )).addToBag(controller.disposeBag)
    }
}
