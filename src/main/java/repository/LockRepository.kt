package repository

import com.miroro.inhome.lock_service.api.LockService

/**
 * The lock data the device screens share (LockDeviceStore), backed by the lock service.
 */
interface LockRepository

class LockRepositoryImpl(val lockService: LockService) : LockRepository
