package transition

import coil.request.ImageResult
import coil.transition.TransitionTarget

/**
 * Hands a finished request's result to its target; implementations may suspend.
 */
interface Transition {

    /**
     * Pass the drawable of the [result] to the [target].
     */
    suspend fun transition(target: TransitionTarget, result: ImageResult)
}
