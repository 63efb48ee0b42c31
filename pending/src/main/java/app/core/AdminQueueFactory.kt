package app.core

/** DeviceController's subscription count and version-info steps (the same kinds 0 and 1). */
typealias AdminQueueFactory = ConnectionConsumer
