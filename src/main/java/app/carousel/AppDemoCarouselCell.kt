/*
 * Renders a CarouselItem into the cell_app_demo_carousel layout: createBinding inflates and binds
 * the view, bind copies the title, subtitle and image into it, and onViewRecycled clears the
 * disposables collected since bind.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.BaseListItem
import adapter.DisposableViewHolder
import coil.load
import com.miroro.inhome.R
import com.miroro.inhome.onboarding.databinding.CellAppDemoCarouselBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AppDemoCarouselCell :
    BaseListItem<CarouselItem, ViewBinding>(CarouselItem::class, R.layout.cell_app_demo_carousel) {

    /**
     * A new bag is made on each bind, so onViewRecycled must not run before the first bind or this
     * lateinit field is still unset.
     */
    lateinit var disposeBag: CompositeDisposable

    override fun createBinding(parent: ViewGroup): ViewBinding = CellAppDemoCarouselBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.cell_app_demo_carousel, parent, false)
    )

    override fun bind(
        view: View,
        item: CarouselItem,
        viewHolder: DisposableViewHolder
    ) {
        disposeBag = CompositeDisposable()
        // The cast assumes the holder's binding was made by createBinding above.
        with(viewHolder.binding as CellAppDemoCarouselBinding) {
            title.text = item.title
            body.text = item.subtitle
            image.setImageResource(item.imageRes)
            image.load(item.imageRes)
        }
    }

    override fun onViewRecycled(viewHolder: DisposableViewHolder) {
        super.onViewRecycled(viewHolder)
        disposeBag.clear()
    }
}
