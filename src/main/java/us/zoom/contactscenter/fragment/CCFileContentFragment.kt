/*
 * Shows one chat file, found in the local message repository by the navigation arguments. The view
 * draws what is on the phone at once; if the file is missing but has a URL, a download starts, and
 * applyResource redraws on success. show chooses between the size with an open-with button, the
 * text reader and the PDF pager. The PDF adapter, pager and page label live only as long as the
 * view.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.io.File
import resource.Resource
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.SwitchObserverFour
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.other.Status
import us.zoom.contactscenter.pdf.PDFStatePagerAdapter
import us.zoom.contactscenter.pdf.PDFViewPager
import us.zoom.contactscenter.pdf.PdfReadyListener
import us.zoom.contactscenter.pdf.pdfDetail.ZMFileReaderView
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.viewmodel.im.CCFileViewerViewModel
import us.zoom.contactscenter.viewmodel.im.CCFileViewerViewModelFactory

/**
 * The viewer of a file of the chat (chatEntryId, msgId, filekey): a PDF's pages in a pager, a text
 * file's lines, any file by its name and size with "Open in another app".
 */
class CCFileContentFragment : Fragment(), PDFStatePagerAdapter.PageEventListener, PdfReadyListener {
    private val viewModel: CCFileViewerViewModel by viewModels { CCFileViewerViewModelFactory() }
    private var pdfAdapter: PDFStatePagerAdapter? = null
    private var pager: PDFViewPager? = null
    private var pageText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_file_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = CCFileContentFragmentArgs.fromBundle(requireArguments())
        view.findViewById<View>(R.id.btnClose).setOnClickListener { requireActivity().onBackPressed() }
        pageText = view.findViewById(R.id.txtPage)
        // A file not on the phone is downloaded from its URL; the viewer shows it once it is in.
        viewModel.result.observe(viewLifecycleOwner, SwitchObserverFour(this, -1))
        // Drawn before the download check, so a missing file first shows the not-on-phone message,
        // which the downloading message then replaces.
        show(view, findFile(args))
        val file = findFile(args) ?: return
        val url = file.fileUrl
        // Downloads only when no regular file exists at the stored path and there is a URL to
        // fetch; null ids, key and name are passed as empty strings.
        if ((file.filePath.isNullOrEmpty() || !File(file.filePath).isFile) && !url.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.txtMessage).setText(R.string.zm_file_downloading)
            DownloadUtil.instance.downloadFile(args.chatEntryId ?: "", args.msgId ?: "", file.fileKey ?: "", url, file.fileName ?: "")
        }
    }

    /** The download's result: the viewer shows the file once it is in, or says the download failed. */
    fun applyResource(result: Resource<*>) {
        // A result that arrives after the view is gone is ignored.
        val view = view ?: return
        when (result.status) {
            // Success looks the file up again in the repository and redraws; statuses other than
            // success and error change nothing.
            Status.SUCCESS -> show(view, findFile(CCFileContentFragmentArgs.fromBundle(requireArguments())))
            Status.ERROR -> view.findViewById<TextView>(R.id.txtMessage).setText(R.string.zm_file_download_failed)
            else -> {}
        }
    }

    private fun show(view: View, file: MessageFileInfo?) {
        val path = file?.filePath
        view.findViewById<TextView>(R.id.txtFileName).text = file?.fileName ?: ""
        val message = view.findViewById<TextView>(R.id.txtMessage)
        val openButton = view.findViewById<View>(R.id.btnOpenWith)
        // Without a path to an existing regular file, only the name and message show and the open
        // button is hidden.
        if (path.isNullOrEmpty() || !File(path).isFile) {
            message.setText(R.string.zm_file_not_on_phone)
            openButton.visibility = View.GONE
            return
        }
        openButton.visibility = View.VISIBLE
        message.text = ZmFileUtils.formatFileSize(requireContext(), File(path).length())
        openButton.setOnClickListener { ZmMimeTypeUtils.openWithApp(requireContext(), path, true) }
        // A type such as "text/plain" starts with "text/" and goes to the reader view; PDF is
        // checked on its own below.
        if (ZmMimeTypeUtils.getMimeTypeFromFileName(path)?.startsWith("text/") == true) {
            view.findViewById<ZMFileReaderView>(R.id.fileReaderView).apply { visibility = View.VISIBLE }.setTxtFile(path)
        }
        if (ZmMimeTypeUtils.getMimeTypeFromFileName(path) == "application/pdf") {
            val adapter = PDFStatePagerAdapter(childFragmentManager)
            // The pager becomes visible only if the adapter opens the file; otherwise the
            // open-error message replaces the size.
            if (adapter.open(path, file.fileName, this, this)) {
                pdfAdapter = adapter
                pager = view.findViewById<PDFViewPager>(R.id.pdfPager).also {
                    it.visibility = View.VISIBLE
                    it.adapter = adapter
                }
                onPageSelected(0)
            } else {
                message.setText(R.string.zm_msg_pdf_open_err)
            }
        }
    }

    private fun findFile(args: CCFileContentFragmentArgs): MessageFileInfo? {
        // Null when the message is not in the repository; a file whose key matches the argument
        // wins, else the message's first file.
        val item = LocalMsgRepository.getInstance().getMessage(args.chatEntryId ?: "", args.msgId ?: "") ?: return null
        return item.fileList?.firstOrNull { it.fileKey == args.filekey } ?: item.fileList?.firstOrNull()
    }

    override fun onPageSelected(page: Int) {
        // Pages arrive zero-based: page 0 of a 5-page file shows position 1 and count 5; nothing
        // is written until a PDF has opened.
        pdfAdapter?.let { pageText?.text = getString(R.string.zm_picker_page_position, page + 1, it.count) }
    }

    override fun onPageLoaded(page: Int) {}

    override fun onPdfReady() {}

    override fun onDestroyView() {
        // The adapter is released against its pager and every view reference dropped before the
        // view goes, so later page callbacks update nothing.
        pager?.let { pdfAdapter?.release(it) }
        pdfAdapter = null
        pager = null
        pageText = null
        super.onDestroyView()
    }
}
