/*
 * Assembles a QuickReplyContextMenuDialog through a fluent Builder: each with* call records one
 * setting and returns the same builder. build then copies the recorded settings onto a new dialog
 * through its setters in one pass. show builds and then shows the dialog with the given
 * FragmentManager, returning it so the caller can keep a handle. Settings that were never touched
 * keep the builder's defaults, such as not cancelable, no dismissal on an outside touch, and no-op
 * callbacks.
 */
package us.zoom.contactscenter.im.banner

import androidx.fragment.app.FragmentManager
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuItem

class QuickReplyContextMenuDialog : QuickReplyBaseContextMenuDialog() {

  companion object {
    /**
     * Maps builder fields onto dialog setters; nextEnabled drives setShowNext and secondaryFlag
     * drives setShowInput.
     */
    private fun build(builder: Builder): QuickReplyContextMenuDialog {
      val dialog = QuickReplyContextMenuDialog()
      dialog.setFileList(builder.fileInfoList)
      dialog.setTouchOutside(builder.touchOutside)
      dialog.isCancelable = builder.cancelable
      dialog.setTitleRes(builder.titleRes)
      dialog.setColorRes(builder.colorRes)
      dialog.setHintText(builder.hintText)
      dialog.setMinLength(builder.minLength)
      dialog.setMaxLength(builder.maxLength)
      dialog.setMinCount(builder.minCount)
      dialog.setButtonText(builder.buttonText)
      dialog.setShowNext(builder.nextEnabled)
      dialog.setShowInput(builder.secondaryFlag)
      dialog.setNextListener(builder.mNextEvent)
      dialog.setMenuAdapter(builder.adapter)
      dialog.setBaseContextMenuListener(builder.mContextMenuClickListener)
      dialog.setCancelListener(builder.mCancelEvent)
      dialog.setDismissEvent(builder.mDismissEvent)
      return dialog
    }
  }

  fun newBuilder(): Builder {
    return Builder()
  }

  class Builder {
    /**
     * Set together with the click listener by withAdapter, so calling it again replaces both.
     */
    internal var adapter: ReactionContextMenuAdapter<out BaseReactionContextMenuItem>? = null
    var mContextMenuClickListener: QuickReplyBaseContextMenuDialog.BaseContextMenuListener? = null

    /**
     * Defaults apply when the matching with* call is skipped: minimum length and count are 0,
     * maximum length is null, and both resource ids are 0.
     */
    internal var cancelable = false
    internal var touchOutside: Boolean? = false
    internal var titleRes = 0
    internal var hintText: String? = null
    internal var fileInfoList : ArrayList<CollectInputFileInfo>? =null
    internal var minLength: Int? =0
    internal var maxLength: Int? = null
    internal var minCount: Int? =0
    internal var buttonText: String? =null
    internal var nextEnabled: Boolean? = false
    internal var secondaryFlag: Boolean? = false
    internal var colorRes =0
    internal var showNextButton: Boolean = true
    /**
     * Callbacks default to empty lambdas, so the dialog always receives a callable value rather
     * than null.
     */
    internal var mNextEvent: ((res:String)->Unit) = {}
    internal var mCancelEvent: ()->Unit={}
    internal var mDismissEvent: ()->Unit={}

    fun build(): QuickReplyContextMenuDialog {
      return QuickReplyContextMenuDialog.build(this)
    }

    /**
     * Builds a fresh dialog on each call, so calling show twice produces two separate dialogs.
     */
    fun show(manager: FragmentManager?): QuickReplyContextMenuDialog {
      val dialog = build()
      dialog.show(manager)
      return dialog
    }

    fun withOnCancel(func: () -> Unit): Builder {
      mCancelEvent = func
      return this
    }

    fun withOnDismiss(func: () -> Unit): Builder {
      mDismissEvent = func
      return this
    }

    fun withAdapter(adapter: ReactionContextMenuAdapter<out BaseReactionContextMenuItem>?,contextMenuClickListener: QuickReplyBaseContextMenuDialog.BaseContextMenuListener?): Builder {
      this.adapter = adapter
      this.mContextMenuClickListener = contextMenuClickListener
      return this
    }

    fun withShowNextButton(showNextButton: Boolean): Builder {
      this.showNextButton = showNextButton
      return this
    }

    fun withTouchOutside(touchOutside: Boolean): Builder {
      this.touchOutside = touchOutside
      return this
    }

    fun withFileInfoList(fileInfoList:  ArrayList<CollectInputFileInfo>?): Builder {
      this.fileInfoList=fileInfoList
      return this
    }
    fun withHintText(hintText: String?): Builder {
      this.hintText=hintText
      return this
    }

    fun withMinLength(minLength: Int?): Builder {
      this.minLength=minLength
      return this
    }

    fun withMaxLength(maxLength: Int?): Builder {
      this.maxLength = maxLength
      return this
    }

    fun withButtonText(buttonText: String?): Builder {
      this.buttonText=buttonText
      return this
    }

    fun withMinCount(minCount: Int?): Builder {
      this.minCount=minCount
      return this
    }

    fun withColorRes(colorRes: Int): Builder {
      this.colorRes=colorRes
      return this
    }

    /**
     * Sets the flag and the callback in one call; omitting nextEvent resets the callback to a
     * no-op and discards any callback set earlier.
     */
    fun setShowNextBtn(enabled: Boolean?, nextEvent: (res: String) -> Unit = {}): Builder {
      this.nextEnabled=enabled
      this.mNextEvent=nextEvent
      return this
    }

    fun withSecondaryFlag(flag: Boolean?): Builder {
      this.secondaryFlag=flag
      return this
    }

    /**
     * Stored here and applied through the dialog's isCancelable property rather than through a
     * custom setter.
     */
    fun withCancelable(cancelable: Boolean): Builder {
      this.cancelable = cancelable
      return this
    }

    fun withTitleRes(titleRes: Int): Builder {
      this.titleRes = titleRes
      return this
    }

  }
}
