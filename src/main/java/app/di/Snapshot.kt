package app.di

/**
 * A state snapshot as DispatchConsumer 4 hands it into a [app.state.ValueSlot]; that step reads
 * nothing from it.
 */
class Snapshot
