package names

/**
 * In no file: ZalveRenDevice's step that turns one part of a person's name into display text:
 * blank text, or a missing or empty list of parts (prefixes, middle names, suffixes), is null;
 * a list's parts are joined with spaces.
 */
object NameParts {
    fun toPart(part: String?): String? = part?.ifBlank { null }

    fun toPart(parts: List<String>?): String? = toPart(parts?.joinToString(" "))
}
