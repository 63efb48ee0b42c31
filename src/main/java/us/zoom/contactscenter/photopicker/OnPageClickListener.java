/*
 * Callback for a tap on a pager page's image view.
 */
package us.zoom.contactscenter.photopicker;

import android.view.View;

public interface OnPageClickListener {

    void onClick(View view);
}
