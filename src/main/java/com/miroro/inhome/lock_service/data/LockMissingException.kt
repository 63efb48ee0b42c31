/*
 * Error for an absent lock, with a default message when none is given.
 */
package com.miroro.inhome.lock_service.data

class LockMissingException(message:String = "Lock is missing"): IllegalStateException(message)
