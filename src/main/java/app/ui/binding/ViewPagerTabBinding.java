/*
 * Binding for a layout built from a Card, an action button, a ViewPager2 and a TabLayout, with
 * getRoot returning the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import living.design.widget.Card;

public final class ViewPagerTabBinding implements androidx.viewbinding.ViewBinding {

  @Override
  public View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final Card card;

  public final ConstraintLayout contentLayout;

  public final Button actionButton;

  public final ViewPager2 viewPager;

  public final TabLayout tabLayout;

  public ViewPagerTabBinding(ConstraintLayout root, Card card, ConstraintLayout constraintLayout,
                              Button actionButton, Guideline guideline, ViewPager2 viewPager,
                              TabLayout tabLayout) {
    this.root = root;
    this.card = card;
    // contentLayout comes from the third argument, not from root, so the two fields hold different
    // views unless the caller passes the same one twice.
    this.contentLayout = constraintLayout;
    this.actionButton = actionButton;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
