/*
 * Holds every setting of one alert dialog, and the dialog reads them back through the getters.
 * Most setters only store a value. The body setters also move contentType, and the order of calls
 * decides the result. setAdapter and setCustomView always take over. A non-null setMessage takes
 * over too. setFooterView claims TYPE_VIEW only from TYPE_NONE. For example, setFooterView(v) then
 * setMessage("Hi") ends on TYPE_MESSAGE, but setMessage("Hi") then setFooterView(v) also stays
 * TYPE_MESSAGE. setAdapter(a) then setMessage(null) keeps TYPE_ADAPTER, because null only clears
 * TYPE_MESSAGE.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import us.zoom.contactscenter.R;

/**
 * Mutable bag of settings read by ZMAlertDialog. contentType picks which kind of body the dialog
 * shows.
 */
class AlertParams {

    /**
     * The setters here set only MESSAGE, ADAPTER, VIEW and NONE. TYPE_ITEMS and TYPE_CHECKED_ITEMS
     * are reached only through setContentType.
     */
    public static final int TYPE_NONE               = 0;
    /**
     * The numbers are compared by value, so callers of setContentType must pass one of these six.
     */
    public static final int TYPE_MESSAGE            = 1;
    public static final int TYPE_ADAPTER            = 2;
    public static final int TYPE_ITEMS              = 3;
    public static final int TYPE_CHECKED_ITEMS      = 4;
    public static final int TYPE_VIEW               = 5;

    /**
     * Set by the constructor and replaceable through setContext. setIconFromResource reads it at
     * the moment of the call.
     */
    private Context context;
    /**
     * Starts true, while keepOpen starts false. Both are kept as separate flags, and setting one
     * does not change the other.
     */
    private boolean autoDismiss = true;
    private boolean keepOpen = false;
    /**
     * 0 by default. setDimAmount and setDimBackground write this same field.
     */
    private float dimAmount = 0;
    private int gravity = 0;
    private int padding = 0;
    private boolean cancelOnTouchOutside = true;
    /**
     * Kept as a CharSequence, so spans in the message survive, unlike the title.
     */
    private CharSequence message;
    private CharSequence subtitle;
    private boolean cancelable;
    private Drawable icon;
    private String title;
    /**
     * A plain text field of its own. Setting it leaves message and contentType as they are.
     */
    private String messageText;
    private String hintText;
    private String tagText;
    private String positiveButtonText;
    private String negativeButtonText;
    private View footerView;
    private CharSequence[] items;
    private int[] checkedItems;
    private boolean checkable;
    private ListAdapter adapter;
    /**
     * -1 lies outside every list index.
     */
    private int selectedIndex = -1;
    private boolean enabled;
    private int contentType;
    private boolean fullScreen;
    private boolean reverseOrder;
    /**
     * The default theme, used until setThemeResId replaces it.
     */
    private int themeResId = R.style.ZMDialog_Material;
    private int layoutResId = 0;
    private ZMAlertDialog.CustomConfigListener customConfigListener;
    private ZMAlertDialog panelOptions;
    /**
     * The resource ids are kept apart from title and message. Setting one does not clear the
     * other.
     */
    private int messageResId = 0;
    private int titleResId = 0;
    private DialogInterface.OnClickListener listItemListener;
    private DialogInterface.OnClickListener positiveButtonListener;
    private DialogInterface.OnClickListener negativeButtonListener;
    private DialogInterface.OnClickListener neutralButtonListener;
    private DialogInterface.OnDismissListener dismissListener;
    private View customView;
    /**
     * Has no getter or setter here.
     */
    private int reserved = 0;
    private boolean showProgress = false;
    /**
     * Null until setMargins is first called.
     */
    private Margins layoutPosition;

