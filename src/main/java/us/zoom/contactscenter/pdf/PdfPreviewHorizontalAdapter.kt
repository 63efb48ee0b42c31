/*
 * Gives a RecyclerView one item per PDF page and binds each holder's page view to its position, so
 * PdfPreviewUtils renders that page or reuses a cached image. When a holder leaves the window, its
 * pending render is cancelled by the key stored in the page view's tag.
 */
package us.zoom.contactscenter.pdf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R

class PdfPreviewHorizontalAdapter(
    private val document: PdfSource,
    private val filepath: String,
    private val pageCount: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "PdfPreviewHorizontalAdapter"
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreviewViewHolder) {
            // Only PreviewViewHolder is ever created here, so any other holder type is rejected.
            holder.bind(document, filepath, position)
        } else {
            throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contactView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pdf_for_preview, parent, false)
        return PreviewViewHolder(contactView)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            if (holder is PreviewViewHolder) {
                // The tag is the cache key set by loadPreview. Any failure while cancelling is
                // swallowed, so detaching a view never throws.
                PdfPreviewUtils.cancelTask(holder.pageView?.tag.toString())
            } else {
                throw IllegalArgumentException()
            }
        } catch (e: Exception) {

        }
    }

    inner class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pageView: BasePDFImageItemView? = null

        fun bind(document: PdfSource, filepath: String, page: Int): Unit? {
            pageView = itemView.findViewById<BasePDFImageItemView>(R.id.item)
            return pageView?.bind(document, filepath, page)
        }
    }


}
