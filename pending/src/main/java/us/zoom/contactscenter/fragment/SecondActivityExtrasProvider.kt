package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import app.core.MiscHelpers
import viewmodel.Extras

class SecondActivityExtrasProvider(
    val extrasProducer: Function0<Extras?>?,
    val fragment: Fragment
) : Function0<Extras> {

    override fun invoke(): Extras {
        val extrasProducer = extrasProducer
        // If the producer is absent or returns null, the extras fall back to the host activity's
        // default creation extras.
        return extrasProducer?.invoke() ?: MiscHelpers.getCreationExtras(
            fragment,
            "requireActivity().defaultViewModelCreationExtras"
        )
    }

}
