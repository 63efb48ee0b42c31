package support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.miroro.inhome.R

/** Customer support by phone: the dialer opens with the support number filled in. */
object CustomerService {
    fun call(context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.customerServicePhone))))
    }
}
