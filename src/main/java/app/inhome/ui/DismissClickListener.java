/*
 * Handles a tap on a close control by running the supplied callback, closing the dialog and
 * detaching an observer from the associate data so no later updates reach it.
 */
package app.inhome.ui;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.miroro.inhome.data.models.AssociateInfo;

import kotlin.jvm.functions.Function0;
import data.state.Resource;
import ui.widgets.ExpandedBottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * Invoked with no arguments; its return value is ignored.
     */
    public final Function0 reportCloseTapEvent;
    public final ExpandedBottomSheetDialog dialog;
    public final LiveData<Resource<AssociateInfo>> associateDataSource;
    /**
     * This must be the same instance that was registered on associateDataSource; removeObserver
     * called with any other instance leaves the registered one attached.
     */
    public final Observer<Resource<AssociateInfo>> observer;

    public DismissClickListener(Function0 reportCloseTapEvent, ExpandedBottomSheetDialog dialog,
                                LiveData<Resource<AssociateInfo>> associateDataSource,
                                Observer<Resource<AssociateInfo>> observer) {
        this.reportCloseTapEvent = reportCloseTapEvent;
        this.dialog = dialog;
        this.associateDataSource = associateDataSource;
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // The close tap is reported first, then the dialog is dismissed, and last the same
        // observer instance is removed from the source.
        reportCloseTapEvent.invoke();
        dialog.dismiss();
        associateDataSource.removeObserver(observer);
    }
}
