/*
 * Builds and shows a themed alert dialog whose settings all live in one AlertParams object.
 * Builder methods only record values in params. create() constructs the dialog, registers it back
 * into params through setPanelOptions, and copies the cancelable flag and dismiss listener. The
 * view fields are looked up and filled only during onCreate, which picks a content mode from
 * params' content type and then sets up buttons, content and styling in that order. Button clicks
 * go through a Handler: each button with a listener gets a template Message, a copy of it is sent
 * on click, and a dismiss message can follow.
 */
package us.zoom.contactscenter.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.DisplayUtil;
import us.zoom.contactscenter.util.StringUtil;

/**
 * Alert dialog configured through {@link AlertParams}.
 */
public class ZMAlertDialog extends Dialog {
    /**
     * A ButtonHandler bound to this dialog; it runs button listeners and the auto-dismiss request
     * from its message queue.
     */
    private Handler handler;
    private TextView messageView;
    private TextView titleView;
    private ScrollView scrollView;
    private LinearLayout topPanel;
    private LinearLayout contentPanel;
    private View divider;
    private LinearLayout buttonPanel;
    private View bottomGap;
    /**
     * Template message for the positive button, built by setButtonInternal. It is null when no
     * listener was given, so a click then sends nothing for this button. The same rule holds for
     * the negative and neutral templates below.
     */
    private Message positiveMessage;
    private Button positiveButton;
    private Message negativeMessage;
    private Button negativeButton;
    private Message neutralMessage;
    private Button neutralButton;
    private FrameLayout customPanel;
    private ImageView iconView;
    /**
     * Shown by updateDividers only when both the positive and negative buttons have custom
     * backgrounds in the horizontal layout.
     */
    private FrameLayout firstDivider;
    private FrameLayout secondDivider;

    private LayoutInflater inflater;
    /**
     * Source of every setting. onCreate reads it, and the title-to-message swap in onCreate writes
     * back into it, so that change persists in params.
     */
    private AlertParams params;
    public Context context;

