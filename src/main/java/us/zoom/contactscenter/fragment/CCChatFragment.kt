/*
 * Shows one contact-center chat entry: a message list fed by the activity-scoped CCChatViewModel,
 * and a compose bar that sends text, picked photos, camera shots and files through the entry's
 * CCIMSessionMgr. Session sink events for this entry call refresh, which asks the view model to
 * reload; the observed LiveData then hands the new list to the adapter's differ. A send goes
 * through the session first. Only a non-empty request id adds a local MessageItem to
 * LocalMsgRepository and refreshes the list. entryId is read from the arguments in onViewCreated,
 * and session(), viewModel and refresh all depend on it being set before they run.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.CCTypingIndicatorInfo
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Editable
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImChatBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.chat.ui.MessageAdapter
import app.chat.ui.MessageListener
import app.upload.UploadUtils
import java.io.File
import us.zoom.contactscenter.data.SwitchObserverSeven
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel
import us.zoom.contactscenter.viewmodel.im.CCChatViewModelFactory
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.OperationType
import us.zoom.contactscenter.im.view.PreviewTextWatcher
import us.zoom.contactscenter.im.chat.CameraActivity
import us.zoom.contactscenter.im.view.dialog.ContextMenuDialog
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.photopicker.FileRestrictionUtils
import us.zoom.contactscenter.photopicker.PhotoPicker
import us.zoom.contactscenter.photopicker.PreviewImageListener
import us.zoom.contactscenter.util.ZmFileUtils

/**
 * chatFragment
 */
class CCChatFragment : Fragment() {

    /**
     * Cleans up temporary file
     */
    class TempFileCleanupThread(val filePath: String) : Thread() {
        /**
         * Deletes the file only when it exists and its name starts with "temp_input"; any other
         * path is left untouched.
         */
        override fun run() {
            val file = File(filePath)
            if (file.exists()) {
                if (file.name.startsWith("temp_input")) {
                    file.delete()
                }
            }
        }
    }

    /**
     * chat menu click listener
     */
    class ChatMenuClickListener(
        private val adapter: ReactionContextMenuAdapter<ChatMenuAction>,
        private val fragment: CCChatFragment
    ) : ContextMenuDialog.OnItemClickListener {
        /**
         * A position with no adapter item is ignored; otherwise the picked action goes to
         * handleChatMenuAction.
         */
        override fun onItemClick(v: View, pos: Int) {
            val item: ChatMenuAction = adapter.getItem(pos) ?: return
            fragment.handleChatMenuAction(item)
        }
    }

