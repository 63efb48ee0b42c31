/*
 * Playback failures; the two fixed cases wrap a Server source with a preset reason, the
 * unrecoverable case any source.
 */
package playback

sealed class PlaybackError(source: ErrorSource) {
  data class UnRecoverableError(val source: ErrorSource) : PlaybackError(source)
  object StreamUnavailableError : PlaybackError(ErrorSource.Server("Requesting a stream that is no longer available"))
  object NoInternetError : PlaybackError(ErrorSource.Server("No internet connection"))
}
