/*
 * Renders a byte as two lowercase hex digits; masking with 255 makes -1 print as ff.
 */
package app.di

val HexLowerFormatter: (Byte) -> CharSequence = { input ->
    "%02x".format(input.toInt().and(255))
}
