/*
 * IllegalStateException with a fixed message, raised when a lock cannot be saved.
 */
package com.miroro.inhome.lock_service.data

class UnableToSaveLockException: IllegalStateException("Unable To Save Lock")
