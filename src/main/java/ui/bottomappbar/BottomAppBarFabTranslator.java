/*
 * Once the fab finishes hiding, moves it to the bar's position for the given offset and shows it
 * again, then tells the bar its animation ended when the fab reappears.
 */
package ui.bottomappbar;

import app.core.Members;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Reaches the bar's non-public members by name through Members.
 */
public class BottomAppBarFabTranslator extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bottomAppBar;
    public final int offset;
    public BottomAppBarFabTranslator(final BottomAppBar bottomAppBar, final int offset){
        super();
        this.bottomAppBar = bottomAppBar;
        this.offset = offset;
    }

    /**
     * The fab first moves horizontally to getFabTranslationX(offset). Then show gets a listener
     * whose onShown callback calls dispatchAnimationEnd on this bar.
     */
    @Override
    public void onHidden(FloatingActionButton fab) {
        // The call's result is cast to float, so it must come back as a Float.
        fab.setTranslationX((float) Members.call(BottomAppBar.class, bottomAppBar, "getFabTranslationX", new Class<?>[]{int.class}, this.offset));
        // The fab shows again only after the move, so it reappears at the new position.
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
                Members.call(BottomAppBar.class, bottomAppBar, "dispatchAnimationEnd", new Class<?>[0]);
            }
        });
    }
}
