/*
 * Extends the material text input layout with an error icon beside the error text and an optional
 * clearing of the error on the next edit. When an error is set, a one-shot text watcher is
 * attached to the edit text, and the first text change removes that watcher and clears and
 * disables the error. The hasClearOnChangeListener flag is updated at once, while the actual add
 * and remove are posted to the view's queue. In setError, attaching also requires
 * WidgetFlags.enabled. The clearErrorOnInput choice comes from XML and survives state save and
 * restore through SavedState.
 */
package living.design.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.customview.view.AbsSavedState
import com.google.android.material.textfield.TextInputLayout
import com.miroro.inhome.R
import inputwatchers.LayoutTextWatcher
import app.core.ViewFinder
import watchers.CallbackTextWatcher

/**
 * A layout that surrounds an input view [com.google.android.material.textfield.TextInputEditText].
 *
 * Also contains the ability to show an error message, with an error icon applied to it.
 *
 * By default, the error is cleared on the next input; set [clearErrorOnInput] to false to
 * prevent this.
 */
class WalmartTextInputLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : TextInputLayout(
  context,
  attrs,
  R.attr.textInputStyle
) {

  private val iconMargin =
    resources.getDimensionPixelSize(R.dimen.living_design_textfield_icon_margin)

  /**
   * Turning this on while an error is showing attaches the watcher at once, and turning it off
   * detaches any attached watcher. Turning it on with no error waits for the next setError.
   */
  var clearErrorOnInput = true
    set(value) {
      when {
        value && error != null -> attachClearOnChangeListener()
        !value -> detachClearOnChangeListener()
      }
      field = value
    }

  private var counterView: AppCompatTextView? = null

  internal var hasClearOnChangeListener = false
    private set

  /**
   * The watcher is built on first attach, since detach only touches it after an attach.
   */
  private val clearOnChangeListenerDelegate = lazy {
    CallbackTextWatcher {
      // Detaching first and then passing null means the setError override does not attach the
      // watcher again.
      detachClearOnChangeListener()
      error = null
      isErrorEnabled = false
    }
  }

  private val clearOnChangeListener by clearOnChangeListenerDelegate

  init {
    val icons = mutableListOf<ImageView>().apply {
      ViewFinder.findAll(this, this@WalmartTextInputLayout, ImageView::class.java)
    }
    // Start-aligned icons get end padding equal to the icon margin, which spaces them from the
    // text.
    icons.forEach { icon ->
      // Clear the default min width of the icons.
      icon.minimumWidth = 0

      (icon.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
        if (params.gravity and Gravity.START == Gravity.START) {
          icon.setPadding(0, 0, iconMargin, 0)
        }
      }
    }
    // The attribute defaults to true. At construction no error is set, so the setter attaches
    // nothing.
    val array = context.theme.obtainStyledAttributes(
      attrs, R.styleable.WalmartTextInputLayout, R.attr.textInputStyle, 0
    )
    try {
      clearErrorOnInput = array.getBoolean(
        R.styleable.WalmartTextInputLayout_clearErrorOnInput, true
      )
    } finally {
      array.recycle()
    }
  }

  fun attachClearOnChangeListener() {
    if (!hasClearOnChangeListener) {
      val editText = editText
      // Without an edit text the flag stays false, so a later call can still attach.
      if (editText != null) {
        post {
          editText.addTextChangedListener(clearOnChangeListener)
        }
        // The flag is set before the posted add runs, so a second call in between is ignored.
        hasClearOnChangeListener = true
      }
    }
  }

  fun detachClearOnChangeListener() {
    if (hasClearOnChangeListener) {
      val editText = editText
      // The removal is posted like the add, so an add queued earlier runs first and is then
      // undone.
      post {
        editText?.removeTextChangedListener(clearOnChangeListener)
      }
      hasClearOnChangeListener = false
    }
  }

  /**
   * Applies the given drawable and tint to the error text view.
   */
  private fun applyErrorIcon(@DrawableRes drawable: Int, colorStateList: ColorStateList?) {
    val errorView = findViewById<View>(R.id.textinput_error)
    val errorText = errorView as? TextView
    errorText?.run {
      val params = layoutParams
      // Wrapping the width keeps the end drawable right after the text rather than at the far
      // edge.
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT
      layoutParams = params
      val errorDrawable = ResourcesCompat.getDrawable(
        resources, drawable, context.theme
      )?.apply { setLevel(1) }
      setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, errorDrawable, null)
      TextViewCompat.setCompoundDrawableTintList(errorText, colorStateList)
      gravity = Gravity.CENTER_VERTICAL
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    editText?.addTextChangedListener(LayoutTextWatcher(this))
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    // Any state that is not this class's SavedState goes straight to the superclass. For this
    // class's own state, the flag is restored through the setter.
    if (state !is SavedState) {
      super.onRestoreInstanceState(state)
      return
    }
    super.onRestoreInstanceState(state.superState)
    clearErrorOnInput = state.clearErrorOnInput
    requestLayout()
  }

  override fun onSaveInstanceState(): Parcelable {
    return SavedState(super.onSaveInstanceState()).apply {
      clearErrorOnInput = this@WalmartTextInputLayout.clearErrorOnInput
    }
  }

  override fun setCounterEnabled(enabled: Boolean) {
    super.setCounterEnabled(enabled)
    if (enabled) {
      counterView = findViewById(R.id.textinput_counter)
    }
  }

  override fun setError(errorText: CharSequence?) {
    super.setError(errorText)
    if (WidgetFlags.enabled) {
      if (clearErrorOnInput && errorText != null) {
        attachClearOnChangeListener()
      }
    }
  }

  override fun setErrorEnabled(enabled: Boolean) {
    super.setErrorEnabled(enabled)
    if (enabled) {
      // Clearing the old icon.
      setErrorIconDrawable(0)
      applyErrorIcon(
        R.drawable.living_design_textfield_error_exclamation, resources.getColorStateList(
          R.color.living_design_textfield_error, context.theme
        )
      )
    } else {
      applyErrorIcon(0, null)
    }
  }

  internal class SavedState : AbsSavedState {
    var clearErrorOnInput = true

    /**
     * A null super state is replaced with EMPTY_STATE, because AbsSavedState rejects null.
     */
    constructor(parcelable: Parcelable?) : super(parcelable ?: EMPTY_STATE)
    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      // The flag is written as 1 or 0 after the superclass data, and the Parcel constructor reads
      // it back in the same order.
      out.writeInt(if(clearErrorOnInput) 1 else 0)
    }

    constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader) {
      clearErrorOnInput = parcel.readInt() != 0
    }

    /**
     * The platform looks up CREATOR to rebuild this state from a Parcel.
     */
    companion object CREATOR : Parcelable.ClassLoaderCreator<SavedState> {
      override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
        return SavedState(source, loader)
      }

      override fun createFromParcel(source: Parcel): SavedState {
        return SavedState(source, null)
      }

      override fun newArray(size: Int): Array<SavedState?> {
        return arrayOfNulls(size)
      }
    }
  }

  companion object {
    private val ICON_SIZES = intArrayOf(40, 20, 5)
  }
}
