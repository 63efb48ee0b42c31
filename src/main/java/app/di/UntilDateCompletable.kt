package app.di

import io.reactivex.rxjava3.core.Completable
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Completes once the holder's state stream reaches the deadline condition.
 */
internal class UntilDateCompletable(
    private val holder: RelayStore,
    private val deadline: Ref.ObjectRef<Date>,
) : () -> Completable {
    /**
     * State values are dropped. This completes when the stream ends or the trigger built from the
     * deadline fires, and errors pass through.
     */
    override fun invoke(): Completable = holder.state.takeUntil { state ->
        // Passes once the state has an update time not earlier than the deadline; an empty
        // deadline passes any time.
        val updatedAt = state.value?.updatedAt
        !(updatedAt == null || deadline.element != null && updatedAt.before(deadline.element))
    }.ignoreElements()
}
