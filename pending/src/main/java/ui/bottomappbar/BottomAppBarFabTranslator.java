package ui.bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarFabTranslator extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int offset;
    public BottomAppBarFabTranslator(final BottomAppBar bottomAppBar, final int offset){
        super();
        this.bottomAppBar = bottomAppBar;
        this.offset = offset;
    }

    /**
     * The fab first moves horizontally to C(offset). Then m gets a listener whose b callback calls
     * BottomAppBar.y on this bar.
     */
    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bottomAppBar.C(this.offset));
        fab.m(new FloatingActionButton.a_2() {
            @Override
            public void b(FloatingActionButton fab) {
                BottomAppBar.y(bottomAppBar);
            }
        }, true);
    }
}
