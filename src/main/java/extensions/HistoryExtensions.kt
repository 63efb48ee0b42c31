package extensions

import app.di.OperationHistory2
import app.pkginfo.ContextUtils

/**
 * In no file: whether a lock's history still waits for the lock's own record of its newest event.
 * A bolt state seen before the history is read goes in front as an event of the SDK's own, with no
 * sequence id (DispatchConsumer5 7), until the lock's history replaces it.
 */
val OperationHistory2.isRequestPending: Boolean
    get() = events.firstOrNull()?.let { !ContextUtils.isSynced(it) } ?: false
