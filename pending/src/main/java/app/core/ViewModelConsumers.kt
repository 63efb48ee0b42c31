package app.core

/** The decrypted system status handed to the device view model (kind 5). */
typealias ViewModelConsumers = CallbackDispatcher
