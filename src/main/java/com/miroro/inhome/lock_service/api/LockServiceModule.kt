package com.miroro.inhome.lock_service.api

import com.jakewharton.rxrelay3.Relay
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.lock_service.data.UserWatcher
import com.miroro.inhome.lock_service.store.LockStore
import app.delivery.dao.LockDao
import app.delivery.dao.UserProfileDao
import app.prefs.UserLockPreferences
import repository.LockRepository
import repository.LockRepositoryImpl
import retrofit2.Retrofit

abstract class LockServiceModule {
    companion object {
        @JvmStatic
        fun provideLockService(
            retrofit: Retrofit,
            userLockChannel: Relay<List<Lock>>,
            lockPrefManager: UserLockPreferences,
            userStore: UserStore,
            lockDao: LockDao
        ): LockService = ImplLockService(retrofit,userLockChannel,lockPrefManager,userStore,lockDao)

        @JvmStatic
        fun provideLockRepository(lockService: LockService): LockRepository = LockRepositoryImpl(lockService)

        /**
         * The LockStore receives the same LockDao as the service, so both read and write one lock
         * table source.
         */
        @JvmStatic
        fun provideLockStore(
            userStore: UserStore,
            lockService: LockService,
            lockDao: LockDao
        ): LockStore = LockStore(userStore,lockService,lockDao)

        @JvmStatic
        fun provideUserLockWatcher(userDAO: UserProfileDao,lockStore: LockStore): UserWatcher {
            return UserWatcher(userDAO,lockStore)
        }
    }
}
