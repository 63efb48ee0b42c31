package formatting

/**
 * A path segment as an analytics event name: words split on '-' or '_', each capitalised, joined
 * with spaces ("order-details" gives "Order Details").
 */
fun formatEventName(segment: String): String =
    segment.split('-', '_')
        .filter { it.isNotEmpty() }
        .joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
