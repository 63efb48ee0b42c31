/*
 * Updates an associate card view whenever the observed resource becomes a success. It sets a
 * greeting title from the associate's display name, maps the card info entries into AssociateFact
 * rows for the list adapter, and starts a circular avatar load through Coil. Any other kind of
 * resource is ignored, so the view keeps whatever it last showed.
 */
package app.inhome.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.miroro.inhome.R;
import com.miroro.inhome.core.models.adapters.BaseListAdapter;
import com.miroro.inhome.data.models.AssociateInfo;
import com.miroro.inhome.data.models.CardInfo;
import com.miroro.inhome.data.models.Images;

import databinding.AssociateViewBinding;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import data.state.Resource;
import coil.transform.CircleCropTransformation;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class AssociateInfoObserver implements Observer<Resource<AssociateInfo>> {

    public final AssociateViewBinding binding;
    public final BaseListAdapter adapter;

    public AssociateInfoObserver(AssociateViewBinding binding, BaseListAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Resource<AssociateInfo> resource) {
        if (resource instanceof Resource.Success) {
            // Without a context or resources the title is cleared
            Context context = binding.getRoot().getContext();
            Resources resources;
            String title = null;
            if (context != null && (resources = context.getResources()) != null) {
                title = resources.getString(
                    R.string.meetAssociate,
                    ((Resource.Success<AssociateInfo>) resource).getValue().getDisplay_name()
                );
            }
            binding.message.setText(title);
            Iterable<CardInfo> cardInfoList = ((Resource.Success<AssociateInfo>) resource).getValue().getCard_info();
            List<AssociateFact> facts = null;
            if (cardInfoList != null) {
                // The list is presized to the collection's size when the iterable is a Collection,
                // otherwise to 10; it still grows past that when needed.
                facts = new ArrayList<>(cardInfoList instanceof java.util.Collection ? ((java.util.Collection<CardInfo>) cardInfoList).size() : 10);
                for (CardInfo cardInfo : cardInfoList) {
                    facts.add(new AssociateFact(cardInfo.getGlyph_url(), cardInfo.getText()));
                }
            }
            // A null card info list submits an empty list, so rows from an earlier success are
            // cleared rather than kept.
            List items = facts != null ? facts : EmptyList.INSTANCE;
            adapter.submitList(items);

            ImageView imageView = binding.avatar;
            // Throws a NullPointerException if the binding has no avatar view, before any image
            // work starts.
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.avatar");
            Images images = ((Resource.Success<AssociateInfo>) resource).getValue().getImages();
            // The URL is null when either images or its thumb is missing, and the request is still
            // enqueued with that null data.
            String url = images != null && images.getThumb() != null ? images.getThumb().getUrl() : null;
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(url);
            requestBuilder.target(imageView);
            // Placeholder and error use the same drawable, so the avatar looks the same while
            // loading as when the load fails.
            requestBuilder.placeholder(R.drawable.associate_png);
            requestBuilder.error(R.drawable.associate_png);
            requestBuilder.transformations(new CircleCropTransformation());
            imageLoader.enqueue(requestBuilder.build());
        }
    }
}
