/*
 * Builds an optional header for a list dialog: a title line plus, when given, a list of smaller
 * subtitle lines.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.CollectionUtils;

public class DialogUtils {
    
    private static final String TAG = "DialogUtils";
    
    /**
     * Returns null when the context is null or the title is empty, so callers must handle a
     * missing header; the title also serves as its content description for accessibility.
     */
    public static View createHeader(Context context, @Nullable List<String> smallTitles, String title) {
        View header = null;
        // title and small titles:
        if (context != null && !TextUtils.isEmpty(title)) {
            header = View.inflate(context, R.layout.zm_listview_dialog_header, null);
            TextView txtTitle = header.findViewById(R.id.txtName);
            ListView headSmallTitles = header.findViewById(R.id.headSmallTitles);
            txtTitle.setText(title);
            txtTitle.setContentDescription(title);
            // With null or empty smallTitles the inner ListView gets no adapter and shows nothing.
            if (!CollectionUtils.Companion.isNullOrEmpty(smallTitles)) {
                ArrayAdapter adapter = new ArrayAdapter(
                        context,
                        R.layout.zm_sip_dialog_title_list_item, smallTitles);
                headSmallTitles.setAdapter(adapter);
            }
        }
        return header;
    }
    
}
