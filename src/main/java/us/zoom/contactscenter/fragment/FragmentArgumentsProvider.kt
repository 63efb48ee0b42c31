/*
 * Returns a fragment's arguments Bundle on demand, throwing IllegalStateException with the
 * fragment in the message when no arguments were set.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.SettingsHelper

class FragmentArgumentsProvider(
    val fragment: Fragment
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            SettingsHelper.startBuilder("Fragment ").append(fragment)
                .append(" has null arguments").toString()
        )
    }

}
