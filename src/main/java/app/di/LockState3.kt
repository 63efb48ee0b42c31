package app.di

/** A history operation's lock command (LOCK, UNLOCK, UNKNOWN), under the name the history parser and AppUtils give it. */
typealias LockState3 = LockCommand
