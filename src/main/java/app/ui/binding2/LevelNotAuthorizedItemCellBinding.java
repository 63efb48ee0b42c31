/*
 * Holds the views of a list cell: an address, a description, a dontHaveLock text, an image and the
 * connectWithLevelHome button. The constructor stores the views the caller found, and getRoot
 * returns the private root ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LevelNotAuthorizedItemCellBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView address;

    public final Button connectWithLevelHome;

    public final TextView dontHaveLock;

    public final TextView lblDescription;

    public final ImageView levelImage;

    public LevelNotAuthorizedItemCellBinding(ConstraintLayout rootView, TextView address, Button connectWithLevelHome, TextView dontHaveLock, TextView lblDescription, ImageView levelImage) {
        this.rootView = rootView;
        this.address = address;
        this.connectWithLevelHome = connectWithLevelHome;
        this.dontHaveLock = dontHaveLock;
        this.lblDescription = lblDescription;
        this.levelImage = levelImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
