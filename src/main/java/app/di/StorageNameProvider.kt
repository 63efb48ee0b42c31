package app.di

import org.koin.core.parameter.parametersOf

/**
 * Parameters naming the storage that Koin resolves with.
 */
val dependencyCacheNameFor = {
    parametersOf("AdminQueueResultStorage")
}
