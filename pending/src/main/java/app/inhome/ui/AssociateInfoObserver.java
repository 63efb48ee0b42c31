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

import app.collections.CollectionUtils;
import app.core.CoilImageLoaders;
import databinding.AssociateViewBinding;
import request.ImageRequest;
import runtime.Intrinsics;
import data.state.Resource;
import transform.CircleCropTransformation;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Fills the associate view from a Resource. Only a Success value changes the view; any other state
 * leaves the message, list and avatar as they were.
 */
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
            Context context = binding.root.getContext();
            Resources resources;
            String title = null;
            if (context != null && (resources = context.getResources()) != null) {
                title = resources.getString(
                    R.string.meetAssociate,
                    ((Resource.Success<AssociateInfo>) resource).value.getDisplay_name()
                );
            }
            binding.message.setText(title);
            Iterable<CardInfo> cardInfoList = ((Resource.Success<AssociateInfo>) resource).value.getCard_info();
            List<AssociateFact> facts = null;
            if (cardInfoList != null) {
                // The size hint is only for presizing. 10 is the fallback when the card list's
                // size cannot be read up front.
                facts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(cardInfoList, 10));
                for (CardInfo cardInfo : cardInfoList) {
                    facts.add(new AssociateFact(cardInfo.getGlyph_url(), cardInfo.getText()));
                }
            }
            // A null card list becomes an empty list, so the adapter always receives a list and
            // never null.
            List items = facts != null ? facts : EmptyList.INSTANCE;
            adapter.a.b(items);

            ImageView imageView = binding.avatar;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.avatar");
            Images images = ((Resource.Success<AssociateInfo>) resource).value.getImages();
            // A missing images object or thumb leaves the url null. The request is still built and
            // sent, and the placeholder and the error image are the same associate drawable.
            String url = images != null && images.getThumb() != null ? images.getThumb().getUrl() : null;
            coil.a_2 imageLoader = CoilImageLoaders.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data = url;
            requestBuilder.target(imageView);
            requestBuilder.placeholder(R.drawable.associate_png);
            requestBuilder.error(R.drawable.associate_png);
            // The avatar is cropped to a circle whatever the shape of the source image.
            requestBuilder.transformations(new CircleCropTransformation());
            imageLoader.b(requestBuilder.build());
        }
    }
}
