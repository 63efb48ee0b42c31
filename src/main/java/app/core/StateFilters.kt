package app.core

import io.reactivex.rxjava3.functions.Predicate

/**
 * In no file: of the in-range changes, SwitchFunction 4 acts on the device coming back in range.
 */
object StateFilters {
    @JvmField val changed = Predicate<Boolean> { it }
}
