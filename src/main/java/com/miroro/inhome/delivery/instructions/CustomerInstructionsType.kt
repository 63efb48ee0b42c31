/*
 * Describes each kind of single-instruction bottom sheet as a parcelable sealed type. Each kind
 * carries the drawable and string resource ids to show and the action to run when its button is
 * tapped.
 */
package com.miroro.inhome.delivery.instructions

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.miroro.inhome.R
import kotlinx.parcelize.Parcelize
import navigation.openReturnsPage

/**
 * A null subtitleResId makes CustomerSupportInstruction hide its subtitle view instead of setting
 * text.
 */
sealed class CustomerInstructionsType(@DrawableRes val iconResId: Int,
                                      @StringRes val titleResId: Int,
                                      @StringRes val subtitleResId: Int?,
                                      @StringRes val buttonResId: Int,
                                      var onClickAction: (Context) -> Unit) : Parcelable {
    @Parcelize
    object ReturnInstruction : CustomerInstructionsType(
            // drawable resource id
            iconResId = 2131231276,
            titleResId = R.string.single_instruction_return_title,
            subtitleResId = null,
            buttonResId = R.string.single_instruction_return_button,
            onClickAction = { context -> context.openReturnsPage() }
    )
}
