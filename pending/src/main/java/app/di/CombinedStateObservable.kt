/*
 * Combines the view model's current state with its primary states, maps each pair through
 * ValueMapper.SAME_FIRMWARE_CHECK, and drops consecutive duplicate results.
 */
package app.di

import app.core.PairCombiner
import app.core.StreamCombiner
import app.core.ValueMapper
import io.reactivex.rxjava3.core.Observable

class CombinedStateObservable(
  private val viewModel: DeviceBoltViewModel,
) : () -> Any {

  override fun invoke(): Any {
    val stateSource: StreamCombiner = this.viewModel.stateSource

    // Emits nothing until both sources have emitted at least once.
    return Observable.combineLatest(
            stateSource.currentState,
            stateSource.primaryStates,
            PairCombiner.PAIRING)
        .map(ValueMapper.SAME_FIRMWARE_CHECK)
        .distinctUntilChanged()
  }
}
