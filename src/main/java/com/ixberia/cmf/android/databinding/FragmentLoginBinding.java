/*
 * Holds typed references to the login layout's user name and password inputs and its login,
 * register and reset password buttons. The concrete binding locates the views and passes them to
 * the constructor, which keeps them in final fields.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputLayout loginPasswordInput;

  @NonNull
  public final Button loginRegisterButton;

  @NonNull
  public final Button loginResetPasswordButton;

  @NonNull
  public final TextInputLayout loginUserNameInput;

  /**
   * Parameters follow the order of the field names, which differs from the subclass's slot order.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextInputLayout loginPasswordInput, Button loginRegisterButton,
      Button loginResetPasswordButton, TextInputLayout loginUserNameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.loginPasswordInput = loginPasswordInput;
    this.loginRegisterButton = loginRegisterButton;
    this.loginResetPasswordButton = loginResetPasswordButton;
    this.loginUserNameInput = loginUserNameInput;
  }
}