    /**
     * Anonymous scroll listener. previousScrollState starts at -1, so the first state change can
     * never count as a settle.
     */
    private val scrollStateListener = object : RecyclerView.OnScrollListener() {
        var previousScrollState = -1

        /**
         * Tracks the previous scroll state of the list.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Reacts only when a fling comes to rest, that is, when the state moves from SETTLING
            // to IDLE.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                previousScrollState == RecyclerView.SCROLL_STATE_SETTLING
            ) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    // For a staggered grid, each span reports its last visible position; the array
                    // is sorted and the largest is taken, so spans reporting [7, 9] give 9. Any
                    // manager that is not a grid, staggered grid or LinearLayoutManager fails the
                    // cast in the else branch.
                    val lastVisibleItem: Int = when (layoutManager) {
                        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        is StaggeredGridLayoutManager -> {
                            val into = IntArray(
                                layoutManager.spanCount
                            )
                            layoutManager.findLastVisibleItemPositions(into)
                            into.sort()
                            into[into.size - 1]
                        }
                        else -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    }
                    val visibleItemCount: Int = layoutManager.childCount
                    val totalItemCount: Int = layoutManager.itemCount
                    if (visibleItemCount > 0 && totalItemCount > visibleItemCount) {
                    }
                }
            }
            // Stored after the check, so the next call compares against this state.
            previousScrollState = newState
        }
    }

    /**
     * message menu click listener
     */
    class MessageMenuClickListener(
        private val adapter: ReactionContextMenuAdapter<ChatMenuItem>,
        private val fragment: CCChatFragment,
        private val message: MessageItem
    ) : ContextMenuDialog.OnItemClickListener {
        /**
         * Same as the chat menu listener, but it also passes the long-pressed message, so the
         * action can act on it.
         */
        override fun onItemClick(v: View, pos: Int) {
            val item: ChatMenuItem = adapter.getItem(pos) ?: return
            fragment.handleMenuItem(item, message)
        }
    }

    /**
     * menu item click listener
     */
    class MenuItemClickListener(
        private val adapter: ReactionContextMenuAdapter<ChatMenuItem>,
        private val fragment: CCChatFragment
    ) : ContextMenuDialog.OnItemClickListener {
        /**
         * Carries no message; the item goes to the one-argument handleMenuItem (photo, camera or
         * file).
         */
        override fun onItemClick(v: View, pos: Int) {
            val item: ChatMenuItem = adapter.getItem(pos) ?: return
            fragment.handleMenuItem(item)
        }
    }

    /**
     * Set in onViewCreated. Reading it earlier, including through session() or the view-model
     * factory, throws UninitializedPropertyAccessException.
     */
    private lateinit var entryId: String
    /**
     * Non-null only between onViewCreated and onDestroyView; refresh and the scroll calls use it
     * to skip work when the view is gone.
     */
    private var chatList: RecyclerView? = null
    private var binding: ImChatBinding? = null

    // The photos picked for sending, in the compose bar's strip until Send.
    private var pickedPhotos: List<PreviewImageItem> = emptyList()
    /**
     * Created with the fragment; row events come back through MessageActions.
     */
    private val adapter = MessageAdapter(MessageActions(this))

    // The chat's view model and its data source hold the messages the list shows.
    private val viewModel: CCChatViewModel by activityViewModels { CCChatViewModelFactory(entryId, requireActivity()) }

    // The session's sink reports every change of this entry's messages; the list is redrawn from
    // the chat store, which the module's manager has already updated.
    private val sessionListener = object : CCIMSessionSink.SimpleListener() {
        // Every message event only calls refresh with the event's entry id; refresh ignores other
        // entries.
        override fun onMsgReceived(entryId: String, list: List<CCIImMsg>?) = refresh(entryId)
        override fun OnMsgSent(entryId: String, value: Long, reqId: String, msg: CCIImMsg) = refresh(entryId)
        override fun OnMsgFailed(entryId: String, value: Long, reqId: String) = refresh(entryId)
        override fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long) = refresh(entryId)
        // Finishes the hosting activity only when the ended chat is this fragment's entry.
        override fun onChatEnded(entryId: String, engagementId: String) {
            if (entryId == this@CCChatFragment.entryId) activity?.finish()
        }
    }

