/*
 * View binding that serves two layouts through two constructors. It stores the children that
 * differ in Object-typed fields so one class can hold either set.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

// Binding shared by two layouts; kind tells which constructor built it.
public final class ConstraintRecyclerHolder implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final ImageView imageView;
    /**
     * Kind 0 stores a Button here, and kind 1 stores the title TextView.
     */
    public final Object actionView;
    /**
     * Kind 0 stores the RecyclerView here, and kind 1 stores the subtitle TextView, so callers
     * must cast according to kind.
     */
    public final Object contentView;

    public ConstraintRecyclerHolder(ConstraintLayout constraintLayout, ImageView imageView, Button button, RecyclerView recyclerView) {
        this.kind = 0;
        this.root = constraintLayout;
        this.imageView = imageView;
        this.actionView = button;
        this.contentView = recyclerView;
    }

    /** The fulfillment instructions sheet's start button (kind 0). */
    public View getButton() {
        // The cast succeeds for both kinds because Button and TextView are both Views; for kind 1
        // it yields the title text.
        return (View) this.actionView;
    }

    /** The fulfillment instructions sheet's carousel (kind 0). */
    public Object getRecycler() {
        // Returned uncast as Object, so for kind 1 this is the subtitle TextView, not a
        // RecyclerView.
        return this.contentView;
    }

    /**
     * Both branches return the same root, so the result does not depend on kind.
     */
    public ConstraintLayout getContainer() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return getContainer();
            default:
                return getContainer();
        }
    }

    public ConstraintRecyclerHolder(ConstraintLayout root, TextView titleText, ImageView imageView, TextView subtitleText) {
        this.kind = 1;
        this.root = root;
        this.actionView = titleText;
        this.imageView = imageView;
        this.contentView = subtitleText;
    }
}
