package app.core

/** The SDK's Koin scope owner, under the name its log tag and DispatchConsumer give it. */
typealias KoinAppDelegate = ModuleDefinition
