package us.zoom.contactscenter.data

/**
 * How a chat item is laid out: sent by the customer, received, or a system line.
 */
enum class ViewType(val value: Int) {
    SEND(0),
    RECEIVE(1),
    SYSTEM(2)
}
