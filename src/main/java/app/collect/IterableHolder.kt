package app.collect

import concurrency.ValueFactory

class IterableHolder(valueFactory: ValueFactory, samWithReceiverResolvers: Iterable<Any>) : VirtualAudioHelperImpl {

    /**
     * Same reference as the constructor argument; no copy is made.
     */
    val items: Iterable<Any> = samWithReceiverResolvers

    init {
        // called for its side effect only; the result is not kept
        valueFactory.createMap<Any, Any>()
    }
}
