/*
 * Passes a loaded or failed image straight to its target, with no animation step, as a single
 * shared Transition instance.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.TransitionTarget

object NoneTransition : Transition {

    /**
     * A SuccessResult goes to onSuccess and an ErrorResult to onError, each with its drawable
     * unchanged.
     */
    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    override fun toString(): String = "coil.transition.NoneTransition"
}
