/*
 * Abstract base activity extending ZMActivity; onCreate adds nothing beyond the superclass call.
 */
package us.zoom.contactscenter.activity

import android.os.Bundle
import us.zoom.contactscenter.app.ZMActivity

/**
 * Description: CCBaseActivity: activity base class
 */
abstract class CCBaseActivity : ZMActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
