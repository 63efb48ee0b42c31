package ui.bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Method;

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
        fab.setTranslationX((float) call(bottomAppBar, "getFabTranslationX", new Class<?>[]{int.class}, this.offset));
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
                call(bottomAppBar, "dispatchAnimationEnd", new Class<?>[0]);
            }
        });
    }

    /** Calls BottomAppBar's private method {@code name} (Material 1.9.0 keeps it private). */
    private static Object call(BottomAppBar bar, String name, Class<?>[] types, Object... args) {
        try {
            Method method = BottomAppBar.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(bar, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
