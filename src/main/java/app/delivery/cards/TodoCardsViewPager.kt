/*
 * List item that hosts a horizontal ViewPager2 of to-do cards with a tab indicator below it. Each
 * bind builds a fresh adapter from the upcoming-installation and update delegates and swaps the
 * page callback kept in the pager's tag. It then links the indicator through TabLayoutMediator and
 * submits the view model's cards. The lateinit adapter is set only in bind, so reading it before
 * the first bind throws.
 */
package app.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.alerts.DeliveryCellViewModel.TodoCardsPagerViewModel
import app.deliveries.DeliveriesView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.extensions.setVisible
import views.ItemViewpagerTodoBinding

class TodoCardsViewPager(val callback: DeliveriesView?) :
    BindingListItem<TodoCardsPagerViewModel, ViewBinding>(
        TodoCardsPagerViewModel::class, R.layout.item_viewpager_todo
    ) {

    lateinit var adapter: BaseListAdapter<TodoCardModel>

    override fun bind(view: View, viewModel: TodoCardsPagerViewModel, viewHolder: BindingViewHolder) {
        val binding = viewHolder.binding as ItemViewpagerTodoBinding
        // Registers the item types the pager can show: UpcomingInstallation cards and app-update
        // cards.
        adapter = BaseListAdapter(
                listOf(UpComingInstallationCardListItem(callback), UpdateTodoCardDelegate(callback)))
        binding.todoCardViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        (binding.todoCardViewPager.getTag(R.id.todoCardViewPager) as? ViewPager2.OnPageChangeCallback)?.let {
            binding.todoCardViewPager.unregisterOnPageChangeCallback(it)
        }
        val pageChangeListener = TodoPageChangeListener(binding)
        binding.todoCardViewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.todoCardViewPager.setTag(R.id.todoCardViewPager, pageChangeListener)
        binding.todoCardViewPager.adapter = adapter
        // The empty lambda gives tabs no text or icon, so they act only as page dots. attach needs
        // the pager's adapter already set, which is why it comes after the adapter assignment.
        TabLayoutMediator(binding.tabIndicator, binding.todoCardViewPager) { _, _ -> }.attach()
        // A single card needs no page indicator
        if (viewModel.todoCards.size == 1) {
            binding.tabIndicator.setVisible(false)
        } else {
            binding.tabIndicator.setVisible(true)
        }
        adapter.submitList(viewModel.todoCards)
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_viewpager_todo, parent, false)
        // missingId is set to each ID just before that ID is looked up, so the exception names the
        // first child that is absent.
        var missingId = R.id.tabIndicator
        val tabIndicator = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabIndicator)
        if (tabIndicator != null) {
            missingId = R.id.todoCardViewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.todoCardViewPager)
            if (viewPager != null) {
                // The root must be a ConstraintLayout. It fills both the binding's root and its
                // last field.
                val root = view as ConstraintLayout
                return ItemViewpagerTodoBinding(root, tabIndicator, viewPager, root)
            }
        }
        // Reached only when a lookup returned null, and the message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodoCardsViewPager) return false

        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only the callback, and a null callback hashes to 0.
        return callback?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TodoCardsViewPager(callback=$callback)"
    }
}
