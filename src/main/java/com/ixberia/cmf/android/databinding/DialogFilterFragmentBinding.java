/*
 * Exposes the filter dialog's views as public final fields: a title, a linear layout, a clear
 * button and an apply button. The implementation subclass locates these views and passes them to
 * the protected constructor. The constructor takes them in alphabetical order, not in the order
 * they appear in the layout, so callers must match each argument to its parameter name.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogFilterApplyButton;

  @NonNull
  public final Button dialogFilterClearButton;

  @NonNull
  public final LinearLayout dialogFilterLayout;

  @NonNull
  public final TextView dialogFilterTitleView;

  protected DialogFilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogFilterApplyButton, Button dialogFilterClearButton,
      LinearLayout dialogFilterLayout, TextView dialogFilterTitleView) {
    // Each view is assigned exactly as passed; this class does no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFilterApplyButton = dialogFilterApplyButton;
    this.dialogFilterClearButton = dialogFilterClearButton;
    this.dialogFilterLayout = dialogFilterLayout;
    this.dialogFilterTitleView = dialogFilterTitleView;
  }
}
