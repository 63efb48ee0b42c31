package com.miroro.inhome.home_screen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.miroro.inhome.HomeFragment.PageType
import com.miroro.inhome.delivery.FulfillmentsFragment
import com.miroro.inhome.lock.LockFragment
import java.lang.ref.WeakReference

/**
 * The home pager's pages, in the order of [pages]: the home (lock) page is the lock part's
 * LockFragment; the deliveries page is the deliveries hub, FulfillmentsFragment.
 * fragments is the last fragment made for each page.
 */
class HomeScreenAdapter(var pages: List<PageType>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    val fragments = mutableMapOf<PageType, WeakReference<Fragment>>()

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        val created = if (page == PageType.HomePage) LockFragment() else FulfillmentsFragment()
        return created.also { fragments[page] = WeakReference(it) }
    }
}
