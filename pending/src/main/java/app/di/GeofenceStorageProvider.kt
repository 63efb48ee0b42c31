package app.di

import app.logging.LoggerFactory

class GeofenceStorageProvider : Function0<Any> {
    override fun invoke(): Any {
        // A new call asks for a logger tagged "GeofenceStorage". The scope is not used.
        return LoggerFactory.getLogger("GeofenceStorage")
    }
}
