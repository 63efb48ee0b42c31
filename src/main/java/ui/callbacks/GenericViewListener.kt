package ui.callbacks

import android.view.View

/**
 * A listener of one kind of view; ViewFinishListener adds its completion callback to it.
 */
interface GenericViewListener<T : View>
