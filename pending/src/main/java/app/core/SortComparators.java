/*
 * Five Comparator singletons selected by kind. They order pending request entries by their rel
 * enum ordinal and content cards through the card library's handler. They order ExoPlayer
 * video-track selections and track infos through reflective calls, and ranked feedback items by
 * descending rank.
 */
package app.core;

import app.di.RequestGate;

import app.feedback.RankOrder;
import app.feedback.RankedItem;

import com.appboy.models.cards.Card;
import com.appboy.ui.contentcards.handlers.DefaultContentCardsUpdateHandler;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparators implements Comparator {
    /**
     * BY_PRIORITY uses kind 4, which reaches the default rank branch.
     */
    public static final SortComparators BY_ORDINAL = new SortComparators(0);
    public static final SortComparators BY_CARD = new SortComparators(1);
    public static final SortComparators BY_GROUP = new SortComparators(2);
    public static final SortComparators BY_FULFILLMENT = new SortComparators(3);
    public static final SortComparators BY_PRIORITY = new SortComparators(4);
    public final int kind;

    public SortComparators(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        RequestGate.PendingEntry pendingEntry;
        RequestGate.PendingEntry pendingEntry2;
        switch (this.kind) {
            case 0:
                pendingEntry = (RequestGate.PendingEntry) obj;
                pendingEntry2 = (RequestGate.PendingEntry) obj2;
                // Subtracting two non-negative ordinals cannot overflow. For example, ordinals 2
                // and 0 give 2, which places the first entry after the second.
                return pendingEntry.getRel().ordinal() - pendingEntry2.getRel().ordinal();
            case 1:
                return DefaultContentCardsUpdateHandler.a((Card) obj, (Card) obj2);
            case 2:
                List list = (List) obj;
                List list1 = (List) obj2;
                // ExoPlayer's DefaultTrackSelector.VideoTrackInfo.compareSelections(List, List),
                // whose class is private: reached by reflection.
                return compareVideoTracks("compareSelections", true, list, list1);
            case 3:
                // ExoPlayer's private DefaultTrackSelector.VideoTrackInfo.compareNonQualityPreferences.
                return compareVideoTracks("compareNonQualityPreferences", false, obj, obj2);
            default:
                RankedItem rankedItem = (RankedItem) obj;
                RankedItem rankedItem2 = (RankedItem) obj2;
                Comparator<RankedItem> comparator = RankOrder.INSTANCE.getRANK_COMPARATOR();
                // Equal ranks return 0, so a stable sort such as List.sort keeps their input
                // order. For example, ranks 5 and 3 give -1, which places the rank-5 item first.
                int i2 = rankedItem.getRank();
                int i3 = rankedItem2.getRank();
                // Higher rank sorts first.
                return i2 > i3 ? -1 : i2 < i3 ? 1 : 0;
        }
    }

    /** Calls VideoTrackInfo's static comparison `name` on two track lists or two track infos. */
    private static int compareVideoTracks(String name, boolean lists, Object first, Object second) {
        // The nested class is looked up by its binary name, with $ before VideoTrackInfo, on every
        // compare call.
        Class<?> info = Members.type("com.google.android.exoplayer2.trackselection.DefaultTrackSelector$VideoTrackInfo");
        // Both parameters are List for selections and VideoTrackInfo for the non-quality
        // comparison, which selects the matching two-argument static method.
        Class<?> type = lists ? List.class : info;
        // A null receiver is passed because the method is static. The Object result is cast to
        // Integer and unboxed.
        return (Integer) Members.call(info, null, name, new Class<?>[] {type, type}, first, second);
    }
}
