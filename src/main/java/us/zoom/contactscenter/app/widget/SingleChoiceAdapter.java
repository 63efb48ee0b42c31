/*
 * Backs a list of text rows in which only the row at selectedIndex shows a checked box. Row views
 * are inflated once and reused through convertView, and both the label and the check state are
 * rewritten on every bind.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.heapanalytics.android.internal.HeapInternal;

import us.zoom.contactscenter.R;

class SingleChoiceAdapter extends BaseAdapter {
    public CharSequence[] items;
    private Context context;
    /**
     * -1 means no row is checked, and any index outside the items range also leaves every box
     * unchecked.
     */
    private int selectedIndex = -1;

    public SingleChoiceAdapter(CharSequence[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only stores the index; visible rows change on their next getView call.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getCount() {
        return this.items.length;
    }

    public Object getItem(int i) {
        return this.items[i];
    }

    /**
     * The position doubles as the id.
     */
    public long getItemId(int i) {
        return (long)i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.zm_singlechoiceitem, null);
        }

        itemView = convertView;
            HeapInternal.suppress_android_widget_TextView_setText((TextView)itemView.findViewById(R.id.name), this.items[position]);
            CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.checkbutton);
            // Both branches are needed because a reused row still carries the check state of the
            // row it last showed.
            if (this.selectedIndex == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

        return itemView;
    }
}
