/*
 * Supplies a string for each of the locked, locking, unlocked and unlocking states.
 */
package com.miroro.inhome.data.models

interface StatusWords {

    fun lockedState(): String

    fun lockingState(): String

    fun unlockedState(): String

    fun unlockingState(): String
}
