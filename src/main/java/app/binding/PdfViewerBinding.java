/*
 * Holds the views of a document viewer layout in final fields under a RelativeLayout root. These
 * are a PDFView, a ZMIOSStyleTitlebarLayout, back and more ImageButtons, an action button and a
 * title, a ProgressBar, a thumbnail ImageView, and TextViews for page number, name and size. The
 * constructor fixes them, callers read them directly, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import us.zoom.contactscenter.pdf.PDFView;
import us.zoom.contactscenter.pdf.pdfDetail.ZMFileReaderView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

import androidx.viewbinding.ViewBinding;

public final class PdfViewerBinding implements ViewBinding {
   public final AppCompatButton actionButton;
   public final ImageButton backButton;
   public final ImageView thumbnailView;
   public final TextView nameText;
   public final PDFView pdfView;
   public final ProgressBar progressBar;
   public final TextView pageNumberText;
   public final RelativeLayout pageLayout;
   public final ImageButton moreButton;
   public final LinearLayout infoLayout;
   public final RelativeLayout toolbarLayout;
   public final AppCompatTextView titleText;
   public final ZMIOSStyleTitlebarLayout titlebar;
   public final TextView sizeText;
   public final RelativeLayout root;

   /**
    * The same-typed parameters are told apart only by position: two ImageButtons, three
    * RelativeLayouts including root, and three TextViews. Their order differs from the field
    * order, so a swapped pair compiles and binds the wrong view.
    */
   public PdfViewerBinding(RelativeLayout root, ImageButton backButton, AppCompatTextView titleText, AppCompatButton actionButton, ImageButton moreButton, RelativeLayout toolbarLayout, RelativeLayout pageLayout, TextView pageNumberText, ProgressBar progressBar, ZMIOSStyleTitlebarLayout titlebar, ImageView thumbnailView, LinearLayout infoLayout, PDFView pdfView, ZMFileReaderView fileReaderView, TextView nameText, TextView sizeText, ViewStub viewStub) {
      this.root = root;
      this.backButton = backButton;
      this.titleText = titleText;
      this.actionButton = actionButton;
      this.moreButton = moreButton;
      this.toolbarLayout = toolbarLayout;
      this.pageLayout = pageLayout;
      this.pageNumberText = pageNumberText;
      this.progressBar = progressBar;
      this.titlebar = titlebar;
      this.thumbnailView = thumbnailView;
      this.infoLayout = infoLayout;
      this.pdfView = pdfView;
      this.nameText = nameText;
      this.sizeText = sizeText;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
