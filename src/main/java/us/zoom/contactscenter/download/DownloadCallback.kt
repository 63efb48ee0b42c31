package us.zoom.contactscenter.download

/**
 * download callback
 *
 */
interface DownloadCallback {
    /**
     * on success
     *
     * @param url
     * @param file_path
     */
    fun onSuccess(msgId: String?, fileKey: String?, path: String?)

    /**
     * on progress
     *
     * @param url
     * @param file_path
     * @param progress
     * @param total
     */
    fun onProgress(url: String?, file_path: String?, progress: Long, total: Long)

    /**
     * on failure
     *
     * @param url
     * @param file_path
     * @param error_msg
     */
    fun onFailure(url: String?, file_path: String?, error_msg: String?)

    /**
     * on cancel
     *
     * @param url
     * @param file_path
     */
    fun onCancel(url: String?, file_path: String?)

    /**
     * on warning
     *
     * @param url
     * @param file_path
     * @param warning_msg
     */
    fun onWarning(url: String?, file_path: String?, warning_msg: String?)
}
