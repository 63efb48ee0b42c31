/*
 * Builds an alert-style dialog with an optional title, an optional message and up to two buttons,
 * using chained setters that return the dialog. The init block inflates one layout and binds its
 * five required children, failing at construction if any is absent. Each setter styles its view at
 * once and records a has* flag. show() then calls applyLayout, which reads those flags and the
 * DialogAttrs to choose visibility, width, bottom height and backgrounds, so setters must run
 * before show() to change which parts appear. A button click runs the caller's listener and then
 * dismisses the dialog.
 */
package us.zoom.contactscenter.app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DialogTextBinding
import compat.DrawableLoader
import java.io.Serializable
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.DisplayUtil
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * attrs is held by reference: setBottomHeight and setDialogLayoutWidth write into it, so one
 * DialogAttrs passed to several dialogs carries those values to each of them.
 */
class ZMCustomAlertDialog(
    mContext: Context,
    private val attrs: DialogAttrs = DialogAttrs(mContext),
    private val theme: Int = R.style.CustomAlertDialogStyle
) : Dialog(mContext, theme) {

    /**
     * Both shorter constructors pass the same attrs and theme defaults that the primary
     * constructor's default arguments would supply.
     */
    constructor(mContext: Context) : this(mContext, DialogAttrs(mContext), R.style.CustomAlertDialogStyle)

    constructor(mContext: Context, config: DialogAttrs) : this(mContext, config, R.style.CustomAlertDialogStyle)

    private val dialogContext: Context = mContext
    /**
     * These four flags are set true by the matching title, message and button setters and are
     * never reset; applyLayout reads all four to decide what is shown.
     */
    private var hasTitle: Boolean = false
    private var hasMessage: Boolean = false
    private var hasPositive: Boolean = false
    private var hasNegative: Boolean = false
    private fun getRoot() = binding.root
    private fun contentLayout() = binding.contentLayout

    /**
     * Assigned once in init; every view accessor below reads through it.
     */
    private val binding: DialogTextBinding

    /**
     * inflate the layout and bind the required child views
     */
    init {
        // Inflated with no parent, so the root has no layout params until setContentView in
        // applyLayout attaches it to the window.
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.custom_alert_dialog,
            null,
            false
        )
        // Looks up each required child in turn, and id always holds the last id tried, so a failed
        // lookup names exactly that view. Example: if button_panel is found but msg_text is not,
        // the chain stops there and the exception names msg_text.
        binding = run bind@{
            var id = R.id.button_panel
            val buttonPanel = ViewFinder.findChildViewById(view, id) as LinearLayout?
            if (buttonPanel != null) {
                id = R.id.msg_text
                val msgText = ViewFinder.findChildViewById(view, id) as AppCompatTextView?
                if (msgText != null) {
                    id = R.id.negative_btn
                    val negativeBtn = ViewFinder.findChildViewById(view, id) as AppCompatButton?
                    if (negativeBtn != null) {
                        id = R.id.positive_btn
                        val positiveBtn = ViewFinder.findChildViewById(view, id) as AppCompatButton?
                        if (positiveBtn != null) {
                            id = R.id.title_text
                            val titleText = ViewFinder.findChildViewById(view, id) as AppCompatTextView?
                            if (titleText != null) {
                                // Reached only when all five lookups succeeded; the root is cast
                                // to LinearLayout, so the layout's top element must be one.
                                return@bind DialogTextBinding(
                                    view as LinearLayout,
                                    buttonPanel,
                                    titleText,
                                    positiveBtn,
                                    negativeBtn,
                                    msgText
                                )
                            }
                        }
                    }
                }
            }
            // Construction fails here, before any setter can touch an absent view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    private fun titleText() = binding.titleText
    private fun messageText() = binding.messageText
    private fun positiveButton() = binding.positiveButton
    private fun negativeButton() = binding.negativeButton

    /**
     * 布局
     */
    private fun applyLayout() {
        // Runs on every show(), so the content view is set again each time; it must come before
        // applyDialogWidth because the root only has layout params once attached.
        setContentView(getRoot())
        applyDialogWidth(attrs.dialogLayoutWidth)
        getRoot().background = attrs.dialogPanelBackground
        // Example: with only setMessage called, the title is GONE and the message VISIBLE; with
        // neither called, the branch below shows the title holding defaultText instead of an empty
        // panel.
        titleText().visibility = if (hasTitle) View.VISIBLE else View.GONE
        messageText().visibility = if (hasMessage) View.VISIBLE else View.GONE
        if (!hasTitle && !hasMessage) {
            titleText().text = attrs.defaultText
            titleText().visibility = View.VISIBLE
        }
        // Reapplies the stored height, so a bottomViewHeight changed in attrs after construction
        // still takes effect at show time.
        applyBottomHeight(attrs.bottomViewHeight)
        // With no button set the whole bottom area is hidden; the buttons' own visibility is then
        // left as the layout or an earlier show set it.
        if (!hasNegative && !hasPositive) {
            contentLayout().visibility = View.GONE
        } else {
            contentLayout().visibility = View.VISIBLE
        }
        //单个按钮
        if (hasNegative && !hasPositive) {
            // Negative only: it takes the single-button background, not negativeButtonBackground.
            positiveButton().visibility = View.GONE
            negativeButton().visibility = View.VISIBLE
            negativeButton().background = attrs.singleBtnBg
        }
        if (!hasNegative && hasPositive) {
            // Positive only: it likewise takes the single-button background.
            positiveButton().visibility = View.VISIBLE
            positiveButton().background = attrs.singleBtnBg
            negativeButton().visibility = View.GONE
        }
        if (hasNegative && hasPositive) {
            // Both set: each button uses its own background from attrs.
            positiveButton().visibility = View.VISIBLE
            positiveButton().background = attrs.positiveButtonBackground
            negativeButton().visibility = View.VISIBLE
            negativeButton().background = attrs.negativeButtonBackground
        }
    }

    /**
     * set title
     */
    fun setDialogTitle(title: CharSequence?): ZMCustomAlertDialog {
        return setTitleText(title)
    }

    /**
     * set bold title
     */
    fun setTitleBold(title: CharSequence?): ZMCustomAlertDialog {
        return setTitleText(title, needBold = true)
    }

    override fun setTitle(title: CharSequence?) {
        // The platform title is still set, and the custom title view is also filled and flagged,
        // so either call path shows it.
        super.setTitle(title)
        setTitleText(title)
    }

    /**
     * set title
     */
    fun setTitleText(
        title: CharSequence?,
        @ColorInt titleColor: Int = attrs.titleTextColor,
        titleSizeSp: Float = attrs.titleTextSizeSp,
        needBold: Boolean = false
    ): ZMCustomAlertDialog {
        // The flag is set even for a null title, which then shows defaultText.
        hasTitle = true
        with(titleText()) {
            text = title ?: attrs.defaultText
            // TextView.setTextSize(float) takes sp, matching the titleSizeSp parameter.
            textSize = titleSizeSp
            setTextColor(titleColor)
            // Paddings are read from attrs at call time, so attrs padding changes made after this
            // call are not applied.
            setPadding(
                attrs.titlePaddingLeft,
                attrs.titlePaddingTop,
                attrs.titlePaddingRight,
                attrs.titlePaddingBottom
            )
            setBold(needBold)
        }
        return this
    }

    /**
     * message
     */
    fun setMessage(message: CharSequence?): ZMCustomAlertDialog {
        return setMessageText(message)
    }

    /**
     * message
     */
    fun setDialogMessage(message: CharSequence?): ZMCustomAlertDialog {
        return setMessageText(message)
    }

    /**
     * message
     * [android.view.Gravity.LEFT]
     * [android.view.Gravity.RIGHT]
     * [android.view.Gravity.CENTER]
     */
    fun setMessageText(
        message: CharSequence?,
        @ColorInt titleColor: Int = attrs.messageTextColor,
        titleSizeSp: Float = attrs.messageTextSize,
        needBold: Boolean = false,
        textGravity: Int = Gravity.LEFT
    ): ZMCustomAlertDialog {
        // The titleColor and titleSizeSp arguments here are applied to the message view;
        // textGravity is reapplied on each call and defaults to LEFT, so an earlier gravity is not
        // kept.
        hasMessage = true
        with(messageText()) {
            text = message ?: attrs.defaultText
            textSize = titleSizeSp
            setTextColor(titleColor)
            gravity = textGravity
            setPadding(
                attrs.messagePaddingLeft,
                attrs.messagePaddingTop,
                attrs.messagePaddingRight,
                attrs.messagePaddingBottom
            )
            setBold(needBold)
        }
        return this
    }

    /**
     * 设置宽度
     */
    fun setDialogLayoutWidth(width: Int): ZMCustomAlertDialog {
        // Only stored; applyDialogWidth uses it at show(). The value goes straight into layout
        // params, so it is in pixels or is a LayoutParams constant such as MATCH_PARENT.
        attrs.dialogLayoutWidth = width
        return this
    }

    /**
     * 设置宽度
     */
    private fun applyDialogWidth(width: Int) {
        with(getRoot()) {
            val params = layoutParams
            params.width = width
            layoutParams = params
        }
    }

    /**
     * bottom 高度
     */
    fun setBottomHeight(heightDp: Float): ZMCustomAlertDialog {
        // Converts dp to px and applies it now; applyBottomHeight also stores it in attrs, so
        // show() reapplies the same height.
        val heightPx = DisplayUtil.dpToPx(context, heightDp)
        return applyBottomHeight(heightPx)
    }

    private fun applyBottomHeight(height: Int = attrs.bottomViewHeight): ZMCustomAlertDialog {
        with(contentLayout()) {
            // Written back to attrs so that applyLayout's later call keeps this height.
            attrs.bottomViewHeight = height
            val params = layoutParams
            params.height = height
            layoutParams = params
        }
        return this
    }

    /**
     * positive button
     */
    fun setPositiveButtonStyle(
        buttonText: CharSequence?,
        listener: View.OnClickListener? = null,
        @ColorInt buttonTextColor: Int = attrs.positiveButtonTextColor,
        buttonTextSizeSp: Float = attrs.positiveButtonTextSize,
        needBold: Boolean = false
    ): ZMCustomAlertDialog {
        hasPositive = true
        with(positiveButton()) {
            text = buttonText ?: attrs.defaultText
            textSize = buttonTextSizeSp
            setTextColor(buttonTextColor)
            setBold(needBold)
            // Replaces any earlier listener; the caller's listener runs first and then the dialog
            // is dismissed, even when listener is null.
            setOnClickListener { view ->
                listener?.onClick(view)
                dismiss()
            }
        }
        return this
    }

    /**
     * positive button
     */
    fun setPositiveButton(
        buttonText: CharSequence?,
        listener: View.OnClickListener? = null
    ): ZMCustomAlertDialog {
        // Passes the attrs values explicitly, the same ones setPositiveButtonStyle would use as
        // its defaults.
        return setPositiveButtonStyle(
            buttonText,
            listener,
            attrs.positiveButtonTextColor,
            attrs.positiveButtonTextSize,
            false
        )
    }

    /**
     * negative button
     */
    fun setNegativeButtonStyle(
        buttonText: CharSequence?,
        listener: View.OnClickListener? = null,
        @ColorInt buttonTextColor: Int = attrs.negativeButtonTextColor,
        buttonTextSizeSp: Float = attrs.negativeButtonTextSize,
        needBold: Boolean = false
    ): ZMCustomAlertDialog {
        hasNegative = true
        with(negativeButton()) {
            text = buttonText ?: attrs.defaultText
            textSize = buttonTextSizeSp
            setTextColor(buttonTextColor)
            setBold(needBold)
            // Same click rule as the positive button: run the listener, then dismiss.
            setOnClickListener { view ->
                listener?.onClick(view)
                dismiss()
            }
        }
        return this
    }

    /**
     * negative button
     */
    fun setNegativeButton(
        buttonText: CharSequence?,
        listener: View.OnClickListener? = null
    ): ZMCustomAlertDialog {
        return setNegativeButtonStyle(
            buttonText,
            listener,
            attrs.negativeButtonTextColor,
            attrs.negativeButtonTextSize,
            false
        )
    }

    /**
     * negative button text
     */
    fun setNegativeButtonText(text: CharSequence) {
        // Changes only the text; hasNegative is untouched, so this alone does not make the button
        // appear at show().
        negativeButton().text = text
    }

    /**
     * positive button text
     */
    fun setPositiveButtonText(text: CharSequence) {
        // Changes only the text; hasPositive is untouched, so the button's visibility at show()
        // does not depend on this call.
        positiveButton().text = text
    }

    /**
     * 根据比例设置宽度
     */
    // A typeface made for the style, since setTypeface(tf, NORMAL) keeps a bold tf bold.
    private fun TextView.setBold(needBold: Boolean) {
        // Example: a later call with needBold false yields NORMAL and turns an earlier bold
        // setting back off.
        val style = if (needBold) Typeface.BOLD else Typeface.NORMAL
        setTypeface(Typeface.create(typeface, style), style)
    }

    private fun applyScaledWidth(
        whichView: View,
        scalePercent: Double
    ) {
        val contentWidth = (getScreenSize().x * scalePercent).toInt()
        with(whichView) {
            val params = layoutParams
            params.width = contentWidth
            layoutParams = params
        }
    }

    private fun getScreenSize(): Point {
        val point = Point()
        val wm: WindowManager =
            getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(point)
        return point
    }

    override fun show() {
        // applyLayout runs before super.show(), so every setter made before this call is
        // reflected; calling show() again after more setters reapplies the layout.
        applyLayout()
        super.show()
    }

    /**
     * 可以点击可以取消
     */
    fun setCancellable(cancelable: Boolean = true): ZMCustomAlertDialog {
        // One flag drives both back-key cancelling and outside-touch cancelling.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    /**
     * Holds the style defaults, resolved from the context once at construction. The fields are
     * public vars, but text styles and paddings are read when their setters run, while width,
     * bottom height and backgrounds are read in applyLayout at show().
     */
    class DialogAttrs(var context: Context) : Serializable {
        var scaleWidth: Double = .95
        var dialogLayoutWidth: Int =
            DisplayUtil.dpToPx(
                context,
                360F
            )
        /**
         * Used by any title, message or button given null text, and by the title when neither a
         * title nor a message was set.
         */
        var defaultText: CharSequence = ""
        var titleTextSizeSp =
            16F
        var titleTextColor = DrawableLoader.ColorResolver.resolve(
            context,
            R.color.zm_v1_gray_2100
        )
        /**
         * All title and message paddings default to 0 dp and are applied by setTitleText and
         * setMessageText, so changes must come before those calls.
         */
        var titlePaddingLeft =
            DisplayUtil.dpToPx(context, 0F)
        var titlePaddingTop =
            DisplayUtil.dpToPx(context, 0F)
        var titlePaddingRight =
            DisplayUtil.dpToPx(context, 0F)
        var titlePaddingBottom =
            DisplayUtil.dpToPx(context, 0F)
        var messageTextSize =
            16F
        var messageTextColor = DrawableLoader.ColorResolver.resolve(
            context,
            R.color.zm_v1_gray_2100
        )
        var messagePaddingLeft =
            DisplayUtil.dpToPx(context, 0F)
        var messagePaddingTop =
            DisplayUtil.dpToPx(context, 0F)
        var messagePaddingRight =
            DisplayUtil.dpToPx(context, 0F)
        var messagePaddingBottom =
            DisplayUtil.dpToPx(context, 0F)
        /**
         * Applied at show through applyBottomHeight; setBottomHeight overwrites it.
         */
        var bottomViewHeight =
            DisplayUtil.dpToPx(
                context,
                48F
            )

        /**
         * Backgrounds are read in applyLayout, so changes made up to show() still apply.
         */
        var dialogPanelBackground: Drawable? =
            DrawableLoader.DrawableResolver.resolve(context, R.drawable.invite_chat_dialog_bg)
        /**
         * Used for whichever button is shown alone; it resolves the same drawable resource as
         * positiveButtonBackground.
         */
        var singleBtnBg: Drawable? = DrawableLoader.DrawableResolver.resolve(
            context,
            R.drawable.invite_chat_dialog_positive_btn_bg
        )
        var positiveButtonTextSize = 15F
        var positiveButtonTextColor = DrawableLoader.ColorResolver.resolve(
            context,
            R.color.zm_white
        )
        var positiveButtonBackground: Drawable? = DrawableLoader.DrawableResolver.resolve(
            context,
            R.drawable.invite_chat_dialog_positive_btn_bg
        )
        var negativeButtonTextSize = 15F
        var negativeButtonTextColor = DrawableLoader.ColorResolver.resolve(
            context,
            R.color.zm_v1_gray_2150
        )
        var negativeButtonBackground: Drawable? = DrawableLoader.DrawableResolver.resolve(
            context,
            R.drawable.invite_chat_dialog_negative_btn_bg
        )
    }

    companion object {
        fun create(context: Context): ZMCustomAlertDialog {
            return ZMCustomAlertDialog(context)
        }

        fun create(context: Context, attrs: DialogAttrs?): ZMCustomAlertDialog {
            // A null attrs falls back to the one-argument constructor, which builds a fresh
            // default DialogAttrs.
            return attrs?.run {
                ZMCustomAlertDialog(context, this)
            } ?: ZMCustomAlertDialog(context)
        }

        fun create(
            context: Context,
            config: DialogAttrs,
            theme: Int
        ): ZMCustomAlertDialog {
            return ZMCustomAlertDialog(context, config, theme)
        }
    }
}
