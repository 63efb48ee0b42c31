/*
 * Turns a tapped network name into navigation to the password step, passing null as the second
 * argument; nothing happens once the fragment has no view.
 */
package app.wifi

import androidx.navigation.Navigation
import com.miroro.inhome.settings.bridge.WifiListFragment

class WifiListNavigator(private val fragment: WifiListFragment): WifiListAdapter.WifiSelectionListener {
    override fun onSsidSelected(ssid: String) {
        val navController = fragment.view?.let {
            Navigation.findNavController(it)
        } ?: return

        val action = LoadPasswordAction(ssid, null)
        navController.navigate(action)
    }
}
