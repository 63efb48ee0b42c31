/*
 * Routes each observed value to one handler picked by an int fixed at construction. The selector
 * decides both how the stored target is cast and what happens to the value: 0 to 7 pass it
 * unchanged to a Function1 callback, and any other int treats the target as an
 * UpComingFulfillmentsFragment and the value as a List for that fragment's adapter. A target whose
 * type does not match its selector throws ClassCastException when the first value arrives.
 */
package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment;

import java.util.List;

import views.UpComingFulfillmentsBinding;



/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverSeven
        implements Observer {
    public final int selector;
    /**
     * Either an UpComingFulfillmentsFragment for the default branch or a Function1 callback for cases 0
     * to 7.
     */
    public final Object target;

    public SwitchObserverSeven(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.selector) {
            default: {
                // The target and value casts run before the try block, so a wrong target type or a
                // non-List value still throws out of onChanged.
                UpComingFulfillmentsFragment fragment = (UpComingFulfillmentsFragment)this.target;
                List list = (List)object;
                // Stops the swipe-refresh spinner and makes the content view visible before
                // submitting the list. Any Throwable raised in these three steps, including a
                // failed binding cast, is logged through Timber and swallowed.
                try {
                    ((UpComingFulfillmentsBinding)fragment.getBinding()).swipeRefresh.setRefreshing(false);
                    ((UpComingFulfillmentsBinding)fragment.getBinding()).contentView.setVisibility(android.view.View.VISIBLE);
                    fragment.adapter.submitList(list);
                }
                catch (Throwable throwable) {
                    timber.log.Timber.e(throwable);
                }
                return;
            }
            case 7: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 6: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 5: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 4: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 3: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 2: {
                ((Function1) this.target).invoke(object);
                return;
            }
            case 1: {
                ((Function1) this.target).invoke(object);
                return;
            }
            // Case 0 exits the switch to the call below. Ints outside 0 to 7 use default.
            case 0:
        }
        ((Function1) this.target).invoke(object);
    }
}
