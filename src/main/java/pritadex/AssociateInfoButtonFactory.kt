/*
 * Makes a button for a delivery that has associate info, labelled "Meet" plus the associate's
 * display name; a missing name falls back to empty, which gives just "Meet ".
 */
package pritadex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.miroro.inhome.R
import com.miroro.inhome.data.models.Delivery

class AssociateInfoButtonFactory : DeliveryButtonFactory {
    override fun createView(context: Context, delivery: Delivery): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.btn_associate_info,
            null,
            false
        ) as Button

        view.text = "Meet " + (delivery.associateInfo?.display_name ?: "")

        return view
    }

    override fun isApplicable(delivery: Delivery): Boolean {
        return delivery.associateInfo != null
    }
}
