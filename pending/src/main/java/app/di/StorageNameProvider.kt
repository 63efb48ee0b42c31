package app.di

/**
 * Being a lambda, the name is recomputed on each call.
 */
val dependencyCacheNameFor = {
    dc.b_2.m0("AdminQueueResultStorage")
}
