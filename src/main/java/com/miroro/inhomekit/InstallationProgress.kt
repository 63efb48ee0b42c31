/*
 * Represents installation state: ongoing with an integer progress, failed with its throwable, or
 * complete.
 */
package com.miroro.inhomekit

sealed class InstallationProgress {
    data class Ongoing(val progress: Int): InstallationProgress()
    data class Failed(val error: Throwable): InstallationProgress()
    object Complete: InstallationProgress()
}
