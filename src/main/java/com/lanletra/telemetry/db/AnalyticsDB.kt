/*
 * Declares a Room database whose only entity is EventBatch, with column conversions from
 * Converter, and exposes the EventStore DAO. getInstance builds one shared database named
 * "telemetry-analytics-db" on first call and returns that same object afterwards.
 */
package com.lanletra.telemetry.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.telemetry2.EventBatch
import app.telemetry2.EventStore

@Database(entities = [EventBatch::class], version = 1)
@TypeConverters(Converter::class)
abstract class AnalyticsDB: RoomDatabase() {
    abstract fun analyticsDao(): EventStore

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var INSTANCE: AnalyticsDB? = null
        fun getInstance(context: Context):
                AnalyticsDB =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: Room.databaseBuilder(context, AnalyticsDB::class.java, "telemetry-analytics-db")
                        .build()
                        .also { INSTANCE = it }
            }
    }

}
