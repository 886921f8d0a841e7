/*
 * Abstract binding base exposing three views of its layout as final fields: an email
 * TextInputLayout, a Button and a Toolbar. The constructor stores them after handing component,
 * root and field count to ViewDataBinding.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout resetPasswordEmailLayout;

  @NonNull
  public final Button resetPasswordSentButton;

  @NonNull
  public final Toolbar resetPasswordToolbar;

  /**
   * Subclasses must pass the views in this alphabetical order, which differs from their slot
   * order.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout resetPasswordEmailLayout, Button resetPasswordSentButton,
      Toolbar resetPasswordToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetPasswordEmailLayout = resetPasswordEmailLayout;
    this.resetPasswordSentButton = resetPasswordSentButton;
    this.resetPasswordToolbar = resetPasswordToolbar;
  }
}
