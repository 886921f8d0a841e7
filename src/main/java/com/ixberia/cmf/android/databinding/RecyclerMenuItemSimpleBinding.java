/*
 * Holds the two views of a plain menu row, the root LinearLayout and its title, as public final
 * fields. RecyclerMenuItemSimpleBindingImpl supplies both views to the constructor, which stores
 * them after the data binding base is built.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerMenuItemSimpleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout recyclerMenuItemSimpleRoot;

  @NonNull
  public final TextView recyclerMenuItemSimpleTitle;

  protected RecyclerMenuItemSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout recyclerMenuItemSimpleRoot,
      TextView recyclerMenuItemSimpleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerMenuItemSimpleRoot = recyclerMenuItemSimpleRoot;
    this.recyclerMenuItemSimpleTitle = recyclerMenuItemSimpleTitle;
  }
}
