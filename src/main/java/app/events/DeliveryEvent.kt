package app.events

/**
 * One value handed down a stream, which may be absent: an empty event carries null.
 */
class DeliveryEvent<T>(@JvmField val value: T?)
