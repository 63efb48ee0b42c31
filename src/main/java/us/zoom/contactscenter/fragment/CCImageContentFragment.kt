/*
 * Shows one image or GIF attachment from a chat message full screen and offers a bottom-sheet menu
 * to share it, save it to the gallery, open it in another app or delete it. newInstance packs the
 * message id, chat entry id and file key into the arguments. initArguments resolves these through
 * LocalMsgRepository into fileInfo, which initView, the menu and every action then read. A save
 * may first go through a permission request, then runs on SaveImageThread, which reports back
 * through the fragment's handler. The view binding exists from onCreateView until releaseBinding,
 * and every view getter throws outside that window.
 */
package us.zoom.contactscenter.fragment

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import common.PathUtils
import app.binding.ImagePreviewBinding
import app.upload.DeleteConfirmListener
import app.upload.DialogStyle
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import androidx.appcompat.app.AlertDialog as CCAlertDialog
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.UiEventOwner as UiElement
import us.zoom.contactscenter.data.event.UiEventAction as EventTask
import us.zoom.contactscenter.data.event.UiEventManager as EventTaskManager
import us.zoom.contactscenter.im.view.dialog.ZMMenuBottomSheet as CCMenuDialog
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter as MenuListAdapter
import us.zoom.contactscenter.photopicker.PhotoStorageUtils
import us.zoom.contactscenter.photopicker.ZMGifView
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel
import us.zoom.contactscenter.viewmodel.im.CCChatViewModelFactory
import us.zoom.contactscenter.util.BitmapUtils
import us.zoom.contactscenter.util.ImageUtils
import us.zoom.contactscenter.util.OsUtils
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class CCImageContentFragment : CCBaseFragment() {
    /**
     * Holds the argument keys read back by initArguments, the size limits and the factory.
     */
    companion object {
        /** Close, as the app's merged click host calls it. */
        @JvmStatic
        fun onCloseClick(fragment: CCImageContentFragment, v: View?) {
            // The nav controller is found from the close button, so this needs a live binding;
            // closeButton throws NullPointerException once releaseBinding has run.
            androidx.navigation.Navigation.findNavController(fragment.closeButton).popBackStack()
        }

        private const val TAG = "CCImageContentFragment"
        /**
         * 1 * 1000 * 1000 = 1,000,000, passed as the limit argument of BitmapUtils.decodeFile in
         * loadImage.
         */
        private const val MAX_IMAGE_SIZE = 1 * 1000 * 1000

        /**
         * 50 * 1024 * 1024 = 52,428,800; saveImage passes this value both to the size check and to
         * the exceeded message, so the two always agree.
         */
        private const val MAX_FILE_SIZE = 50 * 1024 * 1024L
        private const val THUMBNAIL_SIZE = 200
        private const val ARG_MSG_ID = "MSG_ID"
        private const val ARG_CHAT_ENTRY_ID = "CHAT_ENTRY_ID"
        private const val ARG_FILE_KEY = "FILEKEY"

        private const val REQUEST_WRITE_STORAGE = 3101

        /**
         * msgId may be null here; initArguments turns a missing id into "". fileKey only matters
         * when the message holds more than one file.
         */
        fun newInstance(msgId: String?, entryId: String, fileKey: String): CCImageContentFragment {
            return CCImageContentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MSG_ID, msgId)
                    putString(ARG_CHAT_ENTRY_ID, entryId)
                    putString(ARG_FILE_KEY, fileKey)
                }
            }
        }
    }

    /**
     * At most one dialog is kept: showProgressDialog dismisses any previous one, and the cancel
     * and dismiss listeners reset this field to null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set in onCreateView and nulled by releaseBinding; code that can run after that, such as
     * showSaveResult, reads this field directly instead of going through requireBinding.
     */
    private var binding:ImagePreviewBinding? = null
    /**
     * Each getter reads the binding again on every access, so none of them may be used before
     * onCreateView or after releaseBinding.
     */
    private val imageLayout get() = requireBinding().controlsLayout
    private val imageView get() = requireBinding().imageView
    private val gifView get() = requireBinding().gifView
    private val thumbnailView get() = requireBinding().iconView
    private val translateSpeedText get() = requireBinding().captionText
    private val progressPanel get() = requireBinding().bottomLayout
    private val progressBar get() = requireBinding().progressBar
    private val sizeText get() = requireBinding().sizeText
    private val nameText get() = requireBinding().nameText
    private val bottomBar get() = requireBinding().leftLayout
    private val shareesText get() = requireBinding().timeText
    private val titleBar get() = requireBinding().rightLayout
    private val panelContent get() = requireBinding().overlayLayout
    private val messageTextView get() = requireBinding().dateText
    private val shareButton get() = requireBinding().saveButton
    private val closeButton get() = requireBinding().closeButton
    private val placeHolder get() =  requireBinding().footerLayout
    private val moreButton get() = requireBinding().rotateButton
    /**
     * Set from the arguments, then replaced by the server message id when the message holds
     * exactly one file; confirmDeleteShare reads it.
     */
    private lateinit var msgId: String
    private var extraId: String? = null
    /**
     * Assigned only in the single-file branch of initArguments. sentByMe is set only there too,
     * and init offers Delete only when sentByMe is true, so Delete is only offered once this is
     * assigned.
     */
    private lateinit var mReqId: String
    private var sentByMe: Boolean = false
    private lateinit var entryId: String
    private var messageItem: MessageItem? = null
    private var fileInfo: MessageFileInfo? = null
    /**
     * The factory captures entryId on first access, so entryId must already be set by
     * initArguments.
     */
    private val viewModel: CCChatViewModel by activityViewModels {
        CCChatViewModelFactory(entryId, requireActivity())
    }
    private var fileKey: String? = ""
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * SaveImageThread posts through it so that showSaveResult runs on that thread.
     */
    private val handler = Handler()

    /**
     * A null item at pos is ignored without any feedback.
     */
    internal fun onMoreClicked(adapter: MenuListAdapter<DialogStyle>, pos: Int){
        val d = adapter.getItem(pos) as DialogStyle? ?: return
        onMenuItemClicked(d)
    }

    /**
     * Every action needs the local file to exist, so a missing or deleted file makes any menu
     * choice a no-op. The numbers match those that init passes to DialogStyle: 1 Delete, 7 Open
     * with, 4 Save, 5 Share. Any other number is ignored.
     */
    private fun onMenuItemClicked(d: DialogStyle) {
        val info = fileInfo ?: return
        val filePath = info.filePath
        if (filePath.isNullOrEmpty() || !PathUtils.fileExists(filePath)) {
            return
        }
        when(d.action){
            1 -> confirmDeleteShare(filePath)
            7 -> ZmMimeTypeUtils.openWithApp(ZoomCCInterface.getApplication(), filePath, false)
            // Saving goes through the storage permission check instead of calling saveImage
            // directly.
            4 -> reqWriteStorage(filePath)
            5 -> activity?.let{ ZmMimeTypeUtils.shareFile(it, File(filePath)) }
        }
    }

    /**
     * Fields are copied into locals before the listener is built, so the positive button acts on
     * the values current when the dialog opened. Cancel does nothing, and an activity or fragment
     * manager that is already gone skips the dialog.
     */
    private fun confirmDeleteShare(fileLocalPath: String) {
        val content = getString(R.string.zm_alert_unshare_file_failed)
        val activity = activity ?: return
        val fragmentman = fragmentManager ?: return
        val msgId = msgId
        val reqId = mReqId
        val entryId = entryId
        // requireView throws if the fragment has no view, so this is reachable only while the view
        // exists.
        val controller: NavController = androidx.navigation.Navigation.findNavController(requireView())
        DeleteConfirmListener(fileLocalPath, msgId, reqId, entryId, content, controller, fragmentman).let {list->
            CCAlertDialog.Builder(activity)
                .setTitle(R.string.zm_sip_title_delete_message_117773)
                .setMessage(R.string.zm_msg_delete_confirm_249938)
                .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> }
                .setPositiveButton(R.string.zm_btn_delete, list)
                .create()
                .show()
        }
    }

    /**
     * Throws NullPointerException before onCreateView or after releaseBinding.
     */
    private fun requireBinding() = binding!!

    /**
     * The progress dialog is dismissed before the binding check, so it closes even when the view
     * is already gone and no snackbar can be shown.
     */
    private fun showSaveResult(saved: Boolean) {
        dismissProgress()
        val content = binding?.overlayLayout ?: return
        val resId = if (saved) R.string.zm_mm_msg_saved_to_album else R.string.zm_mm_msg_saved_to_album_failed_102727
        ZMSnackbarUtils.make(content, resId, 0).show()
    }

    /**
     * The dialog can be cancelled with back but not by touching outside it. Both the cancel and
     * dismiss paths clear the field so that dismissProgress does not act on a stale dialog.
     */
    private fun showProgressDialog() {
        val activity = activity ?: return
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setMessage(activity.getString(R.string.zm_msg_waiting))
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            setOnCancelListener {
                progressDialog = null
            }
            setOnDismissListener {
                progressDialog = null
            }
            show()
        }
    }

    /**
     * The checks run in order: a file that is not an image returns silently, a failed storage
     * check returns, and an oversized file shows the limit message. Only after all three pass is
     * the dialog shown and the thread started.
     */
    private fun saveImage(filePath: String) {
        if (!ImageUtils.isImageFile(filePath)) return
        if (!PhotoStorageUtils.checkStorage(getActivity(), "", filePath, false)) return
        if (!PhotoStorageUtils.isFileSizeAllowed(MAX_FILE_SIZE, filePath)) {
            PhotoStorageUtils.showFileSizeExceeded(getActivity(), MAX_FILE_SIZE)
            return
        }

        val thread = SaveImageThread(filePath, this)
        showProgressDialog()
        thread.start()
    }

    /**
     * Any exception from dismiss is swallowed so that showSaveResult still goes on to its snackbar
     * step.
     */
    private fun dismissProgress() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    // Copies the image into the gallery off the main thread and reports the result on the handler.
    private class SaveImageThread(
        private val path: String,
        private val fragment: CCImageContentFragment
    ) : Thread("SaveImage") {

        private fun notifyResult(saved: Boolean) {
            // Results go through the fragment's handler. showSaveResult skips the message once
            // the binding is cleared.
            fragment.handler.post { fragment.showSaveResult(saved) }
        }

        /**
         * Scoped storage copies into a new media URI. A null URI or a failed copy falls through to
         * the final failure report, as does a null application context.
         */
        override fun run() {
            val sourceFile = File(path)
            if (OsUtils.isScopedStorage()) {
                val context = ZoomCCInterface.getApplication() ?: return notifyResult(false)
                val destUri = ZmFileUtils.createMediaUri(context, sourceFile)
                if (destUri != null && ZmFileUtils.copyFileToUri(context, sourceFile, destUri)){
                    notifyResult(true)
                    return
                }
            } else {
                val picDir = ImageUtils.getSaveImageDir() ?: return notifyResult(false)
                // The destination keeps the source file name, so two sources with the same name
                // map to one destination.
                val destPath = picDir.path + File.separator + sourceFile.name
                val destFile = File(destPath)
                // A second save of a.jpg finds a non-empty a.jpg in the save folder and reports
                // success without copying or calling addToGallery again.
                if (destFile.exists() && destFile.length() > 0) {
                    notifyResult(true)
                    return
                }
                try {
                    // The nested use blocks close both channels and streams on every path,
                    // including the early return inside them and any thrown exception.
                    FileInputStream(sourceFile).use { inputStream ->
                        inputStream.channel.use { inputChannel ->
                            FileOutputStream(destFile).use { outputStream ->
                                outputStream.channel.use { outputChannel ->
                                    if (outputChannel.transferFrom(inputChannel, 0, inputChannel.size())  > 0) {
                                        // The activity is read from this background thread, and a
                                        // fragment that is already detached turns a completed copy
                                        // into a failure report.
                                        val activity = fragment.activity ?: return notifyResult(false)
                                        ZmMimeTypeUtils.addToGallery(activity, destFile, ImageUtils.getImageMimeType(destPath))
                                        notifyResult(true)
                                        return
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // reported as a failed save below
                }
            }

            // Reached after a scoped-storage failure, a zero-byte transfer or a caught exception.
            notifyResult(false)
        }
    }

    /**
     * Rebuilds the menu on every tap of the more button, so the entries reflect the file's current
     * state. The order is Share, then Save, Open with and Delete when their conditions hold. Share
     * is added even when fileInfo is null; choosing it then does nothing, because
     * onMenuItemClicked needs an existing file.
     */
    fun init() {
        val activity = activity ?: return
        val menuAdapter = MenuListAdapter<DialogStyle>(activity)
        val optionList: MutableList<DialogStyle> = ArrayList()
        optionList.add(
            DialogStyle(
                getString(R.string.zm_btn_share),
                5,
                false,
                4
            )
        )

        // For a downloaded image received from someone else, sentByMe is false, so the menu holds
        // Share, Save and, if an app can open the file, Open with, but never Delete.
        fileInfo?.let {
            val filePath = it.filePath
            if(it.fileType === FileType.IMAGE && !filePath.isNullOrEmpty() && PathUtils.fileExists(filePath) &&
                ImageUtils.isImageFile(it.filePath)){
                optionList.add(
                    DialogStyle(
                        getString(R.string.zm_mm_btn_save_image),
                        4,
                        false,
                        4
                    )
                )
            }

            val openPath = it.filePath
            if(!openPath.isNullOrEmpty() && PathUtils.fileExists(openPath) &&
                ZmMimeTypeUtils.canOpenWithApp(getActivity(), File(openPath))){
                optionList.add(
                    DialogStyle(
                        getString(R.string.zm_btn_open_with_app_14906),
                        7,
                        false,
                        4
                    )
                )
            }

            val deletePath = it.filePath
            if (!deletePath.isNullOrEmpty() && PathUtils.fileExists(deletePath) && sentByMe){
                // Delete appears only for the sender's own file whose status is SUCCESS or FAIL.
                // It uses the constructor that takes the destructive text colour instead of the
                // two trailing values.
                if (it.fileStatus === FileStatus.SUCCESS || it.fileStatus === FileStatus.FAIL){
                    optionList.add(
                        DialogStyle(
                            getString(R.string.zm_btn_delete),
                            1,
                            resources.getColor(R.color.zm_v2_txt_desctructive)
                        )
                    )
                }
            }
        }

        if (optionList.isEmpty()) {
            return
        }
        menuAdapter.setItems(optionList)
        // The child fragment manager ties the bottom sheet to this fragment rather than to the
        // activity.
        val fragmentManager = childFragmentManager
        CCMenuDialog.Builder(activity)
            .setAdapter(
                menuAdapter
            ) { _, pos ->
                onMoreClicked(
                    menuAdapter,
                    pos
                )
            }
            .build()
            .show(fragmentManager)
    }

    /**
     * Missing entry or message ids become "". If the repository has no such message, fileInfo
     * stays null and nothing is shown. With files [k1, k2] and fileKey k2, the second file is
     * chosen; msgId keeps the argument value and sentByMe stays false. With no matching key,
     * fileInfo stays null.
     */
    override fun initArguments() {
        arguments?.apply {
            fileKey = getString(ARG_FILE_KEY)
            entryId = getString(ARG_CHAT_ENTRY_ID) ?: ""
            msgId = getString(ARG_MSG_ID) ?: ""
            messageItem = LocalMsgRepository.getInstance().getMessage(entryId, msgId)
            val item = messageItem ?: return
            val fileNum = item.fileList?.size ?: 0
            if(fileNum > 1){
                item.fileList?.let{ list->
                    list.forEach {
                        if (it.fileKey == fileKey) {
                            fileInfo = it
                            // forEach is inline, so this return leaves initArguments as a whole,
                            // and the first matching key wins.
                            return
                        }
                    }
                }
            }else if(fileNum == 1){
                // With a single file the key is not compared at all, and that file is shown
                // whatever fileKey says.
                fileInfo = item.fileList?.firstOrNull()
                msgId = item.serverMsgId.orEmpty()
                mReqId = item.localReqId.orEmpty()
                sentByMe = item.isSendByMe
            }
        }
    }

    /**
     * The more button calls init on every tap instead of reusing a menu built once.
     */
    override fun initEvents() {
        closeButton.setOnClickListener { onCloseClick(this, it) }
        moreButton.setOnClickListener {
            init()
        }
    }

    /**
     * The binding is built by hand. requireChild throws NullPointerException naming the missing
     * resource if an id is absent from the layout, and the root must be a RelativeLayout or the
     * cast fails. The arguments are positional, so their order is what links each id to a binding
     * property.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_image_content_layout, parent, false)
        fun <T : View> requireChild(id: Int): T =
            v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        binding = ImagePreviewBinding(
            v as RelativeLayout,
            requireChild<ImageButton>(R.id.btnClose),
            requireChild<ImageButton>(R.id.btnMore),
            requireChild<ImageButton>(R.id.btnShare),
            requireChild<RelativeLayout>(R.id.imageLayout),
            requireChild<LinearLayout>(R.id.imageProgressPanel),
            requireChild<SubsamplingScaleImageView>(R.id.imageview),
            requireChild<ZMGifView>(R.id.imgGifView),
            requireChild<LinearLayout>(R.id.imgLayoutBottomBar),
            requireChild<LinearLayout>(R.id.imgLayoutTitleBar),
            requireChild<ProgressBar>(R.id.imgProgressBar),
            requireChild<ImageView>(R.id.imgThumbnail),
            requireChild<TextView>(R.id.imgTranslateSpeed),
            requireChild<RelativeLayout>(R.id.panelContent),
            requireChild<TextView>(R.id.txtFileSharees),
            requireChild<TextView>(R.id.txtImgDes),
            requireChild<TextView>(R.id.txtImgName),
            requireChild<TextView>(R.id.txtMessage),
            requireChild<LinearLayout>(R.id.viewPlaceHolder)
        )

        return requireBinding().root
    }

    override fun initView() {
        reloadFileInfo()
    }

    override fun onStopHook() {}

    override fun onResumeHook() {}

    /**
     * SaveImageThread is not stopped here, so a copy in progress still finishes; only its queued
     * result is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This drops any save result still queued, since the view it would report on is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStartHook() {}

    /**
     * After this, every view getter throws, which is why showSaveResult and the handler cleanup
     * guard against a null binding.
     */
    override fun releaseBinding() {
        binding = null
    }

    /**
     * The result is not handled at once but posted to run once the fragment is resumed, and
     * fileInfo is read when the event runs. If there is no event manager, the result is dropped.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val eventListener: EventTaskManager? = this.getEventListener()
        if (eventListener != null) {
            val event: EventTask = object : EventTask {
                @SuppressLint("UnsafeCast")
                override fun run(ui: UiElement) {
                    val info = fileInfo ?: return
                    if(info.filePath.isNullOrEmpty()){
                        return
                    }
                    val castUi = ui as CCImageContentFragment
                    castUi.requirePermSave(info.filePath, requestCode, permissions, grantResults)
                }
            }
            eventListener.postWhenResumed(event)
        }
    }

    /**
     * Only the 3101 code that reqWriteStorage passes is handled. The permission is checked again
     * instead of reading grantResults, and 0 is PackageManager.PERMISSION_GRANTED.
     */
    fun requirePermSave(filePath: String?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?){
        if (requestCode == 3101) {
            if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                filePath?.let{saveImage(it)}
            }
        }
    }

    /**
     * If the permission is already granted the save starts at once; otherwise it continues in
     * onRequestPermissionsResult once the user answers.
     */
    private fun reqWriteStorage(filePath: String) {
        if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            saveImage(filePath)
            return
        }
        this.askPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 3101)
    }

    /**
     * A null fileInfo or any type other than IMAGE leaves the views as the layout defines them.
     */
    private fun reloadFileInfo() {
        fileInfo?.let {
            if (it.fileType != FileType.IMAGE){
                return
            }
            loadImage(it)
        }
    }

    /**
     * The size text is filled only when fileSize is non-null. A bitmap that fails to decode leaves
     * imageView visible but empty.
     */
    private fun loadImage(fileInfo: MessageFileInfo){
        if(fileInfo.filePath.isNullOrEmpty()){
            return
        }
        imageLayout.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        gifView.visibility = View.GONE
        progressPanel.visibility = View.GONE
        fileInfo.fileSize?.let {
            sizeText.text = ZmFileUtils.formatFileSize(requireActivity(), it.toLong())
        }
        // Only an exact "image/gif" takes the GIF path; any other value, including null, is
        // decoded as a bitmap.
        if ("image/gif" != ImageUtils.getImageMimeType(fileInfo.filePath)) {
            val bm: Bitmap? = BitmapUtils.decodeFile(fileInfo.filePath, MAX_IMAGE_SIZE, false, false)
            if(bm != null){
                val s: ImageSource = ImageSource.bitmap(bm);
                imageView.setImage(s)
            }
        } else {
            imageView.visibility = View.GONE
            gifView.loadGif(fileInfo.filePath, null, null)
            val gifPath = fileInfo.filePath
            // If a.gif is missing on disk, gifView is hidden and the progress panel is shown
            // instead.
            val show = !gifPath.isNullOrEmpty() && PathUtils.fileExists(gifPath)
            gifView.visibility = if (show) View.VISIBLE else View.GONE
            progressPanel.visibility = if (show) View.GONE else View.VISIBLE
        }
    }
}
