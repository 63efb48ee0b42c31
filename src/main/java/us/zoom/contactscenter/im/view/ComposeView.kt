/*
 * A chat input bar that inflates its own layout and reports every user action to one
 * PreviewTextWatcher set by the host. The actions it reports are typing, send, option taps, image
 * taps and removals, and file removal. currentMode picks between the default state, the options
 * grid and the emoji panel. Each entry point sets currentMode and then calls updateModeView, which
 * notifies onPreModeChange and then toggles panel visibility and the soft keyboard. The host
 * supplies the keyboard detector, the pending images and file, option states and send-button
 * state. Delayed visibility posts run on a main-looper Handler and are dropped on detach.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heapanalytics.android.internal.HeapInternal
import java.io.File
import app.chat.ui.OperationAdapter
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.OperationItem
import us.zoom.contactscenter.data.OperationType
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.emoji.CommonEmojiHelper
import us.zoom.contactscenter.emoji.Emoji
import us.zoom.contactscenter.emoji.EmojiSelectListener
import us.zoom.contactscenter.emoji.ZMMaterialEditText
import us.zoom.contactscenter.pdf.PdfFileItem
import us.zoom.contactscenter.photopicker.PhotoHorizontalAdapter
import us.zoom.contactscenter.photopicker.PreviewImageListener
import us.zoom.contactscenter.photopicker.ZMMediaPlayerActivity
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.FileUtil
import us.zoom.contactscenter.util.StringUtil
import us.zoom.contactscenter.util.keyboard.KeyboardUtil
import us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), EmojiSelectListener {
    
    // Core message input components
    private lateinit var edtMessage: ZMMaterialEditText
    private lateinit var btnSend: ImageButton
    private lateinit var btnEmoji: ImageButton
    private lateinit var btnSetModeKeyboard: ImageButton //button to set back to keyboard as input mode
    private lateinit var moreOptsButton: ImageButton
    private lateinit var btnEditMsgDone: ImageButton
    private lateinit var btnEditMsgCancel: ImageButton

    // Panel components
    private lateinit var listOpt: RecyclerView  //options panel recycler view
    private lateinit var viewEmojiPanel: EmojiPanelView   //emoji panel
    private lateinit var listImage: RecyclerView    //panel viewing images selected
    private lateinit var viewFilePreSend: FilePreSendView   //panel viewing files selected
    private lateinit var dividerLine: View
    private lateinit var panelSendText: ViewGroup
    
    // System components
    private lateinit var keyboardDetector: ZMKeyboardDetector   //class responsible for detecting keyboard visibility
    private var currentMode: Int = MODE_DEFAULT //0 -> default, showing the default state, no panel visible
    /**
     * Single receiver for all outgoing events, null until setOnComposeActionListener. Every
     * forward uses ?., so events before then are silently dropped.
     */
    private var listener: PreviewTextWatcher? = null
   
    
    // Adapters and data
    private lateinit var optionAdapter: OperationAdapter
    private lateinit var imageAdapter: PhotoHorizontalAdapter
    /**
     * Reassigned with a freshly built list on every findOptionItem call.
     */
    private var optionItems: List<OperationItem> = ArrayList()  //items in option panel

    /**
     * Bound to the main looper so the delayed visibility changes run on the UI thread. Its queue
     * is cleared in onDetachedFromWindow.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * The view's own copy of the list passed to setImageItems. It is emptied by clearImagePreview
     * after a send.
     */
    private val imageItems = ArrayList<PreviewImageItem>()

    
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComposeView)
        typedArray.getBoolean(R.styleable.ComposeView_isEmojiEnable, true)
        
        initViews()
        // The TypedArray is recycled only after initViews has run and must not be read afterwards.
        typedArray.recycle()
    }

    private fun initViews() {
        // The layout is attached to this LinearLayout, so the findViewById calls below resolve its
        // children. Every lateinit view must be assigned before setupListeners touches it.
        inflate(context, R.layout.layout_compose_view, this)
        
        // Find views
        moreOptsButton = findViewById(R.id.btnMoreOpts)
        btnEditMsgCancel = findViewById(R.id.btnEditMsgCancel)
        btnEmoji = findViewById(R.id.btnEmoji)
        btnSend = findViewById(R.id.btnSend)
        btnSetModeKeyboard = findViewById(R.id.btnSetModeKeyboard)
        btnEditMsgDone = findViewById(R.id.btnEditMsgDone)
        edtMessage = findViewById(R.id.edtMessage)
        listOpt = findViewById(R.id.listOpt)
        listImage = findViewById(R.id.listImage)
        dividerLine = findViewById(R.id.divider)
        viewEmojiPanel = findViewById(R.id.viewEmojiPanel)
        viewFilePreSend = findViewById(R.id.viewFilePreSend)
        panelSendText = findViewById(R.id.panelSendText)
        
        // Initialize state
        btnSend.isEnabled = false
        
        // Setup components
        setupListeners()
        setupOptionList()
        setupImageList()
        
        // Initialize emoji
        initEmojiCompat()
    }
    
    private fun setupListeners() {
        btnSend.setOnClickListener { onSendClick() }
        btnEditMsgCancel.setOnClickListener { }
        btnEmoji.setOnClickListener { onEmojiModeClick() }
        moreOptsButton.setOnClickListener { onMoreOptsClick() }
        btnSetModeKeyboard.setOnClickListener { onSetModeKeyboardClick() }
        btnEditMsgDone.setOnClickListener { }
        
        // Null CharSequence values are passed on as "" in the first two callbacks. A null Editable
        // in afterTextChanged returns without calling the listener.
        edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                listener?.beforeTextChanged(s ?: "", start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onTextChanged(s ?: "", start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                listener?.afterTextChanged(s ?: return)
            }
        })
        
        // Tapping the text field always returns to the default mode with the keyboard shown, which
        // closes the options grid and the emoji panel.
        edtMessage.setOnClickListener { 
            currentMode = MODE_DEFAULT
            updateModeView(true) //set keyboard visible
        }
        
        viewEmojiPanel.setOnCommonEmojiClickListener(this)
        
        // Deleting the file preview asks the host to drop it, and tapping it opens the file
        // locally through openFile.
        viewFilePreSend.setIClickListener(object : FilePreSendView.Companion.FileActionListener {
            override fun onFileDeleteClick(item: PdfFileItem) {
                onFilePreSendRemoved(item)
            }

            override fun onFilePanelClick(item: PdfFileItem) {
                openFile(item)
            }
        })
    }
    
    private fun setupOptionList() {
        optionAdapter = OperationAdapter()
        // Three columns, so the photo, camera and file items fill a single row.
        listOpt.layoutManager = GridLayoutManager(context, 3)
        listOpt.adapter = optionAdapter
        val items = buildOptionItems()
        // Initial grid content, replaced later by updateOptionVisibility.
        optionAdapter.differ.submitList(items)
    }
    
    /**
     * Builds a new list of new items on each call. Each item's lambda reads listener only when
     * clicked, so a listener set after construction still receives option taps.
     */
    private fun buildOptionItems(): List<OperationItem> {
        val items = ArrayList<OperationItem>()
        items.add(
            OperationItem(
                titleId = R.string.zm_mm_opt_photo,
                iconId = R.drawable.zm_mm_opt_panel_pic_icon,
                type = OperationType.photo
            ) {
                listener?.onOperationSelected(OperationType.photo)
            }
        )
        items.add(
            OperationItem(
                titleId = R.string.zm_mm_opt_camera,
                iconId = R.drawable.zm_mm_opt_panel_camera_icon,
                type = OperationType.camera
            ) {
                listener?.onOperationSelected(OperationType.camera)
            }
        )
        items.add(
            OperationItem(
                titleId = R.string.zm_mm_opt_file,
                iconId = R.drawable.zm_mm_opt_panel_file_icon,
                type = OperationType.file
            ) {
                listener?.onOperationSelected(OperationType.file)
            }
        )
        return items
    }
    
    private fun setupImageList() {
        imageAdapter = PhotoHorizontalAdapter(
            listener = object : PreviewImageListener {
                override fun onItemClick(item: PreviewImageItem) {
                    listener?.onImageSelected(item.index)
                }

                override fun onItemDelete(item: PreviewImageItem) {
                    listener?.onImageRemoved(item)
                }
            }
        )

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // imageItems is always empty at this point, so the strip and divider start hidden.
        listImage.visibility = if (imageItems.isEmpty()) View.GONE else View.VISIBLE
        dividerLine.visibility = if (imageItems.isEmpty()) View.GONE else View.VISIBLE
        listImage.layoutManager = layoutManager
        listImage.adapter = imageAdapter
    }
    
    // ================== Mode Management ==================
    
    private fun updateModeView(showKeyboard: Boolean) {
        // The host is notified before any visibility changes, and also for a mode value that
        // matches no branch below.
        listener?.onPreModeChange()

        when (currentMode) {
            // The showKeyboard flag is read only in this branch. With true the field is focused
            // and the keyboard shown. With false the keyboard is hidden only if the detector
            // reports it showing.
            MODE_DEFAULT -> {
                // reset everything to default state
                listOpt.visibility = View.GONE
                viewEmojiPanel.visibility = View.GONE
                btnSetModeKeyboard.visibility = View.GONE
                btnEmoji.visibility = View.VISIBLE
                moreOptsButton.setImageResource(R.drawable.zm_mm_btn_more)
                if (showKeyboard) {
                    edtMessage.requestFocus()
                    KeyboardUtil.showKeyboard(context, edtMessage)
                } else if (keyboardDetector.isKeyboardShowing){
                    KeyboardUtil.hideKeyboard(context, edtMessage)
                }
            }
            MODE_MORE_OPTIONS -> {
                // show the options panel
                handler.postDelayed({
                    listOpt.visibility = View.VISIBLE
                }, 100)
                moreOptsButton.setImageResource(R.drawable.zm_mm_btn_less)

                // neither keyboard nor emoji panel is active
                if (!keyboardDetector.isKeyboardShowing && viewEmojiPanel.visibility == View.GONE) {
                    return
                }

                // The keyboard check wins. If the keyboard is showing, the emoji panel branch is
                // not examined.
                if (keyboardDetector.isKeyboardShowing){
                    //keyboard panel is currently active
                    KeyboardUtil.hideKeyboard(context, edtMessage)
                }
                else if (viewEmojiPanel.visibility == View.VISIBLE){
                    //emoji panel is currently active
                    viewEmojiPanel.visibility = View.GONE
                    btnSetModeKeyboard.visibility = View.GONE
                }
                
                btnEmoji.visibility = View.VISIBLE
            }
            // Swaps the emoji button for btnSetModeKeyboard so the user can switch back. The emoji
            // panel itself appears after 100 ms.
            MODE_KEYBOARD -> {
                btnEmoji.visibility = View.GONE
                handler.postDelayed({
                    viewEmojiPanel.visibility = View.VISIBLE
                }, 100)
                btnSetModeKeyboard.visibility = View.VISIBLE

                if (keyboardDetector.isKeyboardShowing){
                    //keyboard panel is currently active
                    KeyboardUtil.hideKeyboard(context, edtMessage)
                }
                else if (listOpt.visibility == View.VISIBLE){
                    listOpt.visibility = View.GONE
                    moreOptsButton.setImageResource(R.drawable.zm_mm_btn_more)
                }
            }
        }
    }
    
    /**
     * Closes every panel and sets the mode to default without calling onPreModeChange and without
     * showing the keyboard.
     */
    private fun resetPanels() {
        if (keyboardDetector.isKeyboardShowing){
            KeyboardUtil.hideKeyboard(context, edtMessage)
        }
        listOpt.visibility = View.GONE
        viewEmojiPanel.visibility = View.GONE
        btnSetModeKeyboard.visibility = View.GONE
        btnEmoji.visibility = visibility
        moreOptsButton.setImageResource(R.drawable.zm_mm_btn_more)
        currentMode = MODE_DEFAULT
    }
    
    // ================== User Actions ==================
    
    fun onSendClick() {
        // The listener runs while the image strip and file preview are still bound. They are
        // cleared only after it returns.
        listener?.onSendMessageClicked()
        clearImagePreview()
    }

    fun onEmojiModeClick() {
        currentMode = MODE_KEYBOARD
        updateModeView(true)
    }
    
    private fun onSetModeKeyboardClick() {
        currentMode = MODE_DEFAULT
        updateModeView(true)
    }

    /**
     * Acts as a toggle. From mode 1 the panels reset to mode 0, and from mode 0 or 2 the options
     * grid opens as mode 1.
     */
    private fun onMoreOptsClick() {
        if (currentMode == MODE_MORE_OPTIONS) {
            resetPanels()
        } else {
            currentMode = MODE_MORE_OPTIONS
            updateModeView(true)
        }
    }
    
    /**
     * Clears both kinds of pending attachment, the image strip and the file preview.
     */
    private fun clearImagePreview() {
        listImage.visibility = GONE
        dividerLine.visibility = GONE
        viewFilePreSend.bindFileItem(null)
        imageItems.clear()
    }
    
    // ================== Emoji Handling ==================
    
    private fun initEmojiCompat() {
        // The emoji font is fetched through the Google Play services font provider named in the
        // companion constants. setReplaceAll(true) makes EmojiCompat draw every emoji with that
        // font, not only those the system lacks.
        val config: FontRequestEmojiCompatConfig = FontRequestEmojiCompatConfig(context, fontRequest())
        config.setReplaceAll(true)
        config.registerInitCallback(EmojiInitCallback())
        EmojiCompat.init(config)
    }
    
    /**
     * Replaces the current selection with an emoji span sized to the field's text size. When start
     * equals end this is a plain insert, so text "hi" with the cursor at 2 becomes "hi" followed
     * by the emoji. A null node or a null span changes nothing.
     */
    override fun onEmojiSelected(node: Emoji?) {
        if (node == null) {
            return
        }
        
        val start = edtMessage.selectionStart
        val end = edtMessage.selectionEnd
        val editable = edtMessage.text
        val emojiSpan = CommonEmojiHelper.getInstance().resizeEmoji(
            edtMessage.textSize, 
            node.label, 
            true
        ) ?: return
        editable?.replace(start, end, emojiSpan)
    }
    
    // ================== File & Image Operations ==================
    
    private fun openFile(file: PdfFileItem?) {
        if (file == null) return

        val path: String = file.path ?: return

        // The invalid-path check applies only to non-content paths.
        if (path.startsWith("content://").not() && FileUtil.isInvalidPath(path)) return

        if (path.startsWith("content://")) {
            ZoomCCInterface.getApplication()?.let {
                val uri = Uri.parse(path)
                ZmFileUtils.fileInfo(it, uri)?.name
            }.also { filePath ->
                val type = ZmMimeTypeUtils.getMediaType(ZmMimeTypeUtils.getMimeTypeFromFileName(filePath))
                when (type) {
                    5 -> {
                        ZMMediaPlayerActivity.start(
                            ZoomCCInterface.getApplication(),
                            path
                        )
                    }
                    else -> {
                        ZmMimeTypeUtils.openWithApp(
                            ZoomCCInterface.getApplication(),
                            path,
                            type == 7
                        )
                    }
                }
            }
        } else {
            ZmMimeTypeUtils.getMediaType(file.mimeType).let { kind ->
                when (kind) {
                    5 -> {
                        ZMMediaPlayerActivity.start(ZoomCCInterface.getApplication(), path)
                    }

                    7 -> {
                        ZmMimeTypeUtils.openWithApp(
                            ZoomCCInterface.getApplication(),
                            File(path).path,
                            true
                        )
                    }

                    else -> {
                        ZmMimeTypeUtils.openWithApp(
                            ZoomCCInterface.getApplication(),
                            File(path).path,
                            false
                        )
                    }
                }
            }
        }
    }
    
    /**
     * The host learns only that the preview file was removed, not which item, since item is not
     * forwarded.
     */
    private fun onFilePreSendRemoved(item: PdfFileItem?) {
        listener?.onFilePreSendRemoved()
    }
    
    /**
     * A null or empty path clears the preview. A content URI becomes type 1, with MIME type and
     * size from ZmFileUtils.fileInfo. A local path becomes type 0 and must name an existing
     * regular file. Each early return below leaves the previously bound preview unchanged.
     */
    fun setFilePreSend(filePath: String?) {
        if (filePath.isNullOrEmpty()) {
            viewFilePreSend.bindFileItem(null)
            return
        }
        
        val fileItem = PdfFileItem()
        val xt = "content://"
        
        if (filePath.startsWith(xt)) {
            val context = ZoomCCInterface.getApplication() ?: return
            val fileInfo = ZmFileUtils.fileInfo(context, Uri.parse(filePath)) ?: return
            fileItem.apply {
                type = 1
                path = filePath
                mimeType = fileInfo.mimeType
                size = fileInfo.size
            }
        } else {
            val file = File(filePath)
            if (FileUtil.isInvalidPath(filePath) || !file.exists() || !file.isFile) return
            
            fileItem.apply {
                type = 0
                this.path = filePath
                mimeType = ZmMimeTypeUtils.getMimeTypeFromFileName(filePath)
                size = file.length()
            }
        }
        viewFilePreSend.bindFileItem(fileItem)
    }
    
    /**
     * Copies the items into imageItems and then shows or hides the strip and divider together. An
     * empty list hides both.
     */
    fun setImageItems(items: MutableList<PreviewImageItem>){
        imageItems.clear()
        imageItems.addAll(items)
        listImage.visibility = if (imageItems.isNotEmpty()) VISIBLE else GONE
        dividerLine.visibility = if (imageItems.isEmpty()) GONE else VISIBLE
        imageAdapter.submitList(items)
    }
    
    // ================== Additional Features ==================

    
    private fun findOptionItem(type: Int): OperationItem? {
        // Every call rebuilds the list, so each lookup returns a fresh item and isChecked changes
        // never touch items already submitted. The !! throws only if no item has the type, and all
        // three types are always built.
        optionItems = buildOptionItems()
        return optionItems.find { it.type == type }!!
    }
    
    fun updateOptionVisibility(showOptions: MutableList<Boolean>){

        val items = mutableListOf<OperationItem>()
        val picItem = findOptionItem(OperationType.photo)
        val cameraItem = findOptionItem(OperationType.camera)
        val fileItem = findOptionItem(OperationType.file)
        
        // showOptions needs at least four entries, read as [picHide, fileHide, cameraEnable,
        // picSizeReached], or indexing throws IndexOutOfBoundsException. For example, [false,
        // false, true, true] leaves photo unchecked, camera unchecked and file checked.
        val picHide = showOptions[0]
        val fileHide = showOptions[1]
        val cameraEnable = showOptions[2]
        val picSizeReached = showOptions[3]
        
        picItem?.let {
            // Another case is [false, true, true, false]. It gives photo checked, camera checked
            // and file unchecked.
            it.isChecked = !picHide && !picSizeReached
            items.add(it)
        }
            
        cameraItem?.let {
            it.isChecked = !picHide && cameraEnable && !picSizeReached
            items.add(it)
        }
            
        fileItem?.let {
            it.isChecked = !fileHide && !picHide
            items.add(it)
        }
        // The grid always gets exactly three items, in the order photo, camera, file.
        optionAdapter.differ.submitList(items)
    }
    
    fun setMaxInputLength(maxInputLength: Int) {
        // Replaces every existing filter on the field with a single length cap. LengthFilter
        // limits edits and does not trim text already present.
        edtMessage.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength))
    }
    
    /**
     * Must be called before any updateModeView path or resetPanels reads keyboardDetector.
     * Otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    fun setKeyboardDetector(keyboardDetector: ZMKeyboardDetector) {
        this.keyboardDetector = keyboardDetector
    }
    
    /**
     * The mode is not range-checked. A value outside 0 to 2 only triggers onPreModeChange, and
     * showKeyboard is always passed as true.
     */
    fun setModeAndUpdateUI(mode: Int) {
        currentMode = mode
        updateModeView(true)
    }
    
    /**
     * Hiding the button also closes the options grid but leaves currentMode unchanged. The padding
     * values are in pixels.
     */
    fun setMoreOptsVisible(visible: Boolean) {
        if (visible) {
            moreOptsButton.visibility = VISIBLE
            panelSendText.setPadding(0,0,0,0)
        } else {
            moreOptsButton.visibility = GONE
            listOpt.visibility = GONE
            panelSendText.setPadding(16,0,0,0)
        }
    }
    
    fun setBtnSendStatus(enable: Boolean) {
        btnSend.isEnabled = enable
    }
    
    fun setInputText(text: String?) {
        val old = edtMessage.text
        // Returns early when the text already matches, so the field is rewritten only when the
        // content changes.
        if (StringUtil.equalsNullable(text, old?.toString())) {
            return
        }
        // The text is set through HeapInternal rather than by calling setText on the field
        // directly.
        HeapInternal.suppress_android_widget_TextView_setText(edtMessage, text)
    }
    
    fun setOnComposeActionListener(listener: PreviewTextWatcher) {
        // Replaces any previous listener, because only one is held.
        this.listener = listener
    }
    
    fun getCurrentMode(): Int {
        return currentMode
    }
    
    /**
     * Returns to the default mode with showKeyboard false, so the keyboard is hidden only if the
     * detector reports it showing.
     */
    fun resetMode() {
        currentMode = MODE_DEFAULT
        updateModeView(false)
    }
    
    // ================== Utility Methods ==================

    
    private fun fontRequest(): FontRequest {
        // Provider authority, provider package, font query and the certificate array resource used
        // to verify the provider.
        return FontRequest(
            GMS_FONTS_AUTHORITY,
            GMS_PACKAGE,
            EMOJI_FONT_NAME,
            R.array.com_google_android_gms_fonts_certs
        )
    }
    
    override fun onDetachedFromWindow() {
        // Drops pending delayed visibility posts so they never run after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
    
    // ================== Emoji Initialization Callback ==================
    
    class EmojiInitCallback : EmojiCompat.InitCallback() {
        override fun onInitialized() {
        }
        
        override fun onFailed(throwable: Throwable?) {
        }
    }
    
    companion object {
        // Google Fonts related constants
        const val GMS_FONTS_AUTHORITY: String = "com.google.android.gms.fonts"
        const val GMS_PACKAGE: String = "com.google.android.gms"
        const val EMOJI_FONT_NAME: String = "Noto Color Emoji Compat"
        

        const val TEMP_INPUT_NAME = "temp_input"

        // Mode constants
        const val MODE_DEFAULT = 0
        const val MODE_MORE_OPTIONS = 1 //when onMoreOptsClick is called
        const val MODE_KEYBOARD = 2 //emoji panel is shown
        
        // Limits
        const val IMAGE_LIMIT = 9
        
        const val TAG = "ComposeView"
    }
}
