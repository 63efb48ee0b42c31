/*
 * Holds the to-do item's pager of cards, its tab indicator and the cards container, together with
 * the root, all passed in already found.
 */
package views;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/** View binding for R.layout.item_viewpager_todo, written the way the generated ones look. */
public final class ItemViewpagerTodoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager2 todoCardViewPager;

  @NonNull
  public final ConstraintLayout todoCardsContainer;

  public ItemViewpagerTodoBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabIndicator,
      @NonNull ViewPager2 todoCardViewPager, @NonNull ConstraintLayout todoCardsContainer) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.todoCardViewPager = todoCardViewPager;
    this.todoCardsContainer = todoCardsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
