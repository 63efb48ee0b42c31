package app.di

import app.core.OptionalValue

import io.reactivex.rxjava3.core.Observable

/**
 * Searches nodes across all locations. The first node matching bleName wins, and later duplicates
 * are ignored.
 */
fun observeDeviceByBleName(repository: DeviceRepositoryCache, bleName: String): Observable<OptionalValue<DeviceLocation>> {
    return repository.state.map {
        when {
            it.isPresent -> OptionalValue.ofNullable(it.value!!.locations.asSequence().flatMap { it.nodes.asSequence() }
                    .firstOrNull { it.bleName == bleName })
            else -> OptionalValue.EMPTY
        }
    }
}

fun observeNestedByName(repository: DeviceRepositoryCache, label: String): Observable<OptionalValue<ClientKeypad>> {
    return repository.state.map {
        when {
            // users may be null, and orEmpty makes such locations contribute nothing.
            it.isPresent -> OptionalValue.ofNullable(it.value!!.locations.asSequence().flatMap { it.users.orEmpty().asSequence() }
                    .firstOrNull { it.label == label })
            else -> OptionalValue.EMPTY
        }
    }
}

fun observeComponentWithName(repository: DeviceRepositoryCache, bleName: String): Observable<OptionalValue<ClientComponent>> {
    return repository.state.map {
        when {
            // Yields the first location containing a node with that name, not the node itself.
            it.isPresent -> OptionalValue.ofNullable(it.value!!.locations.firstOrNull {
                it.nodes.map { it.bleName }.any { it == bleName }
            })
            else -> OptionalValue.EMPTY
        }
    }
}
