package views;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerHolder implements b3.a_2 {
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final TabLayout tabLayout;

    /**
     * tabContainer is accepted but not stored. Only root, tabs and pager are kept, and b returns
     * root.
     */
    public TabPagerHolder(ConstraintLayout root, TabLayout tabLayout, ViewPager2 pager, ConstraintLayout tabContainer) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public View b() {
        return this.root;
    }
}
