/*
 * Shows the chat's local images as swipeable pages, one CCImageContentFragment per image, and
 * opens at the image whose file key came in the arguments. onCreate reads the entry id and file
 * key and takes the image messages from the activity-scoped CCChatViewModel; onViewCreated then
 * builds the pager. The file keys and the messages are collected in the same loop order, so page i
 * pairs the i-th key with the i-th message. The binding exists only between onCreateView and
 * onFragmentDestroyView.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.binding.ViewPagerBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel

/**
 * 多图浏览功能fragment
 *
 * @property binding viewBinding
 * @property viewModel viewModel
 * @property messageItems messageItems
 * @property entryId		入口Id
 * @property fileKey		单个文件key
 */
class CCImageListFragment : ChatBaseFragment() {
    private var binding: ViewPagerBinding? = null
    private val viewModel: CCChatViewModel by activityViewModels()
    private var messageItems: List<MessageItem>? = null
    private var entryId: String? = null
    private var fileKey: String? = null
    /**
     * Throws NullPointerException when read outside the view's lifetime.
     */
    private val requireBinding: ViewPagerBinding
        get() {
            return binding!!
        }

    /**
     * collect file keys for image only.
     *
     * @param messages
     * @return
     */
    private fun collectFileKeys(messages: List<MessageItem>?): List<String>? {
        // Returns null for a null or empty list. Each image file with a non-null key adds one key,
        // and messages without files are skipped.
        if (messages.isNullOrEmpty()) return null
        val keys = mutableListOf<String>()
        for (msg in messages) {
            val fileList = msg.fileList
            if (fileList.isNullOrEmpty()) continue
            fileList.forEach {
                if (it.fileType == FileType.IMAGE && it.fileKey != null) {
                    keys.add(it.fileKey)
                }
            }
        }
        return keys
    }

    /**
     * filter out message only keep valid image file.
     *
     * @param messages
     * @return
     */
    private fun filterImageMessages(messages: List<MessageItem>?): List<MessageItem>? {
        // The message is added once per qualifying file, so a message with two images appears
        // twice. This keeps the list the same length as the result of collectFileKeys.
        if (messages.isNullOrEmpty()) return null
        // filter invalid image file message.
        val filterMessages = mutableListOf<MessageItem>()
        for (msg in messages) {
            val fileList = msg.fileList
            if (fileList.isNullOrEmpty()) continue
            fileList.forEach {
                if (it.fileType == FileType.IMAGE && it.fileKey != null) {
                    filterMessages.add(msg)
                }
            }
        }
        return filterMessages
    }

    private fun setupPager() {
        // With no messages or no image keys, the pager is left without an adapter.
        if (messageItems.isNullOrEmpty()) return
        val fileKeys = collectFileKeys(messageItems)
        if (fileKeys.isNullOrEmpty()) return
        val adapter = ImagePagerAdapter(
            childFragmentManager,
            filterImageMessages(messageItems) ?: mutableListOf(),
            fileKeys,
            entryId ?: "",
            fileKey ?: ""
        )
        binding!!.pager.adapter = adapter
        // Starts at the first page whose key equals fileKey; keys [a, b, c] with fileKey b give
        // index 1. Without a match, the pager stays on page 0.
        var index = 0
        for ((i, key) in fileKeys.withIndex()) {
            if (fileKey == key) {
                index = i
                break
            }
        }
        adapter.notifyDataSetChanged()
        // Set after the adapter is attached, so the index falls within the page count.
        binding!!.pager.currentItem = index

    }

    override fun onFragmentDestroyView() {
        // Drops the view binding so that the destroyed view is not held; setupPager's binding!!
        // then fails if it is called again before a new view exists.
        binding = null
    }

    /**
     * Without arguments, messageItems stays null and the pager shows nothing.
     */
    override fun onCreate() {
        val myArguments = arguments
        if (myArguments != null) {
            val args = CCImageListFragmentArgs.fromBundle(
                myArguments
            )
            fileKey = args.filekey
            entryId = args.chatEntryId
            // Reads from the activity-scoped view model, so these are the same chat's messages
            // that the chat list showed.
            messageItems = viewModel.localImageMessages()
        }
    }

    override fun onViewCreated() {
        this.setupPager()
    }

    override fun onFragmentStart() {

    }

    override fun onFragmentResume() {

    }

    override fun onFragmentPause() {

    }

    override fun onFragmentStop() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_image_list, container, false)
        // A layout without the pager view throws NullPointerException naming the missing resource.
        val viewPager1 = ViewBindings.findChildViewById<ViewPager>(inflate, R.id.mm_image_list_viewPager)
        if (viewPager1 != null) {
            binding = ViewPagerBinding(inflate as LinearLayout, viewPager1)
            return requireBinding.root
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.resources.getResourceName(
                        R.id.mm_image_list_viewPager
                    )
                )
            )
        }
    }

    /**
     * image list pager adapter
     *
     * @constructor
     */
    inner class ImagePagerAdapter : FragmentStatePagerAdapter {
        /**
         * Both lists default to empty; the five-argument constructor replaces them along with the
         * ids.
         */
        private var fileInfoList: List<MessageItem> = mutableListOf()

        // File list with key.
        private var fileKeyList: List<String> = mutableListOf()

        // Access ID.
        private var entryId = ""
        private var fileKey = ""

        constructor(fm: FragmentManager) : super(fm) {}
        constructor(
            fm: FragmentManager,
            fileInfoList: List<MessageItem>,
            fileKeyList: List<String>,
            entryId: String,
            fileKey: String
        ) : this(fm) {
            this.fileInfoList = fileInfoList
            this.fileKeyList = fileKeyList
            this.entryId = entryId
            this.fileKey = fileKey
        }

        /**
         * position indexes both lists, so they must keep the same length, as setupPager builds
         * them.
         */
        override fun getItem(position: Int): Fragment {
            return CCImageContentFragment.newInstance(
                fileInfoList[position].serverMsgId,
                entryId,
                fileKeyList[position]
            )
        }

        override fun getCount(): Int {
            // The page count is the size of the message list.
            return if (fileInfoList != null) {
                fileInfoList!!.size
            } else {
                0
            }
        }
    }

    companion object {
        /**
         * Tag name for log.
         */
        private const val TAG = "CCImageListFragment"
    }
}
