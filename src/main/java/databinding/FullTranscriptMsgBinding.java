/*
 * Bundles the transcript screen's views for code that has already found them; the constructor
 * stores each argument as given, with no lookups or checks.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

/**
 * The views of full_transcript_msg_layout: the title bar with its back button and title, and the
 * transcript list.
 */
public final class FullTranscriptMsgBinding implements ViewBinding {
   /**
    * Public, unlike the private roots of the neighbouring bindings, so callers can read the
    * LinearLayout directly as well as through getRoot.
    */
   public final LinearLayout root;
   public final AppCompatButton btnBack;
   public final ZMRecyclerView listMessage;
   public final ZMIOSStyleTitlebarLayout titleBar;
   public final ZMDynTextSizeTextView txtTitle;

   public FullTranscriptMsgBinding(LinearLayout root, AppCompatButton btnBack, ZMRecyclerView listMessage, ZMIOSStyleTitlebarLayout titleBar, ZMDynTextSizeTextView txtTitle) {
      this.root = root;
      this.btnBack = btnBack;
      this.listMessage = listMessage;
      this.titleBar = titleBar;
      this.txtTitle = txtTitle;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
