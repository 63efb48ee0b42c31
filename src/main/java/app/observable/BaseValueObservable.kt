/*
 * An Observable that, on each subscription, first lets the subclass set up the observer in prepare
 * and then emits the current value at once.
 */
package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class BaseValueObservable<T : Any>: Observable<T>() {
    abstract val value: T

    abstract fun prepare(observer: Observer<in T>)

    public override fun subscribeActual(observer: Observer<in T>) {
        prepare(observer)
        observer.onNext(value)
    }
}
