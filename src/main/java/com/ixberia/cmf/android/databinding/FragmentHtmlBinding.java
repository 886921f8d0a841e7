/*
 * Declares the HTML layout's binding type, with no view fields; its constructor only forwards to
 * ViewDataBinding.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHtmlBinding extends ViewDataBinding {
  protected FragmentHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
