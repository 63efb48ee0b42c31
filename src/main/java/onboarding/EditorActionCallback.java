/*
 * Runs the stored callback when the keyboard's done action fires on a text view.
 */
package onboarding;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import com.miroro.inhome.onboarding.DeliveryQuestionDialog;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionCallback implements TextView.OnEditorActionListener {

    public final Function0 func;

    public EditorActionCallback(Function0 function0) {
        func = function0;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        Function0 callback = this.func;
        int flags = DeliveryQuestionDialog.DEFAULT_FLAGS;
        // Throws if the callback is null, before the action is checked.
        Intrinsics.checkNotNullParameter(callback, "$func");
        // 6 is the IME "done" action
        if (actionId == 6) {
            callback.invoke();
        }

        // Returns true for every action, done or not, so each editor action is reported as
        // handled.
        return true;
    }
}
