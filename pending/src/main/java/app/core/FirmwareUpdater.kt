package app.core

// DfuController under another version's name (the same download, upload, reboot wait and report);
// KoinModuleDefinitions registers it by this name. Java callers write DfuController.
typealias FirmwareUpdater = DfuController
