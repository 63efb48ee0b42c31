/*
 * View binding for a product card layout whose outer view is a Card. It exposes title, subtitle,
 * price and footer texts, two images and two buttons. getRoot returns the outer Card, not the
 * field named root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import living.design.widget.Card;

import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {

    public final Card card;

    public final TextView titleText;

    /**
     * Holds the inner ConstraintLayout passed in as container, not the view that getRoot returns.
     */
    public final ConstraintLayout root;

    public final TextView subtitleText;

    public final TextView priceText;

    public final ImageView imageView;

    public final ImageView badgeImage;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView footerText;

    /**
     * Two Card arguments appear, first and ninth. Only the first becomes the outer card that
     * getRoot returns.
     */
    public ProductCardBinding(Card rootView, TextView titleText, LinearLayout contentLayout, ConstraintLayout container, TextView subtitleText, TextView priceText, ImageView imageView, ImageView badgeImage, Card innerCard, Button primaryButton, Button secondaryButton, TextView footerText) {
        this.card = rootView;
        this.titleText = titleText;
        this.root = container;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.imageView = imageView;
        this.badgeImage = badgeImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return card;
    }
}
