/*
 * RxJava helpers for optional values, shared replaying streams, restarts driven by trigger
 * streams, and busy-flag reporting. Most wrap standard operators so call sites read as one step.
 */
@file:JvmName("RxOperators")

package app.di

import app.core.OptionalValue

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.annotations.CheckReturnValue
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.ConnectableObservable

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

fun <T : Any> Observable<OptionalValue<T>>.unwrapPresent(): Observable<T> {
    // Absent values are dropped, not turned into errors.
    return filter(OptionalValue<T>::isPresent).map { it.value!! }
}

fun <T : Any> Observable<T>.replayAutoConnect(onConnect: (Disposable) -> Unit) : Observable<T> {
    // autoConnect(0) subscribes upstream at once, even with no subscribers; onConnect gets the
    // connection handle, which is the way to stop it, and late subscribers get the last item.
    return replay(1).autoConnect(0) { onConnect(it) }
}

fun <T : Any> Single<T>.switchMapSingleOn(trigger: Observable<Unit>) : Observable<T> {
    // The Single runs once at start and again on each trigger; a run still pending is cancelled by
    // the next trigger.
    return trigger.startWithItem(Unit).switchMapSingle { this }
}

fun <T : Any> Maybe<T>.toOptional(): Single<OptionalValue<T>> {
    return map<OptionalValue<T>> {
        // An empty Maybe becomes EMPTY, so the result always succeeds unless the source errors.
        OptionalValue.ofNullable(it) as OptionalValue<T>
    }.defaultIfEmpty(OptionalValue.EMPTY as OptionalValue<T>)
}

fun <T : Any> Single<T>.observeWithFlag(onFlag: (flag: Boolean) -> Any?) : Single<T> {
    // One flag per call is shared by every subscription to the returned Single. It lets dispose
    // report false only while work is running: subscribe gives true, success gives false, and a
    // later dispose adds nothing.
    val flag = Ref.BooleanRef()
    return doOnSubscribe {
        flag.element = true
        onFlag(true)
    }.doOnSuccess {
        flag.element = false
        onFlag(false)
    }.doOnError {
        flag.element = false
        onFlag(false)
    }.doOnDispose {
        if (flag.element) {
            flag.element = false
            onFlag(false)
        }
    }
}

@CheckReturnValue
fun <T : Any> invokeThenDispose(value: T, onSubscribe: (T) -> Unit, onDispose: (T) -> Unit): Disposable {
    // onSubscribe runs right away; onDispose runs once, when the returned handle is first
    // disposed.
    onSubscribe(value)
    return Disposable.fromAction {
        onDispose(value)
    }
}


fun <T : Any> Observable<T>.publishOnReplay(scheduler: Scheduler) : ConnectableObservable<T> {
    // Each item is re-emitted on the scheduler, and the result stays idle until connect() is
    // called.
    return publish { it.delayOn(scheduler) }.replay(1)
}

fun BehaviorRelay<Int>.incrementRelay(count: Int) {
    // Needs a seeded relay: a value of 3 with count 2 emits 5.
    accept(value!! + count)
}

fun <T : Any> Observable<T>.switchIfEnabled(enabled: Observable<Boolean>) : Observable<T> {
    // Repeated true values do not resubscribe; false drops the source and emits nothing until true
    // comes back.
    return enabled.distinctUntilChanged().switchMap {
        when {
            it -> this
            else -> Observable.never()
        }
    }
}

fun <T : Any> Observable<T>.delayOn(scheduler: Scheduler) : Observable<T> {
    // A zero delay does not wait, only moves delivery onto the scheduler.
    return delay(0, TimeUnit.MILLISECONDS, scheduler)
}

fun <T : Any> Observable<T>.restartOnTick(tick: Observable<Unit>) : Observable<T> {
    // Subscribes at once, then restarts the source on each tick.
    return tick.startWithItem(Unit).switchMap { this }
}
