package app.di

/** The authed scope's client locations store, under the name its device-scope users give it. */
typealias DeviceRepositoryCache = RelayStore
