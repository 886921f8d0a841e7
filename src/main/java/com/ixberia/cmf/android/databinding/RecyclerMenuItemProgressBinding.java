/*
 * Holds the views of a menu row with a progress indicator as public final fields: the root
 * LinearLayout, a title, a subtitle and a ProgressBar. RecyclerMenuItemProgressBindingImpl finds
 * these views and hands them to the constructor, which passes the data binding arguments to the
 * base before storing each view.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerMenuItemProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar recyclerMenuItemProgressProgressBar;

  @NonNull
  public final LinearLayout recyclerMenuItemProgressRoot;

  @NonNull
  public final TextView recyclerMenuItemProgressSubtitle;

  @NonNull
  public final TextView recyclerMenuItemProgressTitle;

  /**
   * View parameters come in field-name order, and the subclass maps its array slots onto that
   * order.
   */
  protected RecyclerMenuItemProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar recyclerMenuItemProgressProgressBar,
      LinearLayout recyclerMenuItemProgressRoot, TextView recyclerMenuItemProgressSubtitle,
      TextView recyclerMenuItemProgressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerMenuItemProgressProgressBar = recyclerMenuItemProgressProgressBar;
    this.recyclerMenuItemProgressRoot = recyclerMenuItemProgressRoot;
    this.recyclerMenuItemProgressSubtitle = recyclerMenuItemProgressSubtitle;
    this.recyclerMenuItemProgressTitle = recyclerMenuItemProgressTitle;
  }
}
