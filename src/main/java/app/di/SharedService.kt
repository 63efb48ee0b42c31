package app.di

// In no file: the result of the disconnect callback that the per-name factories (JobFactory,
// DfuSessionFactory) hand on as a () -> Unit (DeviceController's onRetry, DeviceBoltViewModel's
// onDisconnect).
typealias SharedService = Unit
