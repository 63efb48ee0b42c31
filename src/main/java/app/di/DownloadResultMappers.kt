package app.di

/** A failed or timed-out firmware download from a URL gives an unexpected-error result. */
object DownloadFileResultMapper : (Throwable) -> FileInfo {
    override fun invoke(error: Throwable) = FileInfo(null, FileInfo.FileError.ERROR_UNEXPECTED, 1)
}

/** A failed or timed-out firmware download from the partner cloud gives an unexpected-error result. */
object DownloadFirmwareResultMapper : (Throwable) -> FileResult {
    override fun invoke(error: Throwable) = FileResult(null, FileResult.FileError.ERROR_UNEXPECTED, 1)
}
