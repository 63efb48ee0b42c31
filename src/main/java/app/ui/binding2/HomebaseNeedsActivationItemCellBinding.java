/*
 * Holds the views of a list cell: an address, a description, an image and the connectWithHomeBase
 * button. The constructor only stores what the caller found and passes in. getRoot returns the
 * root ConstraintLayout, which is kept private.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomebaseNeedsActivationItemCellBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView address;

    public final Button connectWithHomeBase;

    public final ImageView homebaseImage;

    public final TextView lblDescription;

    public HomebaseNeedsActivationItemCellBinding(ConstraintLayout rootView, TextView address, Button connectWithHomeBase, ImageView homebaseImage, TextView lblDescription) {
        this.rootView = rootView;
        this.address = address;
        this.connectWithHomeBase = connectWithHomeBase;
        this.homebaseImage = homebaseImage;
        this.lblDescription = lblDescription;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
