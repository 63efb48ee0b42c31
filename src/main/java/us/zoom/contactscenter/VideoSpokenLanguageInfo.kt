package us.zoom.contactscenter

/**
 * A data class representing information about a spoken language.
 *
 * It provides details such as the language's identifier and its name.
 *
 * @property languageId The identifier of the language.
 * @property languageName The name of the language.
 */
internal data class VideoSpokenLanguageInfo(

    val languageId: Int,  // The identifier of the language.

    val languageName: String  // The name of the language.
)
