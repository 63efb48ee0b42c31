package avatar

/** What an avatar image is loaded from: its address, a fallback, and a background colour. */
data class AvatarModel(val url: String?, val fallback: String?, val backgroundColor: Int)
