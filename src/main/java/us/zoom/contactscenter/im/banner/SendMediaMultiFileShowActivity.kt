/*
 * Full-screen pager for collected input files: launch() sends the list and a selected file key in
 * an Intent, onCreate reads them back and keeps only image-text and video items, and setupPager
 * shows each through FilePagerAdapter, which builds a BannerFileFullScreenFragment per position.
 * The start page is the first filtered item whose fileKey matches, otherwise the first page.
 */
package us.zoom.contactscenter.im.banner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.util.ActivityLauncher

class SendMediaMultiFileShowActivity : ZMActivity() {

    /**
     * Does nothing for a null or empty list, leaving the pager without an adapter. The index is
     * found in the filtered list, e.g. items [document, video A, image B] filter to [video A,
     * image B], so key B opens page 1; a null or unmatched key opens page 0.
     */
    private fun setupPager(viewPager: ViewPager, list: List<CollectInputFileInfo>?,fileKey:String?) {
        if (list.isNullOrEmpty()) return

        val adapter = FilePagerAdapter(supportFragmentManager,list)
        viewPager.adapter = adapter

        var selectIndex = 0
        for ((index, item) in list.withIndex()) {
            if (fileKey != null && fileKey == item.fileKey) {
                selectIndex = index
                break
            }
        }
        adapter.notifyDataSetChanged()
        viewPager.currentItem = selectIndex
    }

    companion object {

        const val FRAGMENT_TAG = "BannerFileFullScreenFragment"
        const val ARG_BANNER_FILE_PATH_LIST = "ARG_BANNER_FILE_PATH_LIST"
        const val ARG_BANNER_FILE_KEY = "ARG_BANNER_FILE_KEY"

        /**
         * An empty list never starts the activity.
         */
        fun launch(context: Context, fileItems: ArrayList<CollectInputFileInfo>,fileKey:String) {
            if (fileItems.isEmpty()) {
                return
            }
            val intent = Intent(context, SendMediaMultiFileShowActivity::class.java)
            intent.putExtra(ARG_BANNER_FILE_PATH_LIST, fileItems)
            intent.putExtra(ARG_BANNER_FILE_KEY, fileKey)
            ActivityLauncher.launchActivity(context,intent)
        }
    }

    class FilePagerAdapter : FragmentStatePagerAdapter {
        private var items: List<CollectInputFileInfo> = mutableListOf()

        /**
         * This constructor leaves items empty, so getCount returns 0.
         */
        constructor(fm: FragmentManager) : super(fm) {}

        constructor(fm: FragmentManager, fileInfoList: List<CollectInputFileInfo>) :
                this(fm) {
            items = fileInfoList
        }

        override fun getCount(): Int = items.size

        /**
         * A new fragment is built for each requested position; FragmentStatePagerAdapter keeps
         * only nearby ones and saves state for the rest.
         */
        override fun getItem(position: Int): Fragment =
            BannerFileFullScreenFragment.newInstance(items[position])
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.send_media_multi_file_layout)
        val viewPager: ViewPager = findViewById(R.id.multi_file_list_viewPager)

        var fileList: List<CollectInputFileInfo>? = null
        var fileKey: String? = null
        if (intent != null) {

            // launch stores an ArrayList under this key, which satisfies this cast.
            val filePathList = intent.getSerializableExtra(ARG_BANNER_FILE_PATH_LIST) as MutableList<CollectInputFileInfo>
            fileKey = intent.getSerializableExtra(ARG_BANNER_FILE_KEY) as String
            if (!filePathList.isNullOrEmpty()){
                fileList = filterImageAndVideo(filePathList)
            }
        }
        setupPager(viewPager, fileList,fileKey)
    }

    /**
     * Returns null for null or empty input; otherwise a new list in the original order, which can
     * be empty when no item is image-text or video.
     */
    private fun filterImageAndVideo(list: List<CollectInputFileInfo>?): List<CollectInputFileInfo>? {
        if (list.isNullOrEmpty()) {
            return null
        }
        val list1: MutableList<CollectInputFileInfo> = ArrayList()
        for (item in list) {
            if (item.fileType === ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText
                || item.fileType === ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo
            ) {
                list1.add(item)
            }
        }
        return list1
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }
}
