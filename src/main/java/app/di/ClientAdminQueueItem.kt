package app.di

/** A device's queued admin command (its id and payload), which its callers name so: `TagData`. */
typealias ClientAdminQueueItem = TagData
