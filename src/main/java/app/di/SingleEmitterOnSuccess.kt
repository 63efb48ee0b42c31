/*
 * Forwards each result as the success value of the wrapped SingleEmitter, so the Single completes
 * with the first result passed in.
 */
package app.di

import co.evmeto.sdk.ZalveRenResult
import io.reactivex.rxjava3.core.SingleEmitter

class SingleEmitterOnSuccess(private val receiver: SingleEmitter<ZalveRenResult<Unit>>) :
    (ZalveRenResult<Unit>) -> Unit {
    override fun invoke(result: ZalveRenResult<Unit>) {
        receiver.onSuccess(result)
    }
}
