/*
 * A frame view that inflates the page preview layout into itself and shows one PDF page in its
 * rounded image view, handing the loading to PdfPreviewUtils.loadPreview. The child views are
 * looked up lazily on first use, after the constructor's inflation has added them.
 */
package us.zoom.contactscenter.pdf

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.contactscenter.R
import us.zoom.contactscenter.im.view.roundedview.RoundedImageView

class BasePDFImageItemView : FrameLayout {

    private val mImageContent by lazy { findViewById<RoundedImageView>(R.id.image_item) }
    private val mFileContentArea by lazy { findViewById<FrameLayout>(R.id.content_area) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        0
    ) {
        inflate(context, R.layout.pdf_preview_item_layout, this)
    }

    fun bind(document: PdfSource, fileName: String, pageIndex: Int) {

        PdfPreviewUtils.loadPreview(context, mImageContent, fileName, pageIndex, document)
    }

}
