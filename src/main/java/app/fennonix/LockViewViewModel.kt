/*
 * Holds what a lock view displays; lockEvent is untyped and defaults to null when omitted.
 */
package app.fennonix

import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.LockStatus

data class LockViewViewModel(
    val name: String,
    val state: LockState,
    val status: LockStatus,
    val category: Lock.Category,
    val lockEvent: Any? = null
)
