/*
 * Holds the two TextView handles of a text block layout, a title view and a body view, as a
 * ViewDataBinding subclass; the concrete binding finds both views and this constructor stores
 * them.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTextBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView texBlockTitleView;

  @NonNull
  public final TextView textBlockTextView;

  protected FragmentTextBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView texBlockTitleView, TextView textBlockTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.texBlockTitleView = texBlockTitleView;
    this.textBlockTextView = textBlockTextView;
  }
}
