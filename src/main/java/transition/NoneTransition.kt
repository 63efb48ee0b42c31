package transition

import coil.request.ErrorResult as LiveStreamHelperImpl
import coil.request.ImageResult as SessionImpl
import coil.request.SuccessResult as UserHelperImpl
import coil.transition.TransitionTarget as CmdChannelImpl

object NoneTransition : Transition {

    /**
     * Delivers at once: a user helper's drawable to onSuccess, a live stream helper's to onError;
     * other results do nothing.
     */
    override suspend fun transition(target: CmdChannelImpl, result: SessionImpl) {
        when (result) {
            is UserHelperImpl -> target.onSuccess(result.drawable)
            is LiveStreamHelperImpl -> target.onError(result.drawable)
        }
    }

    override fun toString(): String = "coil.transition.NoneTransition"
}
