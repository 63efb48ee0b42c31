package app.di

import logsupport.LoggerFactory

/**
 * Each call asks LoggerFactory for the logger tagged "GeofenceStorage".
 */
class GeofenceStorageProvider2 : () -> Any {
    override fun invoke(): Any {
        return LoggerFactory.getLogger("GeofenceStorage")
    }
}
