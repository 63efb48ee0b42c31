package com.lanletra.telemetry.db

internal enum class Status {
    NEW,
    READY,
    FAILED
}
