/*
 * Holds the views of a simple progress row as public final fields set once in the constructor: the
 * root LinearLayout, one title and a ProgressBar. RecyclerMenuItemProgressSimpleBindingImpl
 * supplies the views after finding them by id.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerMenuItemProgressSimpleBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar recyclerMenuItemProgressSimpleProgressBar;

  @NonNull
  public final LinearLayout recyclerMenuItemProgressSimpleRoot;

  @NonNull
  public final TextView recyclerMenuItemProgressSimpleTitle;

  /**
   * Parameters follow field-name order: progress bar, then root, then title.
   */
  protected RecyclerMenuItemProgressSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar recyclerMenuItemProgressSimpleProgressBar,
      LinearLayout recyclerMenuItemProgressSimpleRoot,
      TextView recyclerMenuItemProgressSimpleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerMenuItemProgressSimpleProgressBar = recyclerMenuItemProgressSimpleProgressBar;
    this.recyclerMenuItemProgressSimpleRoot = recyclerMenuItemProgressSimpleRoot;
    this.recyclerMenuItemProgressSimpleTitle = recyclerMenuItemProgressSimpleTitle;
  }
}
