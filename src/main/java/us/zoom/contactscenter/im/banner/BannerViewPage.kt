/*
 * Shows a horizontally paged banner that advances one page on a timer, with a fragment adapter
 * that maps page positions back onto a list of file infos. A single AutoPlayRunnable is posted on
 * the view's handler. Each run moves to the next page and posts itself again, so one post becomes
 * a repeating cycle that continues until removeCallbacks clears it. Touch, attach/detach and
 * visibility callbacks stop and restart that cycle. The adapter keeps the caller's list in
 * sourceItems and a padded copy in items, and only the padded copy's size sets the page count.
 */
package us.zoom.contactscenter.im.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CollectInputFileInfo
import java.lang.ref.WeakReference

class BannerViewPage : ViewPager {

    /**
     * Delay in ms before each advance; it stays 0 until setAutoPlayInterval is called, and with 0
     * the runnable is posted with no delay.
     */
    private var autoPlayInterval = 0L
    /**
     * Checked both when scheduling and again inside AutoPlayRunnable.run, so clearing it stops the
     * cycle at the next tick even if a run is already queued.
     */
    private var canAutoPlay = true
    private var pageChangeDurationTime = 800

    /**
     * One shared instance: removeCallbacks drops every queued post of this object, so a stop
     * followed by a post keeps at most one advance pending.
     */
    private var autoPlayRunnable: AutoPlayRunnable = AutoPlayRunnable(this)

    companion object {
        const val TAG ="BannerViewPage"
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    //Stop auto rotation
    private fun stopAutoPlay() {
        removeCallbacks(autoPlayRunnable)
    }

    //Enable auto rotation
    fun startAutoPlay() {
        // Clearing first means repeated calls, e.g. from both the attach and visibility callbacks,
        // do not stack extra timers.
        stopAutoPlay()
        if (adapter != null && canAutoPlay) {
            postDelayed(autoPlayRunnable, autoPlayInterval)
        }
    }

    fun clearAdapter() {
        adapter = null
    }


    internal inner class AutoPlayRunnable(bannerView: BannerViewPage) : Runnable {

        /**
         * Held weakly, so a queued run finds null once the view is gone and then stops without
         * rescheduling.
         */
        private val bannerViewRef = WeakReference<BannerViewPage>(bannerView)

        override fun run() {
            val bannerView = bannerViewRef.get()
            if (canAutoPlay && bannerView != null) {
                // Advancing and then rescheduling is what turns a single post into a repeating
                // cycle.
                bannerView.nextPage()
                bannerView.startAutoPlay()
            }
        }
    }



    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Pauses while a finger is down so an automatic page change does not interrupt a drag, and
        // restarts from a full interval when the gesture ends, is cancelled or lands outside.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                stopAutoPlay()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                startAutoPlay()

            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        // Removing the pending post here keeps the handler from advancing a view that is no longer
        // attached.
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // changedView may be this view or an ancestor, so hiding a parent also pauses auto-play.
        when (visibility) {
            VISIBLE -> {
                startAutoPlay()
            }
            INVISIBLE, GONE -> {
                stopAutoPlay()

            }
        }
    }

    //Set the time interval for auto rotation (unit ms)
    fun setAutoPlayInterval(autoPlayInterval: Long) {
        this.autoPlayInterval = autoPlayInterval
    }

    //Set whether to auto-rotate
   fun setCanAutoPlay(canAutoPlay: Boolean) {
        this.canAutoPlay = canAutoPlay
    }

    //Set page switching animation time
    fun setPageChangeDuration(during: Int) {
        // Replaces ViewPager's private mScroller by reflection with a DurationScroller built for
        // the given duration; any failure is swallowed and the existing scroller stays in place.
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val durationScroller = DurationScroller(context, during)
            scrollerField[this] = durationScroller
        } catch (e: Exception) {
        }
    }

    //Set the page switching animation time (unit ms)
    fun setPageChangeDurationTime(pageChangeDurationTime: Int) {
        this.pageChangeDurationTime = pageChangeDurationTime
    }

    //Automatically switch to the next page
    fun nextPage() {
        if (adapter !=null) {
            // Requests the next index with smooth scrolling; ViewPager clamps the index to count -
            // 1, so on the last page the pager stays on that page.
            setCurrentItem(currentItem+1, true)
        }
    }

    class BannerPagerAdapter : FragmentPagerAdapter {
        /**
         * Used only by getCount: with more than one source item, it is the source list with its
         * first element prepended and its last appended, so [A, B, C] gives [A, A, B, C, C] and a
         * count of 5.
         */
        private val items = ArrayList<CollectInputFileInfo>()

        /**
         * Unpadded copy of the caller's list; every lookup by position indexes this list, not
         * items.
         */
        private val sourceItems = ArrayList<CollectInputFileInfo>()

        private var loop = false

        constructor(fm: FragmentManager) : super(fm) {

        }

        constructor(
            fm: FragmentManager,
            fileInfoList: ArrayList<CollectInputFileInfo>, isLoop: Boolean
        ) : this(fm) {
            sourceItems.clear()
            sourceItems.addAll(fileInfoList)
            loop = isLoop
            buildItems(fileInfoList)
        }

        /**
         * A single-element or empty list is copied without padding, giving counts of 1 and 0.
         */
        private fun buildItems(list: List<CollectInputFileInfo>) {
            items.clear()
            if (list.size > 1) {
                items.add(list.first())
            }
            items.addAll(list)
            if (list.size > 1) {
                items.add(list.last())
            }
        }

        /**
         * This rebuilds pages and sourceItems, which is read by getItem, getTitles, getItemInfo
         * and getRealCount.
         */
        fun setItems(fileInfoList: List<CollectInputFileInfo>) {
            sourceItems.clear()
            sourceItems.addAll(fileInfoList)
            buildItems(fileInfoList)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Fragment {
            // Positions wrap by the source size: with 3 sources, page 4 maps to index 1. The empty
            // check avoids division by zero, and in that case getItemInfo returns null.
            val pos=if (sourceItems.size==0) 0 else position % sourceItems.size
            return BannerItemShowFragment.newInstance(getItemInfo(position), sourceItems,pos,loop)
        }

        // get title when loop
        fun getTitles(position: Int): List<CCFormattedText>? {
            // Returns null for an empty source list or for an item without a title; after the
            // modulo, a non-negative position always falls below the size.
            if (sourceItems.isEmpty()) return null
            val pos = position % sourceItems.size
            return if (pos < sourceItems.size && sourceItems[pos].title != null) {
                sourceItems[pos].title
            } else null
        }

        // Maps a page position to its source item
        fun getItemInfo(position: Int): CollectInputFileInfo? {
            if (sourceItems.isEmpty()) return null
            val pos = position % sourceItems.size
            return if (pos < sourceItems.size) {
                sourceItems[pos]
            } else null
        }

        /**
         * Number of distinct source items; it differs from getCount whenever padding was added.
         */
        fun getRealCount(): Int {
            return sourceItems.size
        }

    }
}
