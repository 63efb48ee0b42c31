/*
 * Bundles a status with optional data and an optional message.
 */
package resource

import us.zoom.contactscenter.other.Status

data class Resource<T>(val status: Status, val data: T?, val message: String?)
