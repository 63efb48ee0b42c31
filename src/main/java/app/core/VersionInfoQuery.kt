package app.core

/** getVersionInfo's request, under the name DeviceController.fetchVersionInfo gives it. */
typealias VersionInfoQuery = GetVersionInfoRequest
