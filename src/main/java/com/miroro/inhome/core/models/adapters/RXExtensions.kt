/*
 * Subscribes so that each emitted list is passed to the adapter's submitList, and disposing the
 * returned Disposable stops the binding.
 */
package com.miroro.inhome.core.models.adapters

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

infix fun <T : Any> Observable<List<T>>.bindToItemChanges(adapter: BaseListAdapter<T>) = this.subscribeBy(
    onNext = {
        adapter.submitList(it)
    })
