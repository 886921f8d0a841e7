/*
 * Exposes the info dialog's title, message text, cancel button and confirm button as public final
 * fields. The implementation subclass finds these views and passes them through the protected
 * constructor. The parameters come in alphabetical order, which differs from the order of the
 * views in the layout, so arguments must be matched by name.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogInfoCancelButton;

  @NonNull
  public final Button dialogInfoConfirmButton;

  @NonNull
  public final TextView dialogInfoTextView;

  @NonNull
  public final TextView dialogInfoTitleView;

  protected DialogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogInfoCancelButton, Button dialogInfoConfirmButton, TextView dialogInfoTextView,
      TextView dialogInfoTitleView) {
    // Stores each view exactly as given, after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogInfoCancelButton = dialogInfoCancelButton;
    this.dialogInfoConfirmButton = dialogInfoConfirmButton;
    this.dialogInfoTextView = dialogInfoTextView;
    this.dialogInfoTitleView = dialogInfoTitleView;
  }
}
