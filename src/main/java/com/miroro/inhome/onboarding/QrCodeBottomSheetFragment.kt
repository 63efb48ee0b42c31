/*
 * Shows a bottom sheet with a QR code image built from the text passed under ARG_QR_CODE, plus a
 * button that closes the sheet. The text is read lazily from the arguments and encoded into a 500
 * by 500 bitmap when the view is created. If no text was passed, the image is left as inflated.
 */
package com.miroro.inhome.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LinearLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.miroro.inhome.R

class QrCodeBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView. The binding getter throws if it is used before then.
     */
    private var _binding: LinearLayoutBinding? = null
    private val binding get() = _binding!!
    override fun getTheme() = R.style.Theme_LivingDesign_BottomSheet

    /**
     * Read once on first access. It is null when the argument is missing, and the QR step is then
     * skipped.
     */
    private val code by lazy { arguments?.getCharSequence(ARG_QR_CODE) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the dialog attaches the root itself.
        _binding = LinearLayoutBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        code?.let {
            val barcodeEncoder = BarcodeEncoder()
            // The CharSequence is turned into a String for the encoder. 500, 500 are the bitmap
            // width and height in pixels.
            val mBitmap = barcodeEncoder.encodeBitmap(
                it.toString(),
                BarcodeFormat.QR_CODE, 500, 500
            )
            binding.image.setImageBitmap(mBitmap)
        }
        // Tapping the button only closes the sheet; nothing is returned to the caller.
        binding.button.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Callers put the text to encode under this key as a CharSequence.
         */
        const val ARG_QR_CODE = "ARG_QR_CODE"
    }
}
