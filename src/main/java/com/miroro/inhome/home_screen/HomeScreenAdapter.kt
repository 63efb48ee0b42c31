package com.miroro.inhome.home_screen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.miroro.inhome.HomeFragment.PageType
import java.lang.ref.WeakReference

/**
 * The home pager's pages, in the order of [pages]. Each page's fragment is made by [pageFactories]
 * (the deliveries part registers the deliveries page, the locks part the lock page); fragments is
 * the last one made for each page.
 */
class HomeScreenAdapter(var pages: List<PageType>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    val fragments = mutableMapOf<PageType, WeakReference<Fragment>>()

    override fun getItemCount() = pages.size

    override fun getItemId(position: Int) = pages[position].title.hashCode().toLong()

    override fun containsItem(itemId: Long) = pages.any { it.title.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return (pageFactories[page.title]?.invoke() ?: Fragment()).also { fragments[page] = WeakReference(it) }
    }

    companion object {
        /** Page title ("delivery", "home") to the fragment that shows it. */
        val pageFactories = mutableMapOf<String, () -> Fragment>()
    }
}
