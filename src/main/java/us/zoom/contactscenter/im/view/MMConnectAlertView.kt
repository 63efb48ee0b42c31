/*
 * Shows a connection warning bar for one IM entry. It hides the bar when the network is up and
 * that entry's IM status is connected or connecting. While attached, the view registers
 * loginListener with CCIMLoginSink; each error or status event for the matching entryId updates
 * isConnected and then re-reads the network in refreshVisibility. A tap on the bar re-checks the
 * network and calls the handler from setOnViewConnectAlertClick, which must be set before any tap;
 * the close button only hides the bar.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.util.NetworkUtils
import us.zoom.contactscenter.util.StringUtil as StringUtils

class MMConnectAlertView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val networkAlertView: TextView
    private val closeButton: View

    /**
     * Both flags start false, yet the bar starts hidden and changes only after a login event or a
     * tap.
     */
    private var networkAvailable = false
    private var isConnected = false

    private val loginListener = object : CCIMLoginSink.CCIMLoginListenerAdapter() {

        override fun onIMError(entryId: String, errorCode: Int, timestamp: Long) {
            // Events for any other entry are ignored, so setEntryId decides which events can move
            // the bar.
            if (!StringUtils.equalsNullable(this@MMConnectAlertView.entryId, entryId)) {
                return
            }
            isConnected = false
            refreshVisibility()
        }

        override fun onIMStatus(entryId: String, status: IMStatus?) {
            if (!StringUtils.equalsNullable(this@MMConnectAlertView.entryId, entryId)) {
                return
            }
            // Connecting counts as connected; a null or any other status makes refreshVisibility
            // show the bar.
            isConnected = status != null && (status.value == IMStatus.IMStatusConnected.value
                || status.value == IMStatus.IMStatusConnecting.value)
            refreshVisibility()
        }
    }

    private var entryId: String? = null

    private lateinit var onViewConnectAlertClick: () -> Unit

    init {
        View.inflate(context, R.layout.zm_connect_alert, this)

        networkAlertView = findViewById(R.id.txtNetworkAlert)
        closeButton = findViewById(R.id.btnClose)

        setOnClickListener(this)

        closeButton.setOnClickListener { onCloseClick(this, it) }

        visibility = GONE
    }

    override fun onClick(v: View) {
        // Only the network decides here, not isConnected, so a tap while online hides the bar even
        // after an IM error.
        visibility = if(NetworkUtils.isNetworkAvailable(ZoomCCInterface.getApplication())) GONE else VISIBLE
        onViewConnectAlertClick.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        CCIMLoginSink.instance.addListener(loginListener)
        // Attaching refreshes the network flag but leaves visibility as it is.
        updateNetworkState()
    }

    override fun onDetachedFromWindow() {
        // Detaching removes the listener, so events stop reaching the view.
        CCIMLoginSink.instance.removeListener(loginListener)
        super.onDetachedFromWindow()
    }

    fun setOnViewConnectAlertClick(handler: (() -> Unit)){
        this.onViewConnectAlertClick = handler
    }

    fun setEntryId(entryId: String?) {
        this.entryId = entryId
    }

    private fun updateNetworkState() {
        networkAvailable = NetworkUtils.isNetworkAvailable(ZoomCCInterface.getApplication())
    }

    private fun refreshVisibility() {
        updateNetworkState()

        // The bar shows if either condition fails: no network, or an error or non-connected status
        // for this entry.
        visibility = if (networkAvailable && isConnected) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "MMConnectAlertView"

        /** Close, as the app's merged click host calls it. */
        @JvmStatic
        fun onCloseClick(view: MMConnectAlertView, v: View?) {
            view.visibility = GONE
        }
    }
}
