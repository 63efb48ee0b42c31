package app.core

/** The device's lock queue as AppModule and ActionConsumer3 name it (in no file): ReconnectHandler. */
typealias PublishRelayController = ReconnectHandler
