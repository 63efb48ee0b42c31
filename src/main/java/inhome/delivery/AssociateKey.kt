/*
 * Data class wrapping one delivery id, so keys with equal ids compare and hash equal.
 */
package inhome.delivery

data class AssociateKey(val deliveryId: Int)
