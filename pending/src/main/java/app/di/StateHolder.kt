/*
 * Exposes a lazily built Boolean stream taken from a shared integer relay, switched through
 * SelectorMapper and replayed to late subscribers.
 */
package app.di

import app.core.SelectorMapper
import app.core.RxMapper
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

class StateHolder(@JvmField val scheduler: Scheduler) {
	val stream: Lazy<Observable<Boolean>> = lazy {

		stateRelay
			.map(RxMapper.IS_POSITIVE)
			.distinctUntilChanged()
			.publish {
				it.switchMap(SelectorMapper(this@StateHolder, 1) as Function<Any, Observable<Boolean>>)
			}
			.distinctUntilChanged()
			.replay(1)
			.refCount()
	}

	companion object {
		/**
		 * The relay lives in the companion, so every StateHolder reads and shares this one relay,
		 * which starts at 0.
		 */
		val stateRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)
	}
}
