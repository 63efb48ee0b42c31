/*
 * Adapts one stored user profile to the keyed DataStorage contract, ignoring the Unit key. Reads
 * wrap the DAO result in a Resource; save, clear and clearAll run on the IO dispatcher and remove
 * every stored profile.
 */
package com.miroro.inhome.authentication

import app.delivery.dao.UserProfileDao
import com.miroro.inhome.data.models.UserProfile
import data.state.Resource
import resource.DataStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UserDataStorage(
    private val userProfileDao: UserProfileDao
) : DataStorage<Unit, UserProfile> {
    override suspend fun get(key: Unit): Resource<UserProfile> {
        return try {
            val userProfile = userProfileDao.getProfile()
            // A missing profile becomes Empty rather than Success with null, and DAO errors
            // become Failure.
            return if (userProfile != null) Resource.Success(userProfile) else Resource.Empty
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    override suspend fun hasCache(key: Unit): Boolean {
        // Only the first emission is taken, so this reports the profile present now and stops
        // collecting.
        return userProfileDao.observeProfile().first() != null
    }

    override suspend fun save(key: Unit, data: UserProfile) {
        withContext(Dispatchers.IO) {
            // Removing before inserting means earlier profiles do not remain beside the new one.
            userProfileDao.removeAllProfiles()
            userProfileDao.insertAll(data)
        }
    }

    override suspend fun clear(key: Unit) {
        withContext(Dispatchers.IO) {
            userProfileDao.removeAllProfiles()
        }
    }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            userProfileDao.removeAllProfiles()
        }
    }
}
