package cardstatus;

import android.widget.ImageView;
import android.widget.TextView;

import com.microblink.view.viewfinder.ViewfinderShapeView;

/**
 * The document card's status inside the viewfinder: a splash of an icon and a message over the
 * viewfinder's inner colour. Its tasks are posted on the viewfinder, its host.
 */
public class CardStatusOverlay {
    public final ViewfinderShapeView host;
    public final TextView messageView;
    public final ImageView iconView;

    public CardStatusOverlay(ViewfinderShapeView host, TextView messageView, ImageView iconView) {
        this.host = host;
        this.messageView = messageView;
        this.iconView = iconView;
    }
}
