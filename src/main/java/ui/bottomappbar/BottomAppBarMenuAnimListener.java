package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BottomAppBarMenuAnimListener extends AnimatorListenerAdapter{
    public final BottomAppBar bar;
    public BottomAppBarMenuAnimListener(final BottomAppBar bar){
        super();
        this.bar = bar;
    }

    /**
     * This works like the navigation listener, but it clears menuAnimator. Every start still
     * increments the shared animatingModeChangeCounter.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        call(bar, "dispatchAnimationEnd", new Class<?>[0]);
        field(bar, "menuAnimator", (Object) null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        field(bar, "animatingModeChangeCounter", (int) field(bar, "animatingModeChangeCounter") + 1);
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

    /** Reads BottomAppBar's private field {@code name} (Material 1.9.0 keeps it private), or writes it when a value is given. */
    private static Object field(BottomAppBar bar, String name, Object... value) {
        try {
            Field field = BottomAppBar.class.getDeclaredField(name);
            field.setAccessible(true);
            if (value.length == 0) {
                return field.get(bar);
            }
            field.set(bar, value[0]);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
