package analytics

/** Event names carry no spaces. */
internal fun String.removeSpaces(): String = replace(" ", "")
