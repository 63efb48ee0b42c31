/*
 * Holds the views of a list cell. Beside an address, description, image and connect button, it has
 * a title label that the not-authorized cell lacks. The constructor stores the views as given, and
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LevelPendingUpgradeItemCellBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView address;

    public final Button connectWithLevelHome;

    public final TextView lblDescription;

    public final TextView lblTitle;

    public final ImageView levelImage;

    public LevelPendingUpgradeItemCellBinding(ConstraintLayout rootView, TextView address, Button connectWithLevelHome, TextView lblDescription, TextView lblTitle, ImageView levelImage) {
        this.rootView = rootView;
        this.address = address;
        this.connectWithLevelHome = connectWithLevelHome;
        this.lblDescription = lblDescription;
        this.lblTitle = lblTitle;
        this.levelImage = levelImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
