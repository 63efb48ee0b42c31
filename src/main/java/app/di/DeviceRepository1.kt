package app.di

/** The client locations store, as DeviceConnectionViewModel names it (SessionRepositoryFactory hands it a RelayStore). */
typealias DeviceRepository1 = RelayStore
