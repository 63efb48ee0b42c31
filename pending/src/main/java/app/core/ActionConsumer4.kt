package app.core

/** A callback run when its disposable ends (kind 0). */
typealias ActionConsumer4 = SwitchAction
