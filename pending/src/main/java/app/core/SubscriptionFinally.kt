package app.core

/** DeviceController's end of a tracked subscription (kind 1 lowers the count). */
typealias SubscriptionFinally = SwitchAction
