package navigation

/** The address without its query or fragment, as a page is compared with a flow's finish address. */
fun String.hostOf(): String = substringBefore('?').substringBefore('#')
