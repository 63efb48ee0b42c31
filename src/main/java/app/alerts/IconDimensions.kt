/*
 * Lists fixed icon size and padding pairs, all with padding 10. MediumIcon and CompactIcon share
 * values but are distinct objects.
 */
package app.alerts

sealed class IconDimensions(val size: Float, val padding: Float) {
  object SmallIcon : IconDimensions(size = 24F, padding = 10F)
  object MediumIcon : IconDimensions(size = 40F, padding = 10F)
  object CompactIcon : IconDimensions(size = 40F, padding = 10F)
  object LargeIcon : IconDimensions(size = 53F, padding = 10F)
}