    /**
     * New params start enabled with no content type. They close on an outside touch but are not
     * cancelable, since the boolean default is false.
     */
    public AlertParams(Context context) {
        this.context = context;
        this.enabled = true;
        this.contentType = TYPE_NONE;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public DialogInterface.OnClickListener getNegativeButtonListener() {
        return negativeButtonListener;
    }

    public Drawable getIcon() {
        return icon;
    }

    public DialogInterface.OnClickListener getNeutralButtonListener() {
        return neutralButtonListener;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public boolean isCancelOnTouchOutside() { return cancelOnTouchOutside; }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public int getContentType() {
        return contentType;
    }

    public CharSequence[] getItems() {
        return items;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return positiveButtonListener;
    }

    public boolean isReverseOrder() {
        return reverseOrder;
    }

    public int getThemeResId() {
        return themeResId;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitle(CharSequence title) {
        // toString flattens a styled title to its plain characters, so any spans are dropped. Null
        // stays null.
        this.title = title == null ? null : title.toString();
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public DialogInterface.OnClickListener getListItemListener() {
        return listItemListener;
    }

    public String getTitle() {
        return title;
    }

    public void setMessageText(String messageText) {
        // Unlike setMessage, this leaves contentType untouched.
        this.messageText = messageText;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getTagText() {
        return tagText;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public String getMessageText() {
        return messageText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public String getHintText() {
        return hintText;
    }

    public CharSequence getMessage() {
        return message;
    }

    public int getGravity() {
        return gravity;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getPadding() {
        return padding;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomConfigListener(ZMAlertDialog.CustomConfigListener customConfigListener) {
        this.customConfigListener = customConfigListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setListListener(DialogInterface.OnClickListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }

    public void setNeutralButtonListener(DialogInterface.OnClickListener neutralButtonListener) {
        this.neutralButtonListener = neutralButtonListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }

    public ZMAlertDialog getPanelOptions() {
        return panelOptions;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public Context getContext() {
        return context;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public int[] getCheckedItems() {
        return checkedItems;
    }

    /**
     * Resolved at once with the current context, so context must be set first. A later setContext
     * does not change this icon.
     */
    public void setIconFromResource(int resId) {
        // This overwrites any icon from setIcon, and a later setIcon overwrites it. Whichever call
        // comes last wins.
        this.icon = context.getResources().getDrawable(resId);
    }

    public void setReverseOrder(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    public void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    public ZMAlertDialog.CustomConfigListener getCustomConfigListener() {
        return customConfigListener;
    }

    /**
     * A non-null message always switches the type to TYPE_MESSAGE.
     */
    public void setMessage(CharSequence message) {
        this.message = message;

        // A non-null message takes over from any type, including TYPE_ADAPTER and TYPE_VIEW.
        if (message != null) {
            this.contentType = TYPE_MESSAGE;
        } else if (this.contentType == TYPE_MESSAGE) {
            this.contentType = TYPE_NONE;
        }
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Margins getLayoutPosition() {
        return layoutPosition;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Switches to TYPE_VIEW even for null, but only when no other type has been set, so an earlier
     * body such as a message is kept.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // After setAdapter or setCustomView this test fails, so the footer is stored but the type
        // stays.
        if (this.contentType == TYPE_NONE) {
            this.contentType = TYPE_VIEW;
        }
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPanelOptions(ZMAlertDialog panelOptions) {
        this.panelOptions = panelOptions;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Switches to TYPE_ADAPTER even for null, replacing any earlier type.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // This runs whatever the argument is, so setAdapter(null) still leaves TYPE_ADAPTER.
        this.contentType = TYPE_ADAPTER;
    }

    /**
     * Unlike setAdapter, this leaves contentType untouched.
     */
    public void setItems(CharSequence[] items) {
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        // No range check. Any int is stored, including the default -1.
        this.selectedIndex = selectedIndex;
    }

    public void setCheckedItems(int[] checkedItems) {
        // Keeps the caller's array itself, not a copy, so later writes to that array show through
        // getCheckedItems.
        this.checkedItems = checkedItems;
    }

    /**
     * Builds a new Margins on each call, so a Margins obtained earlier is not changed. Until this
     * is called, getLayoutPosition returns null.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        // If the old object were reused, a Margins handed out earlier would change. A fresh one
        // keeps it as it was.
        layoutPosition = new Margins();
        layoutPosition.left = left;
        layoutPosition.top = top;
        layoutPosition.right = right;
        layoutPosition.bottom = bottom;
    }

    private View customTopView;
    /**
     * Both padding flags start false, which isHideBottomGap reads as hiding the gap.
     */
    private boolean customViewNoPadding;
    private boolean customViewPadding;
    private boolean multiChoice;
    private boolean linkMovementEnabled;
    private boolean buttonsVertical;
    private boolean titleMultiLine;
    /**
     * -1 until setListDividerHeight sets it, as with selectedIndex.
     */
    private int listDividerHeight = -1;
    /**
     * The colors and the text size start at 0. Each changes only through its own setter.
     */
    private int titleColor;
    private int messageColor;
    private float titleTextSize;
    private int positiveButtonBackground;
    private int negativeButtonBackground;
    private String neutralButtonText;
    private String positiveButtonDescription;
    private String negativeButtonDescription;
    private String neutralButtonDescription;

    /**
     * A custom view switches the dialog to TYPE_VIEW, which shows it in the custom panel.
     */
    public void setCustomView(View customView) {
        this.customView = customView;
        // Unlike setFooterView, this overrides whatever type is already set, including
        // TYPE_MESSAGE.
        this.contentType = TYPE_VIEW;
    }

    public View getCustomTopView() {
        return customTopView;
    }

    public void setCustomTopView(View customTopView) {
        this.customTopView = customTopView;
    }

    public void setCustomViewNoPadding(boolean customViewNoPadding) {
        this.customViewNoPadding = customViewNoPadding;
    }

    public void setCustomViewPadding(boolean customViewPadding) {
        this.customViewPadding = customViewPadding;
    }

    /**
     * The gap under the custom view stays only for a view that asked for the default padding.
     */
    public boolean isHideBottomGap() {
        // With both flags false, the gap is hidden. With setCustomViewPadding(true) alone, the gap
        // stays. With setCustomViewNoPadding(true), it is hidden whatever the other flag is.
        return customViewNoPadding || !customViewPadding;
    }

    /**
     * A view kept from a dialog shown before leaves its old parent, so that it can be added again.
     */
    public void prepareCustomView() {
        // The instanceof test leaves alone a view with no parent and a view whose parent is not a
        // ViewGroup.
        if (customView != null && customView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) customView.getParent()).removeView(customView);
        }
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public void setDimBackground(boolean dimBackground) {
        // true gives 0.5 and false gives 0. Because setDimAmount writes the same field, the later
        // of the two calls wins.
        this.dimAmount = dimBackground ? 0.5f : 0f;
    }

    public boolean isLinkMovementEnabled() {
        return linkMovementEnabled;
    }

    public void setMovementEnabled(boolean linkMovementEnabled) {
        // The setter's name drops the word Link, but it writes the same flag that
        // isLinkMovementEnabled reads.
        this.linkMovementEnabled = linkMovementEnabled;
    }

    public boolean isButtonsVertical() {
        return buttonsVertical;
    }

    public boolean isTitleMultiLine() {
        return titleMultiLine;
    }

    public int getListDividerHeight() {
        return listDividerHeight;
    }

    public void setListDividerHeight(int listDividerHeight) {
        this.listDividerHeight = listDividerHeight;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public int getPositiveButtonBackground() {
        return positiveButtonBackground;
    }

    public void setPositiveButtonBackground(int positiveButtonBackground) {
        this.positiveButtonBackground = positiveButtonBackground;
    }

    public int getNegativeButtonBackground() {
        return negativeButtonBackground;
    }

    public void setNegativeButtonBackground(int negativeButtonBackground) {
        this.negativeButtonBackground = negativeButtonBackground;
    }

    public String getNeutralButtonText() {
        return neutralButtonText;
    }

    public void setNeutralButtonText(String neutralButtonText) {
        // The neutral button's text is held apart from its listener, which
        // setNeutralButtonListener sets.
        this.neutralButtonText = neutralButtonText;
    }

    public String getPositiveButtonDescription() {
        return positiveButtonDescription;
    }

    public void setPositiveButtonDescription(String positiveButtonDescription) {
        // Each button's description is stored apart from its text, and setting one leaves the
        // other unchanged.
        this.positiveButtonDescription = positiveButtonDescription;
    }

    public String getNegativeButtonDescription() {
        return negativeButtonDescription;
    }

    public void setNegativeButtonDescription(String negativeButtonDescription) {
        this.negativeButtonDescription = negativeButtonDescription;
    }

    public String getNeutralButtonDescription() {
        return neutralButtonDescription;
    }

    public void setNeutralButtonDescription(String neutralButtonDescription) {
        this.neutralButtonDescription = neutralButtonDescription;
    }

    /**
     * Four public ints that setMargins fills in its parameter order: left, top, right, bottom.
     */
    public static class Margins {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
