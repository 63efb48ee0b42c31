/*
 * Holds the views of a list cell: an address, a description, an image and a button. It also keeps
 * a second ConstraintLayout apart from the root. The constructor stores what the caller found, and
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomebaseActivatedItemCellBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView address;

    public final Button btnOpenPartner;

    public final ImageView homebaseImage;

    public final TextView lblDescription;

    /**
     * A ConstraintLayout distinct from rootView; getRoot never returns it.
     */
    public final ConstraintLayout homebaseContainer;

    public HomebaseActivatedItemCellBinding(ConstraintLayout rootView, TextView address, Button btnOpenPartner, ImageView homebaseImage, TextView lblDescription, ConstraintLayout homebaseContainer) {
        this.rootView = rootView;
        this.address = address;
        this.btnOpenPartner = btnOpenPartner;
        this.homebaseImage = homebaseImage;
        this.lblDescription = lblDescription;
        this.homebaseContainer = homebaseContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
