package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The call screen's pages: the call (page 0) and the participants (page 1). The option chooses
 * which show: both (DEFAULT), the call alone or the participants alone.
 */
class VideoPagerAdapter(
    fragment: Fragment,
    private val entryId: String,
    private val pages: List<CCVideoBaseFragment>
) : FragmentStateAdapter(fragment) {
    private var option = PagerOption.DEFAULT

    fun getOption(): PagerOption = option

    fun setOption(option: PagerOption) {
        if (this.option == option) return
        this.option = option
        notifyDataSetChanged()
    }

    private fun shown(): List<CCVideoBaseFragment> = when (option) {
        PagerOption.DEFAULT -> pages
        PagerOption.VIDEO_ONLY -> pages.take(1)
        PagerOption.PARTICIPANTS_ONLY -> pages.drop(1)
    }

    override fun getItemCount(): Int = shown().size

    override fun getItemId(position: Int): Long = pages.indexOf(shown()[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = itemId in shown().map { pages.indexOf(it).toLong() }

    override fun createFragment(position: Int): Fragment = shown()[position]
}
