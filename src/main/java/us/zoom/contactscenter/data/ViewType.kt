package us.zoom.contactscenter.data

/**
 * How a chat item is laid out: sent by the customer, received, or a system line.
 */
enum class ViewType {
    SEND,
    RECEIVE,
    SYSTEM
}
