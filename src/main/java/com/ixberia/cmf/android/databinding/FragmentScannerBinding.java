/*
 * Abstract binding base holding a Button, a TextInputLayout and a Toolbar as final fields. The
 * constructor forwards component, root and field count to ViewDataBinding, then stores the three
 * views.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentScannerBinding extends ViewDataBinding {
  @NonNull
  public final Button scannerScanButton;

  @NonNull
  public final TextInputLayout scannerTextInput;

  @NonNull
  public final Toolbar scannerToolbar;

  /**
   * The order is button, text input, toolbar, and subclasses must cast their slots to match.
   */
  protected FragmentScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button scannerScanButton, TextInputLayout scannerTextInput, Toolbar scannerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerScanButton = scannerScanButton;
    this.scannerTextInput = scannerTextInput;
    this.scannerToolbar = scannerToolbar;
  }
}