    /**
     * Null when no service exists for the entry or it is not a CCIMSessionMgr; callers then do
     * nothing.
     */
    private fun session(): CCIMSessionMgr? = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cc_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: the alert view, the view-model factory and refresh all read entryId.
        entryId = CCChatFragmentArgs.fromBundle(requireArguments()).initParams.entryId
        val binding = ImChatBinding(view as ConstraintLayout, view.findViewById(R.id.keyboardDetector), view.findViewById(R.id.appBarLayout),
            view.findViewById(R.id.refreshLayout), view.findViewById(R.id.chat_list), view.findViewById(R.id.coordinatorLayout),
            view.findViewById(R.id.toolbar), view.findViewById(R.id.composeView), view.findViewById(R.id.alertView))
        this.binding = binding
        binding.alertView.setEntryId(entryId)
        // Pull-to-refresh is switched off for the chat list.
        binding.refreshLayout.isEnabled = false
        binding.composeView.setKeyboardDetector(binding.keyboardDetector)
        binding.composeView.setOnComposeActionListener(ComposeActions(this))
        chatList = binding.recyclerView.also {
            // stackFromEnd keeps rows anchored to the bottom of the list, so a short chat sits
            // above the compose bar.
            it.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            it.adapter = adapter
            it.addOnScrollListener(scrollStateListener)
        }
        view.findViewById<View>(R.id.btn_more).setOnClickListener {
            showMenu(listOf(ChatMenuAction(getString(R.string.zm_chat_end), ChatMenuAction.END_CHAT))) { menu ->
                ChatMenuClickListener(menu, this)
            }
        }
        // First access to viewModel, which is safe now because entryId is set. Each emitted list
        // goes to the adapter's differ, which works out the row changes.
        viewModel.messageList.observe(viewLifecycleOwner, SwitchObserverSeven(fun(list: List<MessageItem>?) { adapter.differ.submitList(list) }, 2))
        // Registered once the view exists and removed in onDestroyView, so events only refresh a
        // live view.
        CCIMSessionSink.instance.addListener(sessionListener)
        // Opening the chat marks all of the entry's messages read; the refresh then does the first
        // load.
        LocalMsgRepository.getInstance().markAllRead(entryId)
        refresh(entryId)
    }

    override fun onDestroyView() {
        // The listener is removed before the view references are cleared, so no event arrives in
        // between.
        CCIMSessionSink.instance.removeListener(sessionListener)
        chatList = null
        binding = null
        super.onDestroyView()
    }

    private fun refresh(changed: String) {
        // Calls for other entries, or calls after the view is destroyed (chatList null), are
        // dropped.
        if (changed == entryId && chatList != null) {
            viewModel.refreshMessages()
        }
    }

    private fun <T : us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuItem> showMenu(
        items: List<T>, listener: (ReactionContextMenuAdapter<T>) -> ContextMenuDialog.OnItemClickListener
    ) {
        // The listener factory receives this adapter, so the click listener can look up items by
        // position.
        val menu = ReactionContextMenuAdapter<T>(requireContext())
        menu.setItems(items)
        val onItem = listener(menu)
        SimpleReactionContextMenuDialog.builder(requireContext())
            .setAdapter(menu) { v, pos -> onItem.onItemClick(v, pos) }
            .show(childFragmentManager)
    }

    /** Sends the typed text; the box is emptied only once the session took the message. */
    fun sendText() {
        // Reads the EditText by id and trims it; a blank box, or a box with no view, sends
        // nothing.
        val text = binding?.root?.findViewById<android.widget.EditText>(R.id.edtMessage)?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        // The success and failure callbacks are empty, so success is judged only by the returned
        // request id. A null or empty id leaves the text in the box.
        val reqId = session()?.sendMsg(text, { _, _, _ -> }, { _, _ -> })
        if (!reqId.isNullOrEmpty()) {
            // Local echo of the sent message, keyed by the request id.
            LocalMsgRepository.getInstance().handleIncomingMessage(entryId, MessageItem.createSendTextMessage(reqId, text))
            binding?.composeView?.setInputText("")
            refresh(entryId)
        }
    }

    /** Sends a photo or file the user picked, after the upload checks of the entry's limits. */
    fun sendFile(uri: Uri) {
        // Without a session, the pick is dropped silently.
        val session = session() ?: return
        val context = requireContext()
        // The display name comes from the file info, then the last path segment; with neither,
        // nothing is sent.
        val name = ZmFileUtils.fileInfo(context, uri)?.name ?: uri.lastPathSegment ?: return
        // The content is copied to a temp file, so that the size checks and the upload work on a
        // local path.
        val path = ZmFileUtils.createNamedTempFile(context, name, "upload", false)
        val copied = try {
            // A file URI is read directly from its path; any other scheme goes through the content
            // resolver.
            val input = if (uri.scheme == "file") File(uri.path!!).inputStream() else context.contentResolver.openInputStream(uri)
            input?.use { File(path).outputStream().use { out -> it.copyTo(out) } }
            true
        } catch (e: java.io.IOException) {
            // IOException and SecurityException, for example a revoked URI grant, both count as a
            // failed copy.
            false
        } catch (e: SecurityException) {
            false
        }
        // Each early exit from here on deletes the temp copy; only a file that passes every check
        // is kept for the upload.
        if (!copied) {
            File(path).delete()
            Toast.makeText(context, R.string.zm_chat_file_unreadable, Toast.LENGTH_LONG).show()
            return
        }
        // When the entry's upload limits are not known, the copy is deleted and nothing is shown.
        val limits = session.currentUploadFileInfo ?: run {
            File(path).delete()
            return
        }
        // A file over the entry's limit is refused with the file restrictions' notice.
        if (!FileRestrictionUtils.isWithinSizeLimit(limits.fileMaxSize, File(path).length())) {
            // Over the size limit: the copy is removed, then the restriction dialog shows the
            // limit.
            File(path).delete()
            FileRestrictionUtils.showFileSizeDialog(requireActivity(), limits.fileMaxSize)
            return
        }
        // Result 1 passes. Results 5 and 6 get their own notices, and any other result shows the
        // unreadable-file notice.
        val message = when (UploadUtils.validateUploadFile(path, limits)) {
            1 -> null
            5 -> R.string.zm_chat_file_too_big
            6 -> R.string.zm_chat_file_type_not_allowed
            else -> R.string.zm_chat_file_unreadable
        }
        if (message != null) {
            File(path).delete()
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            return
        }
        // All three callbacks are no-ops; as with text, only a non-empty request id counts as
        // sent.
        val reqId = session.sendFileMsg(path, { _, _, _ -> }, { _, _ -> }, { _, _, _ -> })
        if (!reqId.isNullOrEmpty()) {
            // The local item takes the size, path and name of the temp copy, not of the original
            // URI.
            LocalMsgRepository.getInstance().handleIncomingMessage(
                entryId, MessageItem.createSendFileMessage(reqId, File(path).length(), path, File(path).name)
            )
            refresh(entryId)
        }
    }

    fun handleChatMenuAction(item: ChatMenuAction) {
        // END_CHAT is the only action handled. The chat ends through the session, and the sink's
        // onChatEnded then finishes the activity.
        if (item.action == ChatMenuAction.END_CHAT) {
            session()?.endChat { }
        }
    }

    /**
     * The module's photo picker, within the entry's upload limits, starting from the photos picked
     * so far: its grid, or (onlySelected) the pages of those photos from the one at currentItem.
     */
    private fun openPhotoPicker(onlySelected: Boolean, currentItem: Int) {
        // Without a session or upload limits, the picker is not opened. The file count limit
        // becomes the picker's maximum selection count.
        val limits = session()?.currentUploadFileInfo ?: return
        PhotoPicker.newBuilder().setMaxCount(limits.fileCount.toInt()).setMaxImageSize(limits.fileMaxSize)
            .setShowCamera(false).setShowGif(false).setFromSessionId(entryId)
            .setOriginalPhotos(ArrayList(pickedPhotos.map { it.imagePath }))
            .setOnlySelected(onlySelected).setCurrentItem(currentItem).start(requireContext(), this)
    }

    private fun setPickedPhotos(paths: List<String>) {
        // Ids are the positions in the new list, so every rebuild renumbers the photos.
        pickedPhotos = paths.mapIndexed { index, path -> PreviewImageItem.create(path, true, true, index) }
        binding?.composeView?.setImageItems(pickedPhotos.toMutableList())
        // Send is enabled when photos are picked or the box holds non-blank text.
        binding?.composeView?.setBtnSendStatus(pickedPhotos.isNotEmpty() || sendableText())
    }

    /** Uploads each photo of the strip, then empties it. */
    private fun sendPickedPhotos() {
        val paths = pickedPhotos.map { it.imagePath }
        // The strip is cleared before uploading, so a second Send does not resend the same photos.
        setPickedPhotos(emptyList())
        // Paths starting with content: or file: are parsed as URIs; plain paths such as
        // /sdcard/a.jpg are wrapped with Uri.fromFile.
        paths.forEach { sendFile(if (it.startsWith("content:") || it.startsWith("file:")) Uri.parse(it) else Uri.fromFile(File(it))) }
    }

    /** Photo opens the module's picker; Camera the module's camera screen; File the system's file picker. */
    fun handleMenuItem(item: ChatMenuItem) {
        if (item.action == ChatMenuItem.PHOTO) {
            openPhotoPicker(false, 0)
            return
        }
        if (item.action == ChatMenuItem.CAMERA) {
            // Without camera permission, the permission request uses TAKE_PHOTO, and
            // onRequestPermissionsResult opens the camera once it is granted.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) openCamera()
            else requestPermissions(arrayOf(Manifest.permission.CAMERA), TAKE_PHOTO)
            return
        }
        // Any action other than PHOTO or CAMERA opens the system picker for any openable file
        // type.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE)
    }

    fun handleMenuItem(item: ChatMenuItem, message: MessageItem) {
        // COPY is the only action handled; a message with null text copies an empty string.
        if (item.action == ChatMenuItem.COPY) {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(null, message.text ?: ""))
        }
    }

    /**
     * The camera screen's result also comes back under TAKE_PHOTO.
     */
    private fun openCamera() = startActivityForResult(Intent(requireContext(), CameraActivity::class.java), TAKE_PHOTO)

    @Deprecated("The chat keeps the fragment result API of its time")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked; a denial does nothing.
        if (requestCode == TAKE_PHOTO && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) openCamera()
    }

    @Deprecated("The chat keeps the fragment result API of its time")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code reads its own result: PICK_FILE reads the data URI, TAKE_PHOTO the
        // image path extra, and the photo picker the selected path list. Each one requires
        // RESULT_OK.
        val uri = data?.data
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && uri != null) sendFile(uri)
        val photo = data?.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH)
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK && photo != null) sendFile(Uri.fromFile(File(photo)))
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Replaces the strip with the picker's selection. The picker was started from the
            // current strip, so this is the full new set.
            data?.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)?.let { setPickedPhotos(it) }
        }
    }

    /** What the message rows report: quick replies, long presses, links, and the join-video button. */
    private class MessageActions(private val fragment: CCChatFragment) : MessageListener {
        override fun onMediaClicked(media: CCIMMsgMedia, item: MessageItem) {
            // The quick reply is sent with empty callbacks, and the button is marked clicked in
            // the repository whatever the send returns.
            fragment.session()?.sendQuickReply(item.quickReplyType, media.buttonText, media.id, { _, _, _ -> }, { _, _ -> })
            LocalMsgRepository.getInstance().handleQuickReplyBtnClicked(fragment.entryId, item.itemId)
        }

        // A picture of the chat opens in the picture viewer, any other file in the file viewer.
        override fun onMessageClicked(item: MessageItem) {
            // Only the first file of the row is opened. A row with no file, or with neither a
            // server id nor a local request id, does nothing.
            val file = item.fileList?.firstOrNull() ?: return
            val msgId = item.serverMsgId ?: item.localReqId ?: return
            if (file.fileType != FileType.IMAGE) {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                    R.id.CCFileContentFragment, CCFileContentFragmentArgs(fragment.entryId, msgId, file.fileKey).toBundle())
                return
            }
            // A photo on the phone opens in the pager of the chat's photos (the view model's list).
            if (fragment.viewModel.hasLocalImage(item)) {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                    R.id.CCImageListFragment, CCImageListFragmentArgs(fragment.entryId, file.fileKey).toBundle())
                return
            }
            // A null file key is passed on as an empty string.
            val args = CCImageContentFragment.newInstance(msgId, fragment.entryId, file.fileKey ?: "").arguments
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.CCImageContentFragment, args)
        }

        /**
         * Shows a one-item copy menu. Returning true consumes the long press.
         */
        override fun onMessageLongClicked(item: MessageItem): Boolean {
            fragment.showMenu(listOf(ChatMenuItem(fragment.getString(R.string.zm_chat_copy), ChatMenuItem.COPY))) { menu ->
                MessageMenuClickListener(menu, fragment, item)
            }
            return true
        }

        // A link in a text ("copy" from the rejoin message's button copies its link).
        override fun onMessageAction(item: MessageItem, action: String): Boolean {
            // Any action other than "copy" is treated as a URI and opened with ACTION_VIEW.
            if (action == "copy") {
                fragment.handleMenuItem(ChatMenuItem(action, ChatMenuItem.COPY), item)
            } else {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
            }
            return true
        }

        // MessageAdapter hands on the list's last position with the count of rows inserted.
        override fun onItemsInserted(position: Int, count: Int) {
            // Scrolls to the reported position; the inserted count is not used.
            fragment.chatList?.scrollToPosition(position)
        }

        // The upgrade-to-video row's join button; a file row's tap (CCFileContentView) opens the file.
        override fun onItemDeleted(item: MessageItem) {
            if (item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
                // A row with no task id asks for the upgrade with an empty string.
                fragment.session()?.upgradeToVideo(item.taskId ?: "")
            } else if (item.fileList != null) {
                onMessageClicked(item)
            }
        }

        /**
         * Plain taps are not consumed here.
         */
        override fun onItemTapped(item: MessageItem): Boolean = false
    }

    /**
     * True only when the box holds non-blank text; false once the view is gone.
     */
    private fun sendableText(): Boolean =
        binding?.root?.findViewById<android.widget.EditText>(R.id.edtMessage)?.text?.isNotBlank() == true

    /** What the compose bar reports: Send, its options grid (photo, camera, file), and the picked photos' strip. */
    private class ComposeActions(private val fragment: CCChatFragment) : PreviewTextWatcher {
        override fun onSendMessageClicked() {
            // Both run on one tap: the text first, then every picked photo.
            fragment.sendText()
            fragment.sendPickedPhotos()
        }

        override fun onOperationSelected(type: Int) {
            // Any operation type other than photo or camera becomes the file picker.
            val action = when (type) {
                OperationType.photo -> ChatMenuItem.PHOTO
                OperationType.camera -> ChatMenuItem.CAMERA
                else -> ChatMenuItem.FILE
            }
            // The compose bar leaves its options mode before the picker or camera opens.
            fragment.binding?.composeView?.resetMode()
            fragment.handleMenuItem(ChatMenuItem("", action))
        }

        /**
         * Opens the picker showing only the picked photos, starting at the tapped one.
         */
        override fun onImageSelected(position: Int) = fragment.openPhotoPicker(true, position)
        /**
         * Removes the photo by id and rebuilds the strip from the remaining paths, which renumbers
         * the ids.
         */
        override fun onImageRemoved(item: PreviewImageItem) =
            fragment.setPickedPhotos(fragment.pickedPhotos.filter { it.id != item.id }.map { it.imagePath })

        override fun afterTextChanged(s: Editable) {
            // Uses the same rule as setPickedPhotos: non-blank text or at least one picked photo.
            fragment.binding?.composeView?.setBtnSendStatus(s.isNotBlank() || fragment.pickedPhotos.isNotEmpty())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun onTextCleared() {}
        override fun onImageAdded(item: PreviewImageItem) {}
        override fun onPreviewShown() {}
        override fun onPreviewDismissed() {}
        override fun onFilePreSendRemoved() {}
        override fun onPreModeChange() {}
    }

    companion object {
        /**
         * TAKE_PHOTO serves both as the permission request code and as the camera activity request
         * code.
         */
        private const val PICK_FILE = 1
        private const val TAKE_PHOTO = 2

        /**
         * The merged CallbackTask's chat step: a typing indicator of [entryId] reached the chat
         * store, and the list is redrawn when it is this chat's.
         */
        @JvmStatic
        fun refreshForTypingIndicator(fragment: CCChatFragment?, info: CCTypingIndicatorInfo?, entryId: String?, fromUserId: String?) {
            // Does nothing when the fragment, entry id or info is null. Only info's presence is
            // checked; its contents are not read.
            if (fragment != null && entryId != null && info != null) fragment.refresh(entryId)
        }

        /**
         * The chat list's pull-to-refresh step (MultiKindAdapter's onRefresh): the chat keeps that
         * gesture off (its refreshLayout is disabled) and has nothing to reload on it.
         */
        @JvmStatic
        fun onListRefresh() {
        }

        /** The merged DispatchRunnable's kind 14: the chat list scrolls to its last row, when it has one. */
        @JvmStatic
        fun callScrollToBottom(fragment: CCChatFragment) {
            // With an empty list nothing scrolls. After the view is destroyed, chatList is null
            // and the call is a no-op.
            val count = fragment.adapter.itemCount
            if (count > 0) fragment.chatList?.scrollToPosition(count - 1)
        }

        /**
         * R8's name for a step the chat posts through the merged androidx.activity.e_2 (its default
         * kind). Nothing in the tree posts it, and its body is in no file.
         */
        @JvmStatic
        fun E(fragment: CCChatFragment): Unit =
            throw UnsupportedOperationException("CCChatFragment.E: the posted step's body is in no file")

        /**
         * R8's name for the chat's list result (the merged MultiCallback's default activity-result
         * kind): the photo picker's chosen paths, taken as onActivityResult takes them.
         */
        @JvmStatic
        fun onPhotosPicked(fragment: CCChatFragment, paths: List<String>) = fragment.setPickedPhotos(paths)
    }
}
