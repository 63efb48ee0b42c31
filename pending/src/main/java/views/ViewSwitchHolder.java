package views;

import android.view.View;

public final class ViewSwitchHolder implements b3.a_2 {
    public final int kind;
    public final View root;

    public ViewSwitchHolder(View view, int kind) {
        this.kind = kind;
        this.root = view;
    }

    @Override
    public View b() {
        // Both branches return root, so any kind value gives the same view.
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
