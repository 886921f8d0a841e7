/*
 * Holds the success dialog's button and text view as public final fields. The subclass supplies
 * the button from slot 2 and the text view from slot 1, after the binding state goes to
 * ViewDataBinding.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTransferSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogTransferSuccessButton;

  @NonNull
  public final TextView dialogTransferSuccessTextView;

  protected DialogTransferSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogTransferSuccessButton, TextView dialogTransferSuccessTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTransferSuccessButton = dialogTransferSuccessButton;
    this.dialogTransferSuccessTextView = dialogTransferSuccessTextView;
  }
}
