/*
 * Exposes the progress dialog's progress bar and title text view as public final fields. The
 * implementation subclass locates both views and passes them, progress bar first, through the
 * protected constructor.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dialogProgressProgressBar;

  @NonNull
  public final TextView dialogProgressTitleView;

  protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar dialogProgressProgressBar, TextView dialogProgressTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogProgressProgressBar = dialogProgressProgressBar;
    this.dialogProgressTitleView = dialogProgressTitleView;
  }
}
