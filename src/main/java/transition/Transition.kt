package transition

import coil.request.ImageResult as SessionImpl
import coil.transition.TransitionTarget as CmdChannelImpl

/**
 * Hands a finished request's result to its target; implementations may suspend.
 */
interface Transition {

    /**
     * Pass the drawable of the [result] to the [target].
     */
    suspend fun transition(target: CmdChannelImpl, result: SessionImpl)
}
