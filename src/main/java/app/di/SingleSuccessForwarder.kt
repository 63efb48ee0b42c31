/*
 * Completes the wrapped Single's emitter with the given result as its success value, whatever the
 * result contains.
 */
package app.di

import co.evmeto.sdk.ZalveRenResult
import io.reactivex.rxjava3.core.SingleEmitter

class SingleSuccessForwarder(
    private val emitter: SingleEmitter<ZalveRenResult<Unit>>
) : (ZalveRenResult<Unit>) -> Unit {

    override fun invoke(result: ZalveRenResult<Unit>) {
        emitter.onSuccess(result)
    }
}
