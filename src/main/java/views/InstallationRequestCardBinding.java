/*
 * Holds the installation request card's views (a title, subtitle, image, get-started button,
 * constraint layout and two Card references) in the constructor's argument order.
 */
package views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import living.design.widget.Card;

/** The binding of installation_request_card, in the order InstallationRequestCardListItem builds it. */
public final class InstallationRequestCardBinding implements ViewBinding {
    public final Card root;
    public final TextView InstallationRequestTitle;
    public final ConstraintLayout constraintLayout;
    public final Button getStarted;
    public final ImageView installationImage;
    public final TextView installationRequestSubtitle;
    public final Card installationRequestCard;

    /**
     * The title and subtitle arguments land in InstallationRequestTitle and
     * installationRequestSubtitle, while root and installationRequestCard are separate arguments
     * stored independently, even if they are the same card.
     */
    public InstallationRequestCardBinding(Card root, TextView title, ConstraintLayout constraintLayout, Button getStarted,
            ImageView installationImage, TextView subtitle, Card installationRequestCard) {
        this.root = root;
        this.InstallationRequestTitle = title;
        this.constraintLayout = constraintLayout;
        this.getStarted = getStarted;
        this.installationImage = installationImage;
        this.installationRequestSubtitle = subtitle;
        this.installationRequestCard = installationRequestCard;
    }

    /**
     * Returns root, typed only as View.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
