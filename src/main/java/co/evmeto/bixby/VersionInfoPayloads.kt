package co.evmeto.bixby

import app.di.VersionInfo

// In no file: the GetVersionInfo answers' payloads, written from their parsers' callers.

/** The lock's answer: the bootloader's version first, then the application's. */
class GetVersionInfoResponsePayload(val first: VersionInfo, val second: VersionInfo)

/** The keypad's answer: its one version. */
class GetKeypadVersionInfoResponsePayload(val service: VersionInfo)
