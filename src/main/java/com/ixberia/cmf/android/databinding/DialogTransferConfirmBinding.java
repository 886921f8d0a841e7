/*
 * Exposes the four views of the transfer confirm dialog as public final fields, so callers reach
 * them directly. The subclass locates the views, and this constructor forwards the binding state
 * to ViewDataBinding before storing each view.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogTransferConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout dialogTransferConfirmAmountInput;

  @NonNull
  public final Button dialogTransferConfirmButton;

  @NonNull
  public final Button dialogTransferConfirmCancelButton;

  @NonNull
  public final TextView dialogTransferConfirmTextView;

  /**
   * Parameters follow alphabetical field order, not layout order: the subclass passes the amount
   * input from slot 2, the confirm button from slot 4, the cancel button from slot 3 and the text
   * view from slot 1.
   */
  protected DialogTransferConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout dialogTransferConfirmAmountInput, Button dialogTransferConfirmButton,
      Button dialogTransferConfirmCancelButton, TextView dialogTransferConfirmTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTransferConfirmAmountInput = dialogTransferConfirmAmountInput;
    this.dialogTransferConfirmButton = dialogTransferConfirmButton;
    this.dialogTransferConfirmCancelButton = dialogTransferConfirmCancelButton;
    this.dialogTransferConfirmTextView = dialogTransferConfirmTextView;
  }
}