    /**
     * Uses the default dialog theme; all content comes from the given params.
     */
    public ZMAlertDialog(AlertParams params) {
        this(params, R.style.ZMDialog_Material);
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so these
     * constructors must run on a thread that has one, normally the main thread.
     */
    public ZMAlertDialog(AlertParams params, int theme) {
        super(params.getContext(), theme);
        this.params = params;
        this.context = params.getContext();
        handler = new ButtonHandler(this);
    }

    /**
     * Given the message TextView in message mode and used instead of the default setText, so it
     * fully controls the text shown.
     */
    public interface CustomConfigListener {
        void configure(TextView textView);
    }

    /**
     * Starts from empty params; setButton, setCustomView and setCancelable can fill them before
     * the dialog is first shown, because onCreate reads params only once.
     */
    public ZMAlertDialog(Context context, int theme) {
        super(context, theme);
        this.params = new AlertParams(context);
        this.context = context;
        handler = new ButtonHandler(this);
    }

    /**
     * Every setter writes into a single AlertParams and returns this for chaining. Each dialog
     * built by create() shares that same params object.
     */
    public static class Builder {
        private AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }

        public Builder setPositiveButton(String itemName, OnClickListener listener) {
            params.setPositiveButtonListener(listener);
            params.setPositiveButtonText(itemName);
            return this;
        }

        /**
         * Reads the button from the object that create() registered through setPanelOptions, so it
         * is meant to be called after create().
         */
        public Button getButton(int which) {
            return params.getPanelOptions().getButton(which);
        }

        /**
         * The resource id is resolved to text right away, using the params' context.
         */
        public Builder setPositiveButton(int itemId, OnClickListener listener) {
            params.setPositiveButtonListener(listener);
            params.setPositiveButtonText(params.getContext().getString(itemId));
            return this;
        }

        public Builder setNeutralButton(String itemName, OnClickListener listener) {
            params.setNeutralButtonText(itemName);
            params.setNeutralButtonListener(listener);
            return this;
        }

        public Builder setNeutralButton(int itemId, OnClickListener listener) {
            params.setNeutralButtonText(params.getContext().getString(itemId));
            params.setNeutralButtonListener(listener);
            return this;
        }

        public Builder setNegativeButton(String itemName, OnClickListener listener) {
            params.setNegativeButtonText(itemName);
            params.setNegativeButtonListener(listener);
            return this;
        }

        public Builder setCustomViewNoPadding(View view) {
            params.setCustomView(view);
            params.setCustomViewNoPadding(true);
            return this;
        }

        public Builder setNegativeButton(int itemId, OnClickListener listener) {
            params.setNegativeButtonText(params.getContext().getString(itemId));
            params.setNegativeButtonListener(listener);
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            params.setDismissListener(onDismissListener);
            return this;
        }

        public Builder setMessage(String message) {
            params.setMessage(message);
            return this;
        }

        public Builder setNegativeButtonDescription(String description) {
            params.setNegativeButtonDescription(description);
            return this;
        }

        public Builder setMessage(CharSequence msg) {
            params.setMessage(msg);
            return this;
        }

        public Builder setNeutralButtonDescription(String description) {
            params.setNeutralButtonDescription(description);
            return this;
        }

        public Builder setPositiveButtonDescription(String description) {
            params.setPositiveButtonDescription(description);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.setTitle(title);
            return this;
        }

        /**
         * A positive id switches to message mode (type 1) and loads the text. Zero or a negative
         * id only clears the message and leaves the content type as it was.
         */
        public Builder setMessageResId(int resId) {
            if (resId > 0) {
                params.setContentType(1);
                params.setMessage(params.getContext().getString(resId));
            } else {
                params.setMessage((CharSequence) null);
            }

            return this;
        }

        public Builder setTitleTextSize(float textSize) {
            params.setTitleTextSize(textSize);
            return this;
        }

        /**
         * Forces message mode, so setupContent hands the message view to the listener instead of
         * setting its text.
         */
        public Builder setCustomConfig(CustomConfigListener listener) {
            params.setContentType(1);
            params.setCustomConfigListener(listener);
            return this;
        }

        /**
         * Builds the dialog with the theme stored in params and registers it in params, which is
         * how show2 knows a dialog already exists. The dismiss listener is attached only when one
         * was set.
         */
        public ZMAlertDialog create() {
            ZMAlertDialog dailog = new ZMAlertDialog(params, params.getThemeResId());
            params.setPanelOptions(dailog);
            dailog.setCancelable(params.isCancelable());
            if (params.getDismissListener() != null) {
                dailog.setOnDismissListener(params.getDismissListener());
            }
            return dailog;
        }

        public Builder setMovementEnabled(boolean movementEnabled) {
            params.setMovementEnabled(movementEnabled);
            return this;
        }

        public Builder setDimBackground(boolean isDimEnable) {
            params.setDimBackground(isDimEnable);
            return this;
        }

        /**
         * Stored as the custom top view. onCreate places it in customTopPanel only when the dialog
         * ends up with no title.
         */
        public Builder setCustomView(View view) {
            params.setCustomTopView(view);
            return this;
        }

        /**
         * List mode (type 2): clicking an item calls the listener and then dismisses the dialog.
         */
        public Builder setAdapter(ListAdapter adapter, OnClickListener listener) {
            params.setContentType(2);
            params.setAdapter(adapter);
            params.setListListener(listener);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            params.setIcon(icon);
            return this;
        }

        public Builder setIconId(int iconId) {
            params.setIconFromResource(iconId);
            return this;
        }

        public Builder setListDividerHeight(int height) {
            params.setListDividerHeight(height);
            return this;
        }

        /**
         * Sets the title text. A zero or negative id clears it, and then onCreate hides the top
         * panel.
         */
        public Builder setSubtitleId(int subtitleId) {
            if (subtitleId > 0) {
                params.setTitle(params.getContext().getString(subtitleId));
            } else {
                params.setTitle((CharSequence) null);
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.setCancelable(cancelable);
            return this;
        }

        public Builder setMessageColor(int colorId) {
            params.setMessageColor(colorId);
            return this;
        }

        public Builder setNegativeButtonBackground(int backgroundId) {
            params.setNegativeButtonBackground(backgroundId);
            return this;
        }

        public Builder setPositiveButtonBackground(int backgroundId) {
            params.setPositiveButtonBackground(backgroundId);
            return this;
        }

        public Builder setTheme(int themeResId) {
            params.setThemeResId(themeResId);
            return this;
        }

        public Builder setTitleColor(int colorId) {
            params.setTitleColor(colorId);
            return this;
        }

        /**
         * Stored as margins. onCreate applies them as the content panel padding, replacing any
         * padding set earlier there.
         */
        public Builder setPadding(int left, int top, int righ, int bottom) {
            params.setMargins(left, top, righ, bottom);
            return this;
        }

        /**
         * Same effect as setCancelable.
         */
        public Builder setCancelableFlag(boolean flag) {
            params.setCancelable(flag);
            return this;
        }

        /**
         * Choice-list mode (type 3). With no adapter, createListView builds a SingleChoiceAdapter
         * from these items with checkItem preselected. Clicks move the selection and leave the
         * dialog open.
         */
        public Builder setItems(CharSequence[] items, int checkItem, OnClickListener listener) {
            params.setContentType(3);
            params.setMultiChoice(true);
            params.setItems(items);
            params.setSelectedIndex(checkItem);
            params.setListListener(listener);
            return this;
        }

        /**
         * Same list mode as setItems; a click calls the listener, then marks the clicked row
         * selected and refreshes the list.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkItem, OnClickListener listener) {
            params.setContentType(3);
            params.setCheckable(true);
            params.setMultiChoice(false);
            params.setItems(items);
            params.setSelectedIndex(checkItem);
            params.setListListener(listener);
            return this;
        }

        /**
         * Uses the given adapter in list mode (type 2), so an item click dismisses the dialog
         * after the listener runs.
         */
        public Builder setSingleChoiceAdapter(ListAdapter adapter,
                int checkItem, OnClickListener listener) {
            params.setCheckable(true);
            params.setContentType(2);
            params.setAdapter(adapter);
            params.setListListener(listener);
            return this;
        }

        /**
         * useDefaultTopGap is passed straight through to params as the custom view padding choice.
         */
        public Builder setCustomViewWithPadding(View view, boolean useDefaultTopGap) {
            params.setCustomView(view);
            params.setCustomViewNoPadding(false);
            params.setCustomViewPadding(useDefaultTopGap);
            return this;
        }

        public Builder setInverseBackground(boolean inverseBg) {
            params.setCancelOnTouchOutside(inverseBg);
            return this;
        }

        /**
         * Creates the dialog only when params holds none, then shows whatever params.getPanelOptions()
         * returns.
         */
        public void show2() {
            if (params.getPanelOptions() == null) {
                create();
            }
            params.getPanelOptions().show();
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the dialog
     * reachable; dialogRef.get() can return null once the dialog has been collected.
     */
    public static final class ButtonHandler extends Handler {
        /**
         * The platform button constants are negative (-1, -2, -3), so this value cannot clash with
         * them in handleMessage.
         */
        private static final int WHAT_DISMISS = 0x1;
        private WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Button messages carry their OnClickListener in obj, while dismiss messages carry the
            // dialog itself.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;
                case WHAT_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The feature must be requested before setContentView, or the window throws.
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // With no text field in the custom view, the window is kept from working with the input
        // method. The null check comes first because containsTextEditor calls methods on the view
        // it is given.
        if (params.getCustomView() == null || !containsTextEditor(params.getCustomView())) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        setContentView(R.layout.zm_alert_layout);
        customPanel = (FrameLayout) findViewById(R.id.customPanel);
        inflater = (LayoutInflater) params.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        contentPanel = (LinearLayout) findViewById(R.id.contentPanel);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        buttonPanel = (LinearLayout) findViewById(R.id.buttonPanel);

        topPanel = (LinearLayout) findViewById(R.id.topPanel);
        divider = findViewById(R.id.divider);
        firstDivider = (FrameLayout) findViewById(R.id.divider1);
        secondDivider = (FrameLayout) findViewById(R.id.divider2);

        // a title-only dialog without message shows its title as the message
        final int alertType = params.getContentType();
        // Example: title "Saved" with an empty message becomes title null and message "Saved", so
        // the next branch hides the top panel.
        if (alertType == 0 && !TextUtils.isEmpty(params.getTitle())
                && TextUtils.isEmpty(params.getMessage())) {
            final CharSequence msg = params.getTitle();
            params.setTitle((CharSequence) null);
            params.setMessage(msg);
        }

        // With no title the top panel is hidden. A custom top view takes its place, and the
        // content panel's left, top and right padding are zeroed so the two sit flush.
        if (params.getTitle() == null) {
            topPanel.setVisibility(View.GONE);
            final View customTopView = params.getCustomTopView();
            if (customTopView != null) {
                final LinearLayout panel = (LinearLayout) findViewById(R.id.customTopPanel);
                panel.addView(customTopView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                panel.setVisibility(View.VISIBLE);
                contentPanel.setPadding(0, 0, 0, contentPanel.getPaddingBottom());
            }
        } else {
            titleView = (TextView) findViewById(R.id.alertTitle);
            titleView.setText(params.getTitle());
        }

        // Margins from the builder's setPadding override the padding set just above.
        if (params.getLayoutPosition() != null) {
            AlertParams.Margins padding = params.getLayoutPosition();
            contentPanel.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        messageView = (TextView) findViewById(R.id.alertdialogmsg);
        // Makes links in the message clickable and able to take focus.
        if (params.isLinkMovementEnabled()) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        bottomGap = findViewById(R.id.customPanelBottomGap);
        iconView = (ImageView) findViewById(R.id.alertIcon);
        // On devices whose manufacturer string matches, a bundled alert icon replaces the platform
        // drawable; the manufacturer name is lowercased before the check.
        if (Build.MANUFACTURER != null
                && Build.MANUFACTURER.toLowerCase().contains("blu")) {
            iconView.setImageResource(R.mipmap.ic_dialog_alert);
        } else {
            iconView.setImageResource(android.R.drawable.ic_dialog_alert);
        }

        // setupButtons must run before setup, which styles the button fields it assigns.
        // setupContent also runs before setup, so the title and message views it changes are in
        // place for the color steps.
        setupButtons();
        setupContent();
        setup();

        // Applies the stored flag directly, bypassing the override below, which would write the
        // same value back into params.
        super.setCancelable(params.isCancelable());
    }

    /**
     * A background or color value of 0 means "not set" and leaves the layout's defaults in place.
     */
    private void setup() {
        clearButtonPanelBackground();
        setupButtonBackground();
        updateNegativeButtonBackground();

        updateDividers();
        updateTitleColor();
        updateMessageColor();
    }

    // types: 0 title only, 1 message, 2 list, 3 single choice list, 5 custom view
    private void setupContent() {
        // Keeps the scroll view from taking focus away from buttons or links.
        scrollView.setFocusable(false);
        if (params.getContentType() == 0) {
            hideMessage();
        } else if (params.getContentType() == 1) {
            CharSequence msg = params.getMessage();
            Drawable icon = params.getIcon();
            CustomConfigListener mMessageConfigerator = params.getCustomConfigListener();
            // The message area is hidden only when there is no text, no icon and no config
            // listener. With an icon but no text, the message is set to empty text.
            if (msg == null && icon == null && mMessageConfigerator == null) {
                hideMessage();
            } else {
                if (mMessageConfigerator != null) {
                    mMessageConfigerator.configure(messageView);
                } else {
                    messageView.setText(msg == null ? "" : msg);
                }
                // Without a title the message takes the title's place: it gets a 20 dp top gap and
                // a different text style.
                if (params.getTitle() == null) {
                    messageView.setPadding(0, DisplayUtil.dpToPx(context, 20.0f), 0, 0);
                    messageView.setTextAppearance(context, R.style.ZMTextView_Medium_DialogMsg);
                }
                if (icon == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageDrawable(icon);
                }
            }
        } else if (params.getContentType() == 2
                || params.getContentType() == 3) {
            // In list mode the scroll view is removed and the field nulled, so onKeyDown and
            // onKeyUp fall straight through to the dialog. The content panel gets weight 1 so the
            // list fills the height left over.
            messageView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            contentPanel.removeView(scrollView);
            scrollView = null;
            ListView listView = createListView();
            contentPanel.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            contentPanel.setLayoutParams(param);
            bottomGap.setVisibility(View.GONE);

            // The title moves to alertOptionTitle and is styled here, because updateTitleColor
            // only colors titleView, which is hidden in this branch. A text size of 0 keeps the
            // layout's size.
            if (params.getTitle() != null) {
                titleView.setVisibility(View.GONE);
                TextView alterTitleTextView = (TextView) findViewById(R.id.alertOptionTitle);
                alterTitleTextView.setText(params.getTitle());
                alterTitleTextView.setVisibility(View.VISIBLE);
                if (params.getTitleColor() != 0) {
                    alterTitleTextView.setTextColor(getContext().getResources().getColor(
                            params.getTitleColor()));
                }
                if (params.getTitleTextSize() != 0) {
                    alterTitleTextView.setTextSize(params.getTitleTextSize());
                }
                alterTitleTextView.setSingleLine(!params.isTitleMultiLine());
                topPanel.setPadding(0, 0, 0, 0);
            }
        } else if (params.getContentType() == 5) {
            // Custom view mode: the custom panel replaces the message area, and
            // params.prepareCustomView runs before the view is added to it.
            hideMessage();
            customPanel.setVisibility(View.VISIBLE);
            FrameLayout customView = (FrameLayout) findViewById(R.id.customView);
            params.prepareCustomView();

            bottomGap.setVisibility(params.isHideBottomGap() ? View.GONE
                    : View.VISIBLE);
            customView.addView(params.getCustomView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Bits record which buttons have text: for example positive "OK" plus negative "Cancel" gives
     * 1 | 2 = 3. In the vertical layout the order is positive, neutral, negative.
     */
    private boolean setupButtons() {
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_NEUTRAL = 4;
        int whichButtons = 0;
        if (params.isButtonsVertical()) {
            findViewById(R.id.buttonPanelHorizontal).setVisibility(View.GONE);
            findViewById(R.id.buttonPanelVertical).setVisibility(View.VISIBLE);
            positiveButton = (Button) findViewById(R.id.buttonV1);
            neutralButton = (Button) findViewById(R.id.buttonV2);
            negativeButton = (Button) findViewById(R.id.buttonV3);
        } else {
            positiveButton = (Button) findViewById(R.id.button1);
            negativeButton = (Button) findViewById(R.id.button2);
            neutralButton = (Button) findViewById(R.id.button3);
        }

        // The click listener is attached even when the button ends up hidden.
        positiveButton.setOnClickListener(buttonClickListener);

        if (TextUtils.isEmpty(params.getPositiveButtonText())) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(params.getPositiveButtonText());
            positiveButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
            String desc = params.getPositiveButtonDescription();
            if (!TextUtils.isEmpty(desc)) {
                positiveButton.setContentDescription(desc);
            }
        }

        negativeButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.getNegativeButtonText())) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(params.getNegativeButtonText());
            negativeButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
            String desc = params.getNegativeButtonDescription();
            if (!TextUtils.isEmpty(desc)) {
                negativeButton.setContentDescription(desc);
            }
        }

        neutralButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.getNeutralButtonText())) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(params.getNeutralButtonText());
            neutralButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
            String desc = params.getNeutralButtonDescription();
            if (!TextUtils.isEmpty(desc)) {
                neutralButton.setContentDescription(desc);
            }
        }
        // Templates are registered for any non-null text, including empty text on a hidden button,
        // whose template is then never used.
        if (whichButtons != 0) {
            if (params.getPositiveButtonText() != null) {
                setButtonInternal(DialogInterface.BUTTON_POSITIVE, params.getPositiveButtonText(),
                        params.getPositiveButtonListener(), null);
            }

            if (params.getNegativeButtonText() != null) {
                setButtonInternal(DialogInterface.BUTTON_NEGATIVE, params.getNegativeButtonText(),
                        params.getNegativeButtonListener(), null);
            }

            if (params.getNeutralButtonText() != null) {
                setButtonInternal(DialogInterface.BUTTON_NEUTRAL, params.getNeutralButtonText(),
                        params.getNeutralButtonListener(), null);
            }

            // Clears the right margin of the last visible button in the horizontal panel,
            // searching from the end. The local params here is the button's
            // LinearLayout.LayoutParams and shadows the field.
            if (!params.isButtonsVertical()) {
                for (int i = buttonPanel.getChildCount() - 1; i >= 0; i--) {
                    View button = buttonPanel.getChildAt(i);
                    if (button.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button
                                .getLayoutParams();
                        params.rightMargin = 0;
                        break;
                    }
                }
            }
        } else {
            // With no labeled buttons, the whole panel is hidden.
            buttonPanel.setVisibility(View.GONE);
        }
        return whichButtons != 0;
    }

    /**
     * A custom positive background applies only in the horizontal layout, and it also reveals the
     * divider above the buttons.
     */
    private void setupButtonBackground() {
        if (params.getPositiveButtonBackground() != 0 &&
                !params.isButtonsVertical()) {
            if (positiveButton != null) {
                showDivider();
                positiveButton.setBackgroundResource(params
                        .getPositiveButtonBackground());
            }
        }
    }

    /**
     * firstDivider is shown only when both backgrounds are set and the buttons are horizontal; in
     * every other case it is hidden.
     */
    private void updateDividers() {
        if ((params.getNegativeButtonBackground() != 0
                && params.getPositiveButtonBackground() != 0)
                && !params.isButtonsVertical()) {
            firstDivider.setVisibility(View.VISIBLE);
        } else {
            firstDivider.setVisibility(View.GONE);
        }
    }

    private void showDivider() {
        this.divider.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the panel's own background when the positive button has a custom one.
     */
    private void clearButtonPanelBackground() {
        if (params.getPositiveButtonBackground() != 0 && buttonPanel != null) {
            buttonPanel.setBackgroundResource(0);
        }
    }

    private void updateNegativeButtonBackground() {
        if (params.getNegativeButtonBackground() != 0 &&
                !params.isButtonsVertical()) {
            if (negativeButton != null) {
                negativeButton.setBackgroundResource(params
                        .getNegativeButtonBackground());
            }
        }
    }

    private void setupWindowBackground() {
        View backgroundView = findViewById(R.id.dialog_root_layout);
        TypedValue windowBackground = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, windowBackground, true);
        backgroundView.setBackgroundResource(windowBackground.resourceId);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Title colors are resource ids; titleView stays null when onCreate ran without a title.
     */
    private void updateTitleColor() {
        if (params.getTitleColor() != 0 && titleView != null) {
            titleView.setTextColor(getContext().getResources().getColor(
                    params.getTitleColor()));
        }
    }

    private void updateMessageColor() {
        if (params.getMessageColor() != 0 && messageView != null) {
            messageView.setTextColor(getContext().getResources().getColor(
                    params.getMessageColor()));
        }
    }

    /**
     * The scroll view sees the key first so arrow and page keys scroll a long message. It is null
     * in list mode, where the dialog handles the key as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (scrollView != null && scrollView.executeKeyEvent(event))
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (scrollView != null && scrollView.executeKeyEvent(event))
                || super.onKeyUp(keyCode, event);
    }

    /**
     * Removes the scroll view from the panel but leaves the field set, so key events still reach
     * it in onKeyDown and onKeyUp.
     */
    private void hideMessage() {
        messageView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        contentPanel.removeView(scrollView);
        contentPanel.setVisibility(View.GONE);
    }

    /**
     * Wraps a listener into a message addressed to the handler, with what set to the button
     * constant and obj set to the listener. A null listener leaves a null template, so that button
     * only triggers auto-dismiss. An unknown button value throws.
     */
    private void setButtonInternal(int whichButton, CharSequence text,
            OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Keeps params in step with the dialog, because onCreate applies params.isCancelable() again.
     */
    @Override
    public void setCancelable(boolean flag) {
        params.setCancelable(flag);
        super.setCancelable(flag);
    }

    /**
     * Has effect only after onCreate has assigned messageView; earlier calls are dropped without
     * error.
     */
    public void setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    /**
     * Changes only params, so it shapes the buttons only if called before onCreate reads them.
     * text must not be null because toString is called on it.
     */
    public void setButton(int which, CharSequence text, OnClickListener onClickListener) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                params.setPositiveButtonText(text.toString());
                params.setPositiveButtonListener(onClickListener);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                params.setNegativeButtonText(text.toString());
                params.setNegativeButtonListener(onClickListener);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                params.setNeutralButtonText(text.toString());
                params.setNeutralButtonListener(onClickListener);
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Returns null before onCreate and for any value other than the three button constants.
     */
    public Button getButton(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return positiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return negativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return neutralButton;
            default:
                return null;
        }
    }

    /**
     * Changes only the label; visibility and click handling stay as set in onCreate.
     */
    public void setPositiveButtonText(String text) {
        if (positiveButton != null) {
            positiveButton.setText(text);
        }
    }

    public void setNegativeButtonText(String text) {
        if (negativeButton != null) {
            negativeButton.setText(text);
        }
    }

    /**
     * A null title is ignored. The platform window title is never set, since the window requested
     * no title. After onCreate without a title, only params change, and they are not read again.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            params.setTitle(title.toString());
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    /**
     * Updates the visible title only; params keep the old title.
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(StringUtil.Text.normalizeText(title));
        }
    }

    /**
     * Builds the list for list and choice modes from the zm_select_dialog layout. A supplied
     * adapter is used whenever one exists, except when type 3 has none and gets a
     * SingleChoiceAdapter.
     */
    private ListView createListView() {
        final ListView listView = (ListView) inflater.inflate(
                R.layout.zm_select_dialog, null);
        if (params.getAdapter() == null && params.getContentType() == 3) {
            SingleChoiceAdapter adapter = new SingleChoiceAdapter(params.getItems(), params.getContext());
            adapter.setSelectedIndex(params.getSelectedIndex());
            listView.setAdapter(adapter);
        } else if (params.getAdapter() != null) {
            listView.setAdapter(params.getAdapter());
        } else if (params.getContentType() == 1) {
            return null;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored listener runs before the selection changes. In type 3 the checked row
                // then moves and the list redraws, while in type 2 the dialog closes.
                params.getListItemListener().onClick(ZMAlertDialog.this, position);
                if (params.getContentType() == 3) {
                    ((SingleChoiceAdapter) listView.getAdapter()).setSelectedIndex(position);
                    ((SingleChoiceAdapter) listView.getAdapter()).notifyDataSetChanged();
                } else if (params.getContentType() == 2) {
                    ZMAlertDialog.this.dismiss();
                }
            }
        });

        // A negative height leaves the layout's default divider.
        final int listDividerHeight = params.getListDividerHeight();
        if (listDividerHeight >= 0) {
            listView.setDividerHeight(listDividerHeight);
        }
        return listView;
    }

    /**
     * A copy of the template is sent each time, because a Message is recycled after dispatch and
     * could not be sent a second time.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message m = null;

            if (v == positiveButton && positiveMessage != null) {
                m = Message.obtain(positiveMessage);
            } else if (v == negativeButton && negativeMessage != null) {
                m = Message.obtain(negativeMessage);
            } else if (v == neutralButton && neutralMessage != null) {
                m = Message.obtain(neutralMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }

            // The dismiss message is queued after the listener's message on the same handler, so
            // the listener runs before the dialog closes.
            if (params.isAutoDismiss()) {
                handler.obtainMessage(ButtonHandler.WHAT_DISMISS, ZMAlertDialog.this)
                        .sendToTarget();
            }
        }
    };

    /**
     * Depth-first search that checks each ViewGroup's children from last to first and stops at the
     * first view reporting it is a text editor.
     */
    public static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            while (count > 0) {
                count--;
                boolean result = containsTextEditor(viewGroup.getChildAt(count));
                if (result) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the view in params only, so it takes effect only if set before onCreate.
     */
    public void setCustomView(View view) {
        params.setCustomView(view);
    }

}
