/*
 * Returns view-model creation extras for a fragment: the producer's extras when it gives non-null,
 * otherwise the host activity's defaults.
 */
package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras as Extras

class ActivityExtrasProvider(
    val extrasProducer: Function0<Extras?>?,
    val fragment: Fragment
) : Function0<Extras> {

    override fun invoke(): Extras {
        val extrasProducer = extrasProducer
        // requireActivity throws when the fragment is not attached to an activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
