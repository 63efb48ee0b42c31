package app.core

/** The session's short version step (kind 4). */
typealias SessionConsumers = ActionConsumer
