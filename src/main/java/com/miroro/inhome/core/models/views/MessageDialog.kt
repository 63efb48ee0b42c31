/*
 * Bottom-sheet message dialog configured through Builder, which packs the title, message, labels
 * and danger flag into the fragment arguments and attaches a DialogListener. In onViewCreated the
 * fragment reads those arguments, sets the texts, hides a blank body and wires two buttons whose
 * roles swap with the warning flag. The listener receives onPrimaryAction with a DismissHandle
 * that leaves closing to it, onDismissAction for the dismiss-label button, and onDismissed on
 * every dismissal. The listener is a plain field rather than an argument, so a recreated dialog
 * has none.
 */
package com.miroro.inhome.core.models.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import compat.ContextHelper
import hi.FragmentMessageBinding

class MessageDialog : BottomSheetDialogFragment() {
    private var binding: FragmentMessageBinding? = null
    /**
     * Set by Builder.build; when null, every callback below is skipped.
     */
    var dismissListener: DialogListener? = null
    private val title: CharSequence? by lazy { arguments?.getCharSequence(ARG_DIALOG_TITLE) }
    private val body: String? by lazy { arguments?.getString(ARG_DIALOG_MESSAGE) }
    private val dismissLabel: String? by lazy { arguments?.getString(ARG_DIALOG_DISMISS_LABEL) }
    private val actionLabel: String? by lazy { arguments?.getString(ARG_DIALOG_ACTION_LABEL) }
    /**
     * False when there are no arguments.
     */
    private val isWarning: Boolean by lazy { arguments?.getBoolean(ARG_DIALOG_ACTION_DANGER, false) ?: false }


