package com.lanletra.telemetry

/** How many of the library's own events the tracker records. */
enum class BuiltInEventsLevel {
    NONE,
    BASIC
}
