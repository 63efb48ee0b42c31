package playback

/**
 * Where a playback error came from; type and message are constructor arguments only, not
 * properties.
 */
sealed class ErrorSource(type: String, message: String) {
  data class Client(val reason: String) : ErrorSource("Client", reason)
  data class Server(val reason: String) : ErrorSource("Server", reason)
  object UnknownError : ErrorSource("Unknown", "Unexpected error")
}
