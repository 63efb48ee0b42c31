/*
 * View binding rooted at a ConstraintLayout that keeps a TabLayout and a ViewPager2 for a tabbed
 * pager. The tab container passed as the last constructor argument is not stored.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerHolder implements ViewBinding {
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final TabLayout tabLayout;

    public TabPagerHolder(ConstraintLayout root, TabLayout tabLayout, ViewPager2 pager, ConstraintLayout tabContainer) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
