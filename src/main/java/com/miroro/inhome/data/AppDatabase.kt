/*
 * Abstract Room database exposing five DAO getters; their names are ordinal, so the returned DAO
 * type, not the name, tells what each one covers.
 */
package com.miroro.inhome.data

import androidx.room.RoomDatabase
import app.delivery.dao.DeliveryDao
import app.delivery.dao.FeedbackDao
import app.delivery.dao.FulfillmentServiceDao
import app.delivery.dao.LockDao
import app.delivery.dao.UserProfileDao

abstract class AppDatabase : RoomDatabase() {

  abstract fun getPrimaryDao(): DeliveryDao

  abstract fun getSecondaryDao(): FeedbackDao

  abstract fun getTertiaryDao(): FulfillmentServiceDao

  abstract fun getQuaternaryDao(): LockDao

  abstract fun getQuinaryDao(): UserProfileDao
}
