/*
 * Dispatches a click on an integer kind to one of six behaviours, each reading the three untyped
 * constructor arguments as its own types. The casts happen only on click, so arguments of the
 * wrong type fail then with ClassCastException rather than when the listener is built. Each branch
 * returns straight after its work, and any kind without a named constant runs the photo-grid
 * branch.
 */
package adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.alerts.DeliveryCellViewModel
import app.chat.ui.MessageListener
import app.delivery.cards.MultiTypeDelegate
import app.lock.adapter.DeviceLocationDelegate
import app.viewstate.InstallationViewState
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.AppUpdatesMessageFragment
import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment
import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity
import media.MediaItem
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.banner.BannerFileFullScreenFragment
import us.zoom.contactscenter.im.banner.QuickReplyBaseContextMenuDialog
import us.zoom.contactscenter.im.view.message.CCMessageReceiveView
import us.zoom.contactscenter.photopicker.PhotoGridAdapter

/**
 * kind defaults to KIND_BIND_POSITION, where the arguments are the view holder, the adapter and
 * the (item, position) callback.
 */
class ListItemClickListener(private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val kind: Int = KIND_BIND_POSITION) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            KIND_BIND_POSITION -> {
                val holder = firstArg as BindingViewHolder
                val adapter = secondArg as ListAdapter2<*>
                @Suppress("UNCHECKED_CAST")
                val onViewModelClick = thirdArg as (Any, Int) -> Unit
                // The position is read at click time, not bind time, so a moved row reports where
                // it is now. A negative position, as a holder being removed reports, skips the
                // callback, and so does a null item.
                if (holder.adapterPosition >= 0) {
                    val item = adapter.getItem(holder.adapterPosition)
                    if (item != null) {
                        onViewModelClick(item, holder.adapterPosition)
                    }
                }
                return
            }
            KIND_BENEFITS -> {
                val delegate = firstArg as MultiTypeDelegate
                val viewModel = secondArg as DeliveryCellViewModel.BenefitsCellViewModel
                val itemView = thirdArg as View
                (delegate.tracker as AnalyticsTracker).track(AnalyticsEvent.ActionEvent.ViewIn)
                // The chooser lets the user pick which app opens the benefits URL, with the
                // view_in string as its title.
                val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, viewModel.benefitsUrl),
                        itemView.context.getString(R.string.view_in))
                v.context.startActivity(intent)
                return
            }
            KIND_DELEGATE -> {
                val delegate = firstArg as DeviceLocationDelegate
                val viewModel = secondArg as InstallationViewState.DeviceLocation
                val itemView = thirdArg as View
                val id = viewModel.location.id
                // Only kitchen, garage and outside are supported. For example, garage gives true
                // and any other id, such as basement, gives false.
                val isSupported = when (id) {
                    "kitchen", "garage" -> true
                    else -> id == "outside"
                }
                // The selection is tracked with the display name and the supported flag before any
                // navigation happens.
                viewModel.analyticsTracker.track(
                        AnalyticsEvent.ActionEvent.LockDeviceLocationSelectActionEvent(viewModel.location.displayName, isSupported))
                if (isSupported) {
                    // With more than one home the user confirms the address first, and the
                    // location travels to that screen as the device_location parcelable argument.
                    if (viewModel.userProfile.homes.size > 1) {
                        val deviceLocation = viewModel.location
                        val fragment: Fragment = ConfirmAddressFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("device_location", deviceLocation)
                        fragment.arguments = bundle
                        // The item view's context must be a FragmentActivity, or this cast throws.
                        val supportFragmentManager = (itemView.context as FragmentActivity).supportFragmentManager
                        // add keeps the current content under the new fragment in
                        // parent_container, and the back-stack entry lets Back remove it again.
                        supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim,
                                        R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim)
                                .addToBackStack("confirm_address_fragment")
                                .add(R.id.parent_container, fragment, "confirm_address_fragment")
                                .commit()
                    } else {
                        val locationId = viewModel.location.id
                        // With a single home, kitchen and garage open the home-access screen with
                        // the location's devices, while outside hands the user profile to the
                        // delegate's listener.
                        if (locationId == "kitchen" || locationId == "garage") {
                            val activity = itemView.context as Activity
                            activity.startActivity(HomeAccessActivity.createIntent(activity,
                                    viewModel.location.devices, viewModel.location.displayName, false))
                            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                        } else if (locationId == "outside") {
                            delegate.listener.onProfileReceived(viewModel.userProfile)
                        }
                    }
                } else {
                    // Unsupported locations show the app-updates dialog and track a failure under
                    // the device-selection namespace.
                    val dialog = AppUpdatesMessageFragment()
                    dialog.show((itemView.context as FragmentActivity).supportFragmentManager,
                            "APP_UPDATE_DIALOG_TAG")
                    viewModel.analyticsTracker.track(AnalyticsEvent.ActionEvent.Failure(
                            NamespaceContext.ENTRY_DEVICE_SELECTION.value, "location not supported"))
                }
                return
            }
            // The remaining kinds are the contact centre's click bodies, given the three arguments
            // and the clicked view.
            KIND_DELIBERATE -> {
                // The dialog's full-screen button: the preview gets a copy carrying the local path.
                BannerFileFullScreenFragment.launchFromFragment(firstArg as QuickReplyBaseContextMenuDialog,
                        (secondArg as CollectInputFileInfo).copy(filepath = thirdArg as String?), 0)
                return
            }
            KIND_IM -> {
                // Forwards the chip click, together with the clicked view, to the message view's
                // handler.
                CCMessageReceiveView.onChipClick(firstArg as MessageListener, secondArg as CCIMMsgMedia,
                        thirdArg as MessageItem, v)
                return
            }
            else
            -> {
                (firstArg as PhotoGridAdapter).onItemClick(secondArg as MediaItem,
                        thirdArg as PhotoGridAdapter.ViewHolder, v)
                return
            }
        }
    }

    private companion object {
        const val KIND_BIND_POSITION = 0
        const val KIND_BENEFITS = 1
        const val KIND_DELEGATE = 2
        const val KIND_DELIBERATE = 3
        const val KIND_IM = 4
    }
}
