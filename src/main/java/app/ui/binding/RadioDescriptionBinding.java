/*
 * Binding for a row holding a RadioButtonWithRightDescription option and a separator view with a
 * ConstraintLayout root, which getRoot returns; the constructor stores all three as given, without
 * lookups or checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.inhome.onboarding.deliveryQuestion.RadioButtonWithRightDescription;

public final class RadioDescriptionBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout root;

  public final RadioButtonWithRightDescription option;

  public final View separator;

  public RadioDescriptionBinding(ConstraintLayout root, RadioButtonWithRightDescription option, View separator) {
    this.root = root;
    this.option = option;
    this.separator = separator;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
