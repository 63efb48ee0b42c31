/*
 * RxJava 3 and View helpers. They forward an Observable into an Observer, throttle clicks and wrap
 * items in DeliveryEvent. They also add disposables to a CompositeDisposable and run upstream work
 * on the io scheduler, with results delivered on the Android main thread.
 */
package com.miroro.inhome.core.models.extensions

import android.view.View
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import event.DeliveryEvent

const val defaultFlags = 0

private val errorHandler: (Throwable) -> Unit = { Timber.e(it) }

/**
 * The observer's onSubscribe is never called, so the returned Disposable is the only way to
 * cancel.
 */
fun <T : Any> Observable<T>.bindTo(
        observer: Observer<in T>
): Disposable = subscribeBy(
        onError = observer::onError,
        onComplete = observer::onComplete,
        onNext = observer::onNext
)

/**
 * The first item passes, and any others within the following second are dropped.
 */
fun <T : Any> Observable<T>.throttleClicks() = throttleFirst(1, TimeUnit.SECONDS)!!

fun Disposable.addToBag(disposeBag: CompositeDisposable) = addTo(disposeBag)!!

fun <T : Any> Observable<T>.mapToOptional() = map { DeliveryEvent(it) }!!

/**
 * GONE is used rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setVisible(show: Boolean) = if (show) {
        visibility = View.VISIBLE
} else {
        visibility = View.GONE
}

/**
 * Subscription work runs on the io scheduler, and completion and errors arrive on the main thread.
 */
fun Completable.applyIoMainCompletable(): Completable =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.applyIoMainObservable(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** The Disposable's name for addToBag. */
fun Disposable.bindTo(disposeBag: CompositeDisposable) = addToBag(disposeBag)
