/*
 * One View.OnClickListener whose kind picks one of seven click actions, each casting target and
 * payload to the types that branch needs. Kinds 0 to 4 first pass the view to the analytics
 * capture hook, while kind 5 and the default branch forward straight to a listener. Passing
 * objects that don't match the kind fails with ClassCastException only on click, not at
 * construction.
 */
package ui.views;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsEvent;

import app.cellmodel.ButtonCellViewModel;

import app.viewstate.InstallationViewState;

import kotlin.jvm.functions.Function1;

import com.google.android.exoplayer2.ExoPlayer;
import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.analytics.NamespaceContext;
import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.core.models.views.MessageDialog;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.media.VideoPlayerActivity;
import com.miroro.inhome.media.VideoPlayerViewModel;
import com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment;

import io.reactivex.rxjava3.subjects.Subject;

import ui.adapters.AccessOptionDelegate;
import accessoptions.ListItemSpec;
import app.chat.ui.MessageListener;

import us.zoom.contactscenter.data.MessageItem;
import us.zoom.contactscenter.data.PreviewImageItem;
import us.zoom.contactscenter.photopicker.HorizentalImageItemViewV2;
import us.zoom.contactscenter.photopicker.PreviewImageListener;

public final class ClickHandler implements View.OnClickListener {

   /**
    * Selects the switch branch; any value outside 0 to 5 falls to the default.
    */
   public final int kind;
   /**
    * Untyped; the type it must have depends on kind.
    */
   public final Object payload;
   public final Object target;
   /**
    * Arguments come in the order target, payload, kind.
    */
   public ClickHandler(final Object target, final Object payload,final int kind){
      this.kind = kind;
      this.target = target;
      this.payload=payload;
   }

   @Override
   public void onClick(View v) {
      switch (kind){
         // Kind 0: target is a MessageDialog and payload its DismissHandle; the dialog's listener,
         // when set, runs its dismiss action before the handle dismisses.
         case 0:{
            MessageDialog this_ = (MessageDialog)target;
            MessageDialog.DismissHandle dismissHandle = (MessageDialog.DismissHandle)payload;
            MessageDialog.Companion companion = MessageDialog.Companion;
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            MessageDialog.DialogListener dialogListener = this_.getDismissListener();
            if (dialogListener != null) {
               dialogListener.onDismissAction();
            }
            dismissHandle.dismiss();
            break;
         }
         // Kind 1: target is the installation info view state and payload the clicked item view;
         // the click is tracked as a demo click before the demo carousel opens.
         case 1:{
            InstallationViewState.Info viewModel = (InstallationViewState.Info) target;
            View itemView = (View) payload;
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            viewModel.getAnalyticsTracker().track(new AnalyticsEvent.ActionEvent.DemoClicked(NamespaceContext.CURRENT_DELIVERIES.getValue()));
            // A null context leaves the fragment manager null and shows nothing; a context that is
            // not a BaseActivity throws on this cast.
            BaseActivity activity = (BaseActivity) itemView.getContext();
            FragmentManager supportFragmentManager;
            if (activity != null) {
               supportFragmentManager = activity.getSupportFragmentManager();
            } else {
               supportFragmentManager = null;
            }
            if (supportFragmentManager != null) {
               new AppDemoCarouselFragment().show(supportFragmentManager, "demo_dialog");
            }
            break;
         }
         // Kind 2: target is the player activity and payload the Delivery whose id is tracked.
         case 2:{
            VideoPlayerActivity activity = (VideoPlayerActivity) target;
            Delivery delivery = (Delivery) payload;
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            // Both the player and the tracker come from the activity's view model, cast to
            // VideoPlayerViewModel each time.
            ExoPlayer player = ((VideoPlayerViewModel) activity.getViewModel()).getPlayer();
            // Back to the live edge: the default position of the current item.
            player.seekToDefaultPosition(player.getCurrentMediaItemIndex());
            ((VideoPlayerViewModel) activity.getViewModel()).getAnalyticsTracker().track(new AnalyticsEvent.ActionEvent.PlayerClicked(delivery.getId()));
            break;
         }
         // Kind 3: the delegate's callback is cast to Function1 and invoked with the device; its
         // return value is dropped.
         case 3:{
            AccessOptionDelegate this_ = (AccessOptionDelegate)target;
            ListItemSpec.AddDeviceAccessViewModel viewModel = (ListItemSpec.AddDeviceAccessViewModel)payload;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ((Function1) this_.getCallback()).invoke(viewModel.getDevice());
            break;
         }
         // Kind 4 uses the same delegate type, but its callback is cast to Subject and receives
         // the whole view model, so a delegate's callback type must match the kind used with it.
         case 4:{
            AccessOptionDelegate this_ = (AccessOptionDelegate) target;
            ButtonCellViewModel viewModel = (ButtonCellViewModel)payload;
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            ((Subject) this_.getCallback()).onNext(viewModel);
            break;
         }
         // Kind 5 skips the capture hook and hands the MessageItem to the listener.
         case 5:{
            ((MessageListener) target).onMessageClicked((MessageItem) payload);
            break;
         }
         // Every other kind, negative ones included, lands here.
         default:{
            // R8's static for the photo strip's second click lambda: the delete.
            ((PreviewImageListener) target).onItemDelete((PreviewImageItem) payload);
            break;
         }
      }
   }
}
