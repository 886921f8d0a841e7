/*
 * Holds the single TextView of a string list row as a public final field.
 * RecyclerStringItemBindingImpl passes in that view, which is also the root of the layout.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerStringItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView recyclerStringItemTextView;

  protected RecyclerStringItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView recyclerStringItemTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerStringItemTextView = recyclerStringItemTextView;
  }
}
