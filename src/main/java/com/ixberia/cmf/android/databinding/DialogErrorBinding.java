/*
 * Holds the error dialog's text view as a public final field. The implementation subclass supplies
 * the view through the protected constructor after locating it in the layout.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogErrorTextView;

  protected DialogErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogErrorTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogErrorTextView = dialogErrorTextView;
  }
}
