// Stand-in for the video SDK's base activity (us.zoom.contactscenter.app.ZMActivity), which the
// tree does not hold: a plain AppCompatActivity the module's activities extend.
package us.zoom.contactscenter.app

import androidx.appcompat.app.AppCompatActivity

open class ZMActivity : AppCompatActivity()
