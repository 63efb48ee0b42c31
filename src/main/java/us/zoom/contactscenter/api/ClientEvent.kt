package us.zoom.contactscenter.api

/**
 * Events the SDK reports to the app through ZoomCCServiceListener.onClientEvent.
 */
enum class ClientEvent {
    VIDEO_STARTED,
    VIDEO_END,
    VIDEO_CLIENT_END,
    NOTIFICATION_JOIN_CALL
}
