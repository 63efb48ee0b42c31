/*
 * Shows text whose URL-like substrings become colored, underlined clickable spans when the
 * showLink attribute is set, and reports a touch as handled only when it lands on a link. Every
 * setText call passes through decorateLinks, which runs Linkify with URL_PATTERN and layers the
 * link spans over a copy of the text. LongPressLinkMovement is a shared LinkMovementMethod that
 * times each press. A short press calls the span's onClick. A press held past the long-press
 * timeout without moving reports the link to the view's OnClickLinkListener. Either case sets
 * linkClicked, which CCTextView.onTouchEvent then returns.
 */
package us.zoom.contactscenter.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.StringUtil
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class CCTextView : AppCompatTextView {
    private var showLink = false
    private var linkClicked = false
    /**
     * Only the long-press path of LongPressLinkMovement reads this listener, and only when it is
     * non-null.
     */
    private var linkListener: OnClickLinkListener? = null

    fun getOnClickLinkListener(): OnClickLinkListener? {
        return linkListener
    }

    fun setOnClickLinkListener(listener: OnClickLinkListener) {
        linkListener = listener
    }

    /**
     * The shown code never changes this, so onTouchEvent without click listeners always answers
     * with linkClicked.
     */
    private var consumeLinkTouch = true
    private val linkColorSpan = ForegroundColorSpan(resources.getColor(R.color.zm_v2_txt_action))

    constructor(context: Context) : this(context, null) {
        readAttributes(context, null)
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, 0) {
        readAttributes(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) {
        readAttributes(context, attrs)
        // showLink has only just been read here, so the text already set from XML is set again to
        // receive its link spans.
        if (showLink) setText(text)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Text set while the superclass constructor runs is not decorated, because showLink is
        // read only after that constructor returns. It is set again once showLink has been read.
        super.setText(decorateLinks(text), type)
    }

    /**
     * 是否处理事件
     * 若点击了链接,则consume touch
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Cleared before super runs because the movement method sets it during super.onTouchEvent
        // when the touch hits a link; without the reset, an earlier link hit would leak into this
        // event.
        linkClicked = false
        val handleTouch = super.onTouchEvent(event)
        // When click listeners are present, the superclass result is kept so ordinary view clicks
        // still work.
        if (hasOnClickListeners()) {
            return handleTouch
        }
        // Touches that miss every link return false here, so the event can go on to the parent.
        return if (consumeLinkTouch) linkClicked else handleTouch
    }

    interface OnClickLinkListener {
        /**
         * Called after a long press when the link text is empty or equals the whole view text.
         */
        fun onClickLink(): Boolean

        /**
         * Called after a long press with the link's URL, or with the link text when that URL
         * passes StringUtil.isEmailAddress.
         */
        fun onClickLink(url: String): Boolean
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(
        context: Context?,
        attrs: AttributeSet?
    ) {
        // Without attrs, showLink keeps its default of false and no links are added.
        if (context == null) {
            return
        }
        if (attrs != null) {
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMTextView)
            showLink = ta.getBoolean(R.styleable.ZMTextView_showLink, false)
            ta.recycle()
        }
    }

    /**
     * 处理字符串中链接的解析和点击事件的解析
     */
    fun decorateLinks(text: CharSequence?): CharSequence? {
        if (!showLink) {
            return text
        }
        // Null or empty text is returned unchanged, which also makes the text!! below non-null.
        if (TextUtils.isEmpty(text)) return text

        //SpannableString定义在textview显示的字符串
        val mSpannableString = SpannableStringBuilder(text)

        //获取所有url
        val messageSpannable = SpannableString.valueOf(text)
        //通过系统提供的函数获取链接
        Linkify.addLinks(
            messageSpannable,
            Pattern.compile(URL_PATTERN),
            ""
        ) //添加链接

        // The builder started as a copy of text with its existing spans, so the URL spans found
        // here are added on top of them at the same offsets.
        val spans = messageSpannable.getSpans(0, messageSpannable.length, URLSpan::class.java)
            ?: return messageSpannable
        val linkColor = resources.getColor(R.color.zm_v2_txt_action)
        val transparentColor =
            BackgroundColorSpan(resources.getColor(R.color.zm_transparent))
        for (span in spans) {
            //得到超链接开始的位置
            val start = messageSpannable.getSpanStart(span)
            //得到超链接结束的位置
            val end = messageSpannable.getSpanEnd(span)
            // The range must lie inside the original text. Linkify ran on a copy of that text, so
            // a valid match always fits here.
            if (start >= 0 && end >= 0 && start < end && end <= text!!.length) {
                // The URLSpan is what LongPressLinkMovement reads the URL from; the ColorLinkSpan
                // below only sets color and underline when drawn.
                mSpannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mSpannableString.setSpan(
                    ColorLinkSpan(linkColor, true),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mSpannableString.setSpan(
                    transparentColor,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                //为url显示linkColorSpan
                mSpannableString.setSpan(
                    linkColorSpan,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return mSpannableString
    }

    /**
     * Styles a link without acting on click; the click and long-press handling lives in
     * LongPressLinkMovement.
     */
    class ColorLinkSpan(val mColor: Int, val mUnderLine: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Do nothing!
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = mColor
            ds.isUnderlineText = mUnderLine
        }
    }

    class LongPressLinkMovement : LinkMovementMethod() {
        /**
         * A weak reference, so a pending long-press runnable does not keep the view alive.
         */
        private var viewRef: WeakReference<TextView>? = null
        private var downTime: Long = 0
        private var downX = 0f
        private var moved = false
        private var downY = 0f
        private var pressedText: CharSequence? = null
        private var pressedUrl: String? = null
        /**
         * The no-argument Handler posts to the looper of the thread that creates this movement.
         */
        private val handler = Handler()

        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
        ): Boolean {
            try {
                val action = event.action
                // Press tracking and the long-press timer are used only for a CCTextView that has
                // an OnClickLinkListener. Other widgets just get the click-timing check.
                val hasListener = widget is CCTextView && widget.getOnClickLinkListener() != null
                if (hasListener) {
                    when (action) {
                        // Ending the gesture cancels any pending long press and resets the shared
                        // state for the next press.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            handler.removeCallbacks(longPressRunnable)
                            pressedText = null
                            viewRef = null
                            moved = false
                        }

                        MotionEvent.ACTION_DOWN -> {
                            downTime = System.currentTimeMillis()
                            downX = event.x
                            downY = event.y
                            viewRef = WeakReference<TextView>(widget)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Once set, moved stays true until UP or CANCEL. Example: down at
                            // (100, 50) and a move to (115, 72) gives |Δy| = 22 ≥ 20, so no long
                            // press fires.
                            if (!moved) {
                                moved = Math.abs(downX - event.x) >= TOUCH_SLOP || Math.abs(
                                    downY - event.y
                                ) >= TOUCH_SLOP
                            }
                        }

                        else -> {}
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis()
                }

                // Only DOWN and UP look for a link; MOVE and CANCEL go straight to Touch for
                // scrolling.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    val link: Array<ClickableSpan>? = findLinkSpans(widget, buffer, event)
                    if (link != null && link.size > 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            // A tap counts as a click only if it ends before the long-press
                            // timeout. Example: with a 400 ms timeout, a 350 ms press calls
                            // onClick and a 450 ms press does not, since the runnable has already
                            // fired.
                            val isClick = System.currentTimeMillis() - downTime < longPressTimeout
                            if (isClick) {
                                link[0].onClick(widget)
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            // Selecting the span's range highlights the pressed link while the
                            // finger is down.
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0])
                            )
                            if (hasListener) {
                                pressedText = findLinkText(link[0], buffer)
                                val clickableSpan = link[0]
                                pressedUrl = null
                                if (clickableSpan is URLSpan) {
                                    pressedUrl = clickableSpan.url
                                }
                                // The runnable fires after the long-press timeout unless UP or
                                // CANCEL removes it first.
                                handler.postDelayed(longPressRunnable, longPressTimeout.toLong())
                            }
                        }
                        // Lets CCTextView.onTouchEvent report this touch as consumed.
                        if (widget is CCTextView) widget.linkClicked = true
                        return true
                    } else {
                        // A press that misses every link clears any link highlight and still lets
                        // Touch handle scrolling, but reports the event as not handled.
                        Selection.removeSelection(buffer)
                        Touch.onTouchEvent(widget, buffer, event)
                        return false
                    }
                }
                return Touch.onTouchEvent(widget, buffer, event)
            } catch (e: Exception) {
            }
            return false
        }

        fun findLinkSpans(
            widget: TextView,
            buffer: Spannable, event: MotionEvent
        ): Array<ClickableSpan>? {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // This converts view coordinates into layout coordinates. Padding is subtracted and
            // the scroll offset added, so a touch at y = 30 with 10 px top padding and scrollY 40
            // maps to layout y = 60.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // getSpans with an empty range returns the clickable spans covering that character
            // offset.
            return buffer.getSpans(off, off, ClickableSpan::class.java)
        }

        fun findLinkText(link: ClickableSpan, buffer: Spannable): CharSequence? {
            var result: CharSequence? = null
            // This returns null for a ContactLinkSpan whose linkType() is 1. Any other span yields
            // the text it covers, except that a ContactLinkSpan with linkType() 0 and a non-email
            // linkText() yields that linkText().
            if (link !is ContactLinkSpan || link.linkType() != 1) {
                result = buffer.subSequence(buffer.getSpanStart(link), buffer.getSpanEnd(link))
                if (link is ContactLinkSpan) {
                    if (link.linkType() == 0 && !StringUtil.isEmailAddress(link.linkText())) {
                        result = link.linkText()
                    }
                }
            }
            return result
        }

        companion object {
            private val longPressTimeout = ViewConfiguration.getLongPressTimeout()
            private const val TOUCH_SLOP = 20
            /**
             * One shared movement method; getInstance creates it on first use, and setInstance can
             * replace it or clear it to null so the next getInstance builds a new one.
             */
            private var instance: LongPressLinkMovement? = null

            fun getInstance(): LongPressLinkMovement? {
                if (peekInstance() == null) setInstance(
                    LongPressLinkMovement()
                )
                return peekInstance()
            }

            fun peekInstance(): LongPressLinkMovement? {
                return instance
            }

            fun setInstance(linkMovement: LongPressLinkMovement?) {
                instance = linkMovement
            }
        }

        private val longPressRunnable: Runnable = object : Runnable {
            override fun run() {
                // Drops any other pending post of this runnable before acting.
                handler.removeCallbacks(this)
                // A press that moved past TOUCH_SLOP, or already ended, makes no listener call.
                if (!moved && viewRef != null) {
                    if (viewRef?.get() != null) {
                        try {
                            val view =
                                viewRef!!.get() as CCTextView?
                            val listener: OnClickLinkListener? =
                                view?.getOnClickLinkListener()
                            if (listener != null) {
                                // A non-empty link text that differs from the full view text
                                // reports the specific link. If pressedUrl is null because the
                                // span is not a URLSpan, neither listener method is called.
                                if (!pressedText.isNullOrEmpty() && !TextUtils.equals(viewRef!!.get()!!.text, pressedText)) {
                                    val pressed =
                                        if (StringUtil.isEmailAddress(pressedUrl)) pressedText.toString() else pressedUrl
                                    if (pressed != null) {
                                        listener.onClickLink(pressed)
                                    }
                                } else {
                                    listener.onClickLink()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Clears the press so a later UP finds nothing pending.
                    pressedText = null
                    pressedUrl = null
                    viewRef = null
                }
            }
        }
    }

    /**
     * The view always reports no focusable content, even with links or when set focusable.
     */
    override fun hasFocusable(): Boolean {
        return false
    }

    companion object {
        private const val DEFAULT_STYLE_RES = 0
        private const val URL_PATTERN =
            "(((http[s]?|ftp?|file?)://)?[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)"

        private const val MODE_ONE = 1

        private const val TAG = "ZMTextView"
    }
}
