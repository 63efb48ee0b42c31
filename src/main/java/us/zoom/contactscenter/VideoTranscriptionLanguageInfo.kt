package us.zoom.contactscenter

/**
 * Represents a data class for information about a transcription language used in a video session.
 * This class is used to store the identifier, name, and language key of a transcription language.
 *
 * @property languageId The identifier of the transcription language.
 * @property languageName The name of the transcription language.
 * @property languageKey The key associated with the transcription language.
 */
data class VideoTranscriptionLanguageInfo(


    val languageId: String,  // The identifier of the transcription language.

    val languageName: String,  // The name of the transcription language.


    val languageKey: Int  // The key associated with the transcription language.
)
