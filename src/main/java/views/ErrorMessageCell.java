/*
 * Inflates the error message cell layout, looks up its subtitle and title text views, and wraps
 * the root in a binding. A missing child stops inflation with an exception naming the absent ID.
 */
package views;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.inhome.R;

public final class ErrorMessageCell implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;

    public ErrorMessageCell(ConstraintLayout constraintLayout, ConstraintLayout errorLayout, TextView errorSubtitle, TextView errorTitle) {
        this.root = constraintLayout;
    }

    public static ErrorMessageCell inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the root by hand when asked, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.error_message_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        // Tracks which child was looked up last, for the error message.
        int missingId = R.id.errorSubtitle;
        TextView errorSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.errorSubtitle);
        if (errorSubtitle != null) {
            missingId = R.id.errorTitle;
            TextView errorTitle = (TextView) ViewBindings.findChildViewById(root, R.id.errorTitle);
            if (errorTitle != null) {
                return new ErrorMessageCell(constraintLayout, constraintLayout, errorSubtitle, errorTitle);
            }
        }
        // Reached when either lookup returns null. If the subtitle is absent, the message names
        // errorSubtitle; if only the title is absent, it names errorTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
