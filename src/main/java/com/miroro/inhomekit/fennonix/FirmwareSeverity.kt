/*
 * Firmware update severity levels; declaration order sets their ordinals and compareTo.
 */
package com.miroro.inhomekit.fennonix

enum class FirmwareSeverity {
    Required,
    Critical,
    None
}
