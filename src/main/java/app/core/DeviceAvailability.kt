package app.core

/**
 * In no file: the availability SwitchFunction 15 emits for a DeviceBoltViewModel, the current
 * state and, sixty seconds later, its timed-out form.
 */
enum class DeviceAvailability { AVAILABLE, UNAVAILABLE, AVAILABLE_TIMED_OUT, UNAVAILABLE_TIMED_OUT }
