/*
 * Static helpers build Android dialogs: waiting dialogs shown and dismissed through a
 * FragmentManager, alerts built with ZMAlertDialog.Builder, progress dialogs and an inset-free
 * Material dialog. Show and dismiss pair up by fragment tag, since dismissDialog looks up the tag
 * that showDialog used. The alert helpers return null for a null activity and otherwise show the
 * dialog before returning it, while the Material variant returns it unshown.
 */
package us.zoom.contactscenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.heapanalytics.android.internal.HeapInternal;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.fragment.BaseDialogFragment;
import us.zoom.contactscenter.app.widget.ZMAlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogUtils {
    public static void showDialog(FragmentManager manager, int textResId, String fragmentTag) {
        showDialog(manager, textResId, fragmentTag, false);
    }

    public static void showDialog(FragmentManager manager, int textResId, String fragmentTag, boolean cancelable) {
        // Nothing is shown when the manager is null, the tag is null or empty, or the resource id
        // is 0, and the caller gets no sign that the call was skipped.
        if (manager != null && !StringUtils.Companion.isNullOrEmpty(fragmentTag) && textResId != 0) {
            WaitingDialog progressDialog = WaitingDialog.newInstance(textResId, cancelable);
            progressDialog.setCancelable(true);
            progressDialog.show(manager, fragmentTag);
        }
    }

    public static void showDialog(FragmentManager manager, String text, String fragmentTag) {
        showDialog(manager, text, fragmentTag, false);
    }

    public static void showDialog(FragmentManager manager, String text, String fragmentTag, boolean cancelable) {
        // The text itself is not checked here; it is passed on as given.
        if (manager != null && !StringUtils.Companion.isNullOrEmpty(fragmentTag)) {
            WaitingDialog progressDialog = WaitingDialog.newInstance(text, cancelable);
            progressDialog.setCancelable(true);
            progressDialog.show(manager, fragmentTag);
        }
    }

    public static void dismissDialog(FragmentManager manager, String fragmentTag) {
        if (manager != null && !StringUtils.Companion.isNullOrEmpty(fragmentTag)) {
            // dismissAllowingStateLoss lets this run even after the host has saved its state,
            // where a plain dismiss would throw.
            DialogFragment fragment = (BaseDialogFragment) manager.findFragmentByTag(fragmentTag);
            // A tag with no fragment, for example one already dismissed, is ignored.
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        }
    }

    public static Dialog createMessageDialog(Activity activity, String msg, String title) {
        if (activity == null) {
            return null;
        }
        // The single OK button sits in the negative slot, and its listener only forwards the click
        // to an analytics capture call.
        Dialog dialog = new ZMAlertDialog.Builder(activity).setMessage((CharSequence) msg).setTitle(title).setCancelable(true).setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, whichButton);
            }
        }).create();
        dialog.show();
        return dialog;
    }

    public static Dialog createDialog(Activity activity, int titlteId, int messageId, int positiveId, DialogInterface.OnClickListener positiveListener, int negativeId, DialogInterface.OnClickListener negativeListener) {
        if (activity == null) {
            return null;
        }
        // The title id goes to setSubtitleId, and ids and listeners are passed through unchecked.
        Dialog dialog = new ZMAlertDialog.Builder(activity).setSubtitleId(titlteId).setMessageResId(messageId).setCancelable(true).setPositiveButton(positiveId, positiveListener).setNegativeButton(negativeId, negativeListener).create();
        // If the activity's window token is no longer valid, show throws BadTokenException, which
        // is swallowed, so a non-null result does not prove the dialog is visible.
        try {
            dialog.show();
            return dialog;
        } catch (WindowManager.BadTokenException unused) {
            return dialog;
        }
    }

    public static Dialog createDialog(Activity activity, int messageResId, int titileId) {
        if (activity == null) {
            return null;
        }
        // A non-positive id means no text: messageResId 0 passes a null message on to
        // createMessageDialog.
        String message = messageResId > 0 ? activity.getString(messageResId) : null;
        String title = titileId > 0 ? activity.getString(titileId) : null;
        return createMessageDialog(activity, message, title);
    }

    public static ProgressDialog showProgressDialog(Activity activity, String messageText) {
        // The activity must be non-null, as it goes straight to the ProgressDialog constructor.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(1);
        progressDialog.setMessage(messageText);
        // Outside taps do not close the dialog, though it stays cancelable otherwise.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    public static ProgressDialog showProgressDialog(Activity activity, int messageResId) {
        // A non-positive id gives an empty message rather than null.
        return showProgressDialog(activity, messageResId > 0 ? activity.getString(messageResId) : "");
    }

    public static Dialog createDialog(Context context, float dimAmount) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // Remove all background insets around the dialog.
        builder.setBackgroundInsetStart(0);
        builder.setBackgroundInsetTop(0);
        builder.setBackgroundInsetEnd(0);
        builder.setBackgroundInsetBottom(0);
        Dialog dialog = builder.create();
        // dimAmount is applied through WindowUtils together with the window, and the caller still
        // has to call show.
        WindowUtils.setupDialogWindow(dialog.getWindow(), context, dimAmount);
        return dialog;
    }
}
