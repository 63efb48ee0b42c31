/*
 * Defines three named states: NEW, READY and FAILED.
 */
package com.lanletra.telemetry.db

enum class Status {
    NEW,
    READY,
    FAILED
}
