/*
 * Binds one sign-in carousel page. The title comes from a string resource, the body from a string
 * resource rendered as HTML with its line breaks kept, and the image from a drawable resource. A
 * tap on the body goes to the web link listener. Each bind makes a new disposable container, and
 * it is cleared when a view is recycled.
 */
package bribenex

import adapter.BaseListItem
import adapter.BindingViewHolder
import adapter.DisposableViewHolder
import analytics.AnalyticsTracker
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import coil.load
import com.miroro.inhome.R
import com.miroro.inhome.authentication.databinding.ItemCarouselAuthenticationBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class AuthenticationCarouselDelegate(
    val webLinkListener: WebLinkListener,
    val analyticsTracker: AnalyticsTracker
) : BaseListItem<SignInCarouselItem, ViewBinding>(SignInCarouselItem::class, R.layout.item_carousel_authentication) {

    lateinit var disposeBag: CompositeDisposable

    var lastClickTime: Long = 0L

    override fun bind(view: View, viewModel: SignInCarouselItem, viewHolder: DisposableViewHolder) {
        viewModel as SignInCarouselItem
        viewHolder as DisposableViewHolder
        disposeBag = CompositeDisposable()
        with(viewHolder.binding as ItemCarouselAuthenticationBinding) {
            title.text = view.resources.getString(viewModel.title)
            // Newlines are turned into br tags before parsing, because HTML parsing would
            // otherwise fold them into spaces; "Line one\nLine two" then shows on two lines.
            body.text =
                Html.fromHtml(
                    view.resources.getString(viewModel.body)
                        .format()
                        .replace("\n", "<br>")
                )
            body.setOnClickListener { webLinkListener.onClick() }

            with(image) {
                visibility = View.VISIBLE
                setImageResource(viewModel.content)
                scaleType = ImageView.ScaleType.CENTER_CROP
                load(viewModel.content)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return ItemCarouselAuthenticationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onViewRecycled(viewHolder: DisposableViewHolder) {
        super.onViewRecycled(viewHolder)
        // This clears only the container made by the latest bind, since each bind replaces the
        // field.
        disposeBag.clear()
    }
}
