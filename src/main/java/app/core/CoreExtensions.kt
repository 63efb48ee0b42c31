package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.core.models.ApiError
import shared.toApiError

/**
 * Static forms of the extension helpers that the code-entry screens call: the owner's lifecycle
 * coroutine scope, and the API error body of a failed call.
 */
object CoreExtensions {
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner) = owner.lifecycleScope

    @JvmStatic
    fun toApiError(error: Throwable): ApiError? = error.toApiError()
}
