package us.zoom.contactscenter.im.view.dialog;

import android.graphics.drawable.Drawable;

/**
 * A row of a menu as a menu list reads it.
 */
public interface IMenuItem {
    String getText();

    String getSubtitle();

    String getDescription();

    int getIconRes();

    Drawable getDrawable();

    int getMode();

    Object getData();

    boolean isChecked();

    boolean isHighlighted();

    boolean isEnabled();
}
