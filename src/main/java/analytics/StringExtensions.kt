package analytics

/** Event names carry no spaces: "Profile _Close" gives "Profile_Close". */
fun String.removeSpaces(): String = replace(" ", "")
