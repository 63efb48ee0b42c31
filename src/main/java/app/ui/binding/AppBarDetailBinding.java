/*
 * Holds direct references to the views of an app-bar detail layout for view binding, with getRoot
 * returning the root ConstraintLayout. Fields are final and set once in the constructor; nothing
 * here looks views up or checks them for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarDetailBinding implements androidx.viewbinding.ViewBinding {

  @Override
  public View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final ImageView image;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Toolbar toolbar;

  public final ConstraintLayout contentLayout;

  public final ImageView heroImage;


  /**
   * Arguments are positional and several share a type, five ImageViews, four TextViews and two
   * Buttons, so swapped arguments still compile; image is the fourth and heroImage the last.
   */
  public AppBarDetailBinding(ConstraintLayout root, AppBarLayout appBar, ImageView background,
                              ImageView image, ImageView shadowImage, ImageView backImage,
                              ScrollView scrollView, TextView subtitleText, TextView backText,
                              TextView contentText, TextView footerText, Button primaryButton,
                              Button secondaryButton, Toolbar toolbar,
                              ConstraintLayout contentLayout, ImageView heroImage) {
    this.root = root;
    this.appBar = appBar;
    this.image = image;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.heroImage = heroImage;
  }
}
