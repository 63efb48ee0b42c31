package us.zoom.contactscenter.im.view

import android.text.Editable
import us.zoom.contactscenter.data.PreviewImageItem

/**
 * Text callbacks shaped like Android's TextWatcher, plus image-preview events.
 */
interface PreviewTextWatcher {
    fun afterTextChanged(s: Editable)
    fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
    fun onTextCleared()

    fun onImageAdded(item: PreviewImageItem)
    fun onImageRemoved(item: PreviewImageItem)
    fun onImageSelected(position: Int)

    fun onPreviewShown()
    fun onPreviewDismissed()

    /** The compose bar's Send, an option of its grid ([us.zoom.contactscenter.data.OperationType]), its file preview's x, and a panel about to change. */
    fun onSendMessageClicked()
    fun onOperationSelected(type: Int)
    fun onFilePreSendRemoved()
    fun onPreModeChange()
}
