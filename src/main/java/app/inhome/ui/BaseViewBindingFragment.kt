/*
 * Base fragment that injects its dependencies and inflates its view through the constructor's
 * inflate function. It keeps the result in binding only while the view exists. Two subscription
 * bags follow the lifecycle: disposeBag lives from onCreate and is emptied in onDestroyView, and
 * foregroundDisposeBag spans each resumed period. Subclasses may rely on binding being non-null
 * only between onCreateView and onDestroyView.
 */
package app.inhome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewBindingFragment<B : ViewBinding>(val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) : Fragment() {

    var binding: B? = null

    protected lateinit var disposeBag: CompositeDisposable
    private lateinit var foregroundDisposeBag: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: container only supplies layout params, and the fragment manager
        // adds the returned root itself.
        return inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, keeps the bag usable when the view is created again for the same
        // fragment instance.
        disposeBag.clear()
        binding = null
    }

    /**
     * Clears the subscriptions held in [foregroundDisposeBag].
     */
    override fun onPause() {
        super.onPause()
        foregroundDisposeBag.clear()
    }

    /**
     * Replaces [foregroundDisposeBag] with a new instance, which [onPause] clears again.
     */
    override fun onResume() {
        super.onResume()
        foregroundDisposeBag = CompositeDisposable()
    }

}
