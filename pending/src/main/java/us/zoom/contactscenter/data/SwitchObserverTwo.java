package us.zoom.contactscenter.data;

import androidx.lifecycle.Observer;

import cn.l_2;

import us.zoom.contactscenter.fragment.CCChatFragment;
import us.zoom.contactscenter.fragment.CCVideoFragment;
import us.zoom.contactscenter.fragment.CCVideoParticipantsFragment;
import us.zoom.contactscenter.im.banner.BannerItemShowFragment;
import us.zoom.contactscenter.video.captions.LanguageSelectedFragment;
import us.zoom.contactscenter.video.plist.PListFragment;
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel;

/** Observer that forwards each value to the handler chosen by {@code selector}. */
public final class SwitchObserverTwo
        implements Observer {
    public final int selector;
    /**
     * Passed unchanged as the first argument of every handler. The observed value is forwarded
     * untouched as the second.
     */
    public final l_2 target;

    /**
     * The selector is set only here and never changes, so each instance always uses one handler.
     */
    public SwitchObserverTwo(l_2 function1, int n) {
        this.selector = n;
        this.target = function1;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 leaves the switch and falls through to the DataSource call below. Cases 1 to 7
        // return from their own branch, and any other int takes the default branch.
        switch (this.selector) {
            default: {
                CCVideoViewModel.passValue(this.target, object);
                return;
            }
            case 7: {
                PListFragment.dispatchList(this.target, object);
                return;
            }
            case 6: {
                LanguageSelectedFragment.deliverValue(this.target, object);
                return;
            }
            case 5: {
                BannerItemShowFragment.invokeLambdaBridge(this.target, object);
                return;
            }
            case 4: {
                CCVideoParticipantsFragment.invokeAndCheck(this.target, object);
                return;
            }
            case 3: {
                CCVideoFragment.passToCallback(this.target, object);
                return;
            }
            case 2: {
                CCChatFragment.callInvokeSubscriber(this.target, object);
                return;
            }
            case 1: {
                DataSource.callUploadInfoObserver(this.target, object);
                return;
            }
            case 0:
        }
        DataSource.callComposeTextObserver(this.target, object);
    }
}
