/*
 * Abstract binding base that publishes a form's views as final fields: eight TextInputLayout
 * inputs and one Button. The constructor first passes component, root and local field count to
 * ViewDataBinding, then stores each view unchanged. A subclass must therefore supply every view in
 * parameter order.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout registerAdditionalInput;

  /**
   * The only view exposed here that is not a TextInputLayout.
   */
  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextInputLayout registerEmailInput;

  @NonNull
  public final TextInputLayout registerFirstNameInput;

  @NonNull
  public final TextInputLayout registerGenderInput;

  @NonNull
  public final TextInputLayout registerLastNameInput;

  @NonNull
  public final TextInputLayout registerPhoneNumberInput;

  @NonNull
  public final TextInputLayout registerTitlePrefixInput;

  @NonNull
  public final TextInputLayout registerTitleSuffixInput;

  /**
   * Parameters run in alphabetical field order, not layout order. Two neighbours of the same type,
   * such as the email and first-name inputs, would be silently swapped if a caller's casts were
   * reordered.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout registerAdditionalInput, Button registerButton,
      TextInputLayout registerEmailInput, TextInputLayout registerFirstNameInput,
      TextInputLayout registerGenderInput, TextInputLayout registerLastNameInput,
      TextInputLayout registerPhoneNumberInput, TextInputLayout registerTitlePrefixInput,
      TextInputLayout registerTitleSuffixInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerAdditionalInput = registerAdditionalInput;
    this.registerButton = registerButton;
    this.registerEmailInput = registerEmailInput;
    this.registerFirstNameInput = registerFirstNameInput;
    this.registerGenderInput = registerGenderInput;
    this.registerLastNameInput = registerLastNameInput;
    this.registerPhoneNumberInput = registerPhoneNumberInput;
    this.registerTitlePrefixInput = registerTitlePrefixInput;
    this.registerTitleSuffixInput = registerTitleSuffixInput;
  }
}
