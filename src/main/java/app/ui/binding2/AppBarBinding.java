/*
 * View binding for an app bar layout with a LinearLayout root. It exposes the title and subtitle
 * texts, action button, navigation icon, toolbar and logo image. The constructor takes fourteen
 * views in a fixed positional order and stores seven of them as public final fields. getRoot
 * returns the LinearLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import living.design.widget.Card;

import androidx.viewbinding.ViewBinding;

public final class AppBarBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Button actionButton;

    public final AppCompatImageView navIcon;

    public final Toolbar toolbar;

    public final ImageView logoImage;

    /**
     * Arguments are matched only by position, and several share a type (four TextViews and two
     * ImageViews). A swapped argument therefore compiles without error and binds the wrong view.
     */
    public AppBarBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, TextView detailText, TextView captionText, LinearLayout contentLayout, ConstraintLayout headerLayout, ImageView headerImage, Button actionButton, Card card, AppCompatImageView navIcon, Toolbar toolbar, AppBarLayout appBarLayout, ImageView logoImage) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.navIcon = navIcon;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
