/*
 * View binding around a single view that records an integer kind, though getRoot returns the same
 * view for every kind.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewSwitchHolder implements ViewBinding {
    public final int kind;
    public final View root;

    public ViewSwitchHolder(View view, int kind) {
        this.kind = kind;
        this.root = view;
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
