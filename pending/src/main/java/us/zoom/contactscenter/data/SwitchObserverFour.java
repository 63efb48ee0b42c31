package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import cn.l_2;

import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.fragment.CCFileContentFragment;
import us.zoom.contactscenter.fragment.CCVideoCallFragment;
import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.fragment.CCVideoParticipantsFragment;
import us.zoom.contactscenter.fragment.CCWaitingRoomFragment;
import us.zoom.contactscenter.video.captions.FullTranscriptMessageFragment;
import us.zoom.contactscenter.video.plist.PListFragment;
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel;

import resource.Resource;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverFour
        implements Observer {
    public final int selector;
    /**
     * Typed as Object so one class can hold either a CCFileContentFragment, used by default, or an
     * l_2 callback, used by cases 0 to 9.
     */
    public final Object target;

    public SwitchObserverFour(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        // Each cast is checked only when a value arrives. A selector paired with the wrong target,
        // or a default-branch value that is not a Resource, throws ClassCastException on delivery.
        switch (this.selector) {
            default: {
                CCFileContentFragment.applyResource((CCFileContentFragment) this.target, (Resource) object);
                return;
            }
            case 9: {
                CCVideoViewModel.notifyValue((l_2) this.target, object);
                return;
            }
            case 8: {
                PListFragment.dispatchParams((l_2)this.target, object);
                return;
            }
            case 7: {
                FullTranscriptMessageFragment.notifyValue((l_2)this.target, object);
                return;
            }
            case 6: {
                CCWaitingRoomFragment.invokeObserver8((l_2)this.target, object);
                return;
            }
            case 5: {
                CCVideoParticipantsFragment.invokeAndNotify((l_2)this.target, object);
                return;
            }
            case 4: {
                CCVideoFragment.notifyCallback((l_2)this.target, object);
                return;
            }
            case 3: {
                CCVideoCallFragment.forwardDispatchLambda((l_2)this.target, object);
                return;
            }
            case 2: {
                CCChatFragment.callInvokeWatcher((l_2)this.target, object);
                return;
            }
            case 1: {
                DataSource.callImStatusObserver((l_2)this.target, object);
                return;
            }
            // Case 0 leaves the switch and runs the settings call below. Selectors outside 0 to 9
            // reach the default branch.
            case 0:
        }
        DataSource.callSettingsObserver((l_2)this.target, object);
    }
}
