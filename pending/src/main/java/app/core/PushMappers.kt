package app.core

/** A pushed system status decrypted with the session (kind 1). */
typealias PushMappers = ConnectionStepFunction
