/*
 * Converts between byte arrays and lowercase hex strings, two digits per byte, with no separators.
 */
package app.di

fun ByteArray.toHexString(): String {
    return joinToString(separator = "", transform = HexLowerFormatter)
}

fun String.parseHex(): ByteArray {
    require(length % 2 == 0) { "Hex string must be of even length." }
    val parts = chunked(2)
    val bytes = ArrayList<Byte>(parts.size)
    for (part in parts) {
        // Parsing as unsigned then narrowing maps "ff" to -1; a non-hex pair throws
        // NumberFormatException.
        bytes.add(part.toUByte(16).toByte())
    }
    return bytes.toByteArray()
}
