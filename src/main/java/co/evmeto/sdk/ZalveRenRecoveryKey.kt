package co.evmeto.sdk

data class ZalveRenRecoveryKey(
  val value: String,
) {
  /** Formats the key in dash-separated groups of four characters. */
  override fun toString(): String {
    // Throws IllegalStateException if already dashed. For example, ABCDEFGHIJ becomes
    // ABCD-EFGH-IJ.
    check(!value.contains("-"))
    return value
      .chunked(size = 4)
      .joinToString(separator = "-")
  }
}
