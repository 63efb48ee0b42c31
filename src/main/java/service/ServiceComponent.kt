package service

/**
 * The stateful module the application leaves empty when it builds AppComponent; the switching
 * providers that are handed it read their shared state from it.
 */
class ServiceComponent