    override fun getTheme(): Int = R.style.Theme_LivingDesign_BottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Look up the layout's required child views; the last id tried is reported if one is missing
        val view = inflater.inflate(R.layout.layout_message, container, false)
        var missingId = R.id.action
        val action = ViewFinder.findChildViewById(view, R.id.action) as Button?
        if (action != null) {
            missingId = R.id.close
            val close = ViewFinder.findChildViewById(view, R.id.close) as ImageView?
            if (close != null) {
                missingId = R.id.message
                val message = ViewFinder.findChildViewById(view, R.id.message) as TextView?
                if (message != null) {
                    missingId = R.id.messageBody
                    val messageBody = ViewFinder.findChildViewById(view, R.id.messageBody) as TextView?
                    if (messageBody != null) {
                        missingId = R.id.temptedAction
                        val temptedAction = ViewFinder.findChildViewById(view, R.id.temptedAction) as Button?
                        if (temptedAction != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws.
                            val messageBinding = FragmentMessageBinding(
                                    view as ConstraintLayout,
                                    action,
                                    close,
                                    message,
                                    messageBody,
                                    temptedAction
                            )
                            binding = messageBinding
                            return messageBinding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing title or body is shown as empty text.
        binding!!.message.text = title ?: ""
        binding!!.messageBody.text = body ?: ""
        when {
            // A body that is null, empty or only whitespace hides its view.
            body.isNullOrBlank() -> binding!!.messageBody.visibility = View.GONE
            else -> binding!!.messageBody.visibility = View.VISIBLE
        }
        when {
            // With no action label, only temptedAction is shown, labelled with dismissLabel or
            // "Ok".
            actionLabel == null -> {
                binding!!.action.visibility = View.GONE
                binding!!.temptedAction.text = dismissLabel ?: "Ok"
            }
            else -> {
                binding!!.action.visibility = View.VISIBLE
                when {
                    // Warning mode puts the action label on the action button in red, and the
                    // dismiss label on temptedAction.
                    isWarning -> {
                        binding!!.temptedAction.text = dismissLabel
                        binding!!.action.text = actionLabel
                        binding!!.action.setTextColor(ContextHelper.Colors.getColor(view.context, R.color.red))
                    }
                    else -> {
                        // Normal mode swaps the buttons. With dismissLabel "Cancel" and
                        // actionLabel "Delete", the action button reads "Cancel" and temptedAction
                        // reads "Delete".
                        binding!!.action.text = dismissLabel
                        binding!!.temptedAction.text =  actionLabel
                    }
                }
            }
        }
        // Handed to onPrimaryAction so the listener decides whether and when the dialog closes.
        val dismissHandle = object : DismissHandle {
            override fun dismiss() {
                this@MessageDialog.dismiss()
            }
        }
        when {
            // In warning mode the action button goes to onPrimaryAction and does not dismiss; the
            // listener must call dismissHandle.dismiss() to close the dialog. temptedAction carries
            // the dismiss label, reports onDismissAction, then dismisses.
            isWarning -> {
                binding!!.action.setOnClickListener {
                    dismissListener?.onPrimaryAction(dismissHandle)
                }
                binding!!.temptedAction.setOnClickListener {
                    dismissListener?.onDismissAction()
                    this.dismiss()
                }
            }
            else -> {
                // Normal mode: the action button carries the dismiss label, reports
                // onDismissAction and closes. temptedAction carries the action label and goes to
                // onPrimaryAction, or simply closes when no listener is set.
                binding!!.action.setOnClickListener {
                    dismissListener?.onDismissAction()
                    this.dismiss()
                }
                binding!!.temptedAction.setOnClickListener {
                    val listener = dismissListener
                    if (listener != null) listener.onPrimaryAction(dismissHandle) else this.dismiss()
                }
            }
        }

        // Closing by the icon skips onDismissAction; onDismissed still fires through onDismiss.
        binding!!.close.setOnClickListener {
            dismissHandle.dismiss()
        }
    }

    /**
     * Passed to listeners so they can close the dialog without holding the fragment itself.
     */
    interface DismissHandle  {
        fun dismiss()

    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way the dialog closes: buttons, close icon, handle, or cancellation.
        dismissListener?.onDismissed()
    }

    /**
     * Cancelling, by back press or a tap outside while cancelable, reports onDismissed through
     * the onDismiss that follows.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * Collects the dialog's settings; build reads them, so changes made afterwards do not reach a
     * dialog already built. Each of setPrimaryAction, setPrimaryActionWithDismiss and setActions
     * replaces the listener, so only the last call counts.
     */
    class Builder(private val title: String, private val dismissLabel: String? = null, var message: String? = null) {
        /**
         * The generated setter is marked synthetic, so Java code sees only setActionLabel, which
         * returns the builder for chaining.
         */
        @set:JvmSynthetic var actionLabel: String? = null
        private var listener: DialogListener? = null
        var isDanger = false
        var cancelable: Boolean = true
        private var onDismiss: () -> Unit = {}

        fun setPrimaryAction(primaryAction: (DismissHandle) -> Unit) = apply {
            listener = PrimaryActionListener(primaryAction)
        }

        fun setPrimaryActionWithDismiss(primaryAction: (DismissHandle) -> Unit, dismissAction: () -> Unit) = apply {
            listener = PrimaryActionWithDismissListener(primaryAction,dismissAction)
        }


        /**
         * Forwards only the primary action; the dismiss button and dismissal reach no caller code.
         */
        class PrimaryActionListener(private val primaryAction: (DismissHandle) -> Unit) : DialogListener {
            override fun onDismissed() = Unit
            override fun onPrimaryAction(dismissHandle: DismissHandle) {
                primaryAction(dismissHandle)
            }
            override fun onDismissAction() = Unit
        }

        /**
         * Also forwards the dismiss-label button to dismissAction; onDismissed stays a no-op.
         */
        class PrimaryActionWithDismissListener(private val primaryAction: (DismissHandle) -> Unit,private val dismissAction: () -> Unit) : DialogListener {
            override fun onDismissed() = Unit
            override fun onPrimaryAction(dismissHandle: DismissHandle) {
                primaryAction(dismissHandle)
            }
            override fun onDismissAction() = dismissAction()
        }

        /** The action button runs [primaryAction] and closes the dialog; the dismiss-label button runs [dismissAction]. */
        fun setActions(primaryAction: () -> Unit, dismissAction: () -> Unit) = setPrimaryActionWithDismiss({
            primaryAction()
            // The dialog closes only after primaryAction returns.
            it.dismiss()
        }, dismissAction)

        fun setActionLabel(actionLabel: String?) = apply { this.actionLabel = actionLabel }

        fun setMessage(message: String?) = apply { this.message = message }

        fun build(): MessageDialog {
            val args = Bundle()
            args.putCharSequence(ARG_DIALOG_TITLE, title)
            // Null message and labels are stored as null and read back as null, so the defaults in
            // onViewCreated apply.
            args.putString(ARG_DIALOG_MESSAGE, message)
            args.putString(ARG_DIALOG_ACTION_LABEL,actionLabel)
            args.putString(ARG_DIALOG_DISMISS_LABEL,dismissLabel)
            args.putBoolean(ARG_DIALOG_ACTION_DANGER,isDanger)
            return MessageDialog().also {
                it.arguments = args
                it.dismissListener = this.listener
                // When false, back press and outside taps do not close the sheet, so only the
                // buttons and close icon can.
                it.isCancelable = cancelable
            }
        }
    }

    /**
     * Only onPrimaryAction must be implemented; the other two default to doing nothing.
     */
    interface DialogListener {
        fun onPrimaryAction(dismissHandle: DismissHandle)
        fun onDismissed() {}

        fun onDismissAction() {}
    }

    /**
     * The keys are private, so only Builder can fill the arguments this fragment reads.
     */
    companion object {
        private const val ARG_DIALOG_TITLE = "ARG_DIALOG_TITLE"
        private const val ARG_DIALOG_MESSAGE = "ARG_DIALOG_MESSAGE"
        private const val ARG_DIALOG_DISMISS_LABEL = "ARG_DIALOG_DISMISS_LABEL"
        private const val ARG_DIALOG_ACTION_LABEL = "ARG_DIALOG_ACTION_LABEL"
        private const val ARG_DIALOG_ACTION_DANGER = "ARG_DIALOG_ACTION_DANGER"
    }
}
