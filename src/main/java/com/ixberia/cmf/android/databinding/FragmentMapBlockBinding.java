/*
 * Holds typed references to the title and location text views of the map block layout; the
 * constructor stores the views handed over by the concrete binding and forwards the rest to
 * ViewDataBinding.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMapBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView mapBlockLocationView;

  @NonNull
  public final TextView mapBlockTitleView;

  protected FragmentMapBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mapBlockLocationView, TextView mapBlockTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapBlockLocationView = mapBlockLocationView;
    this.mapBlockTitleView = mapBlockTitleView;
  }
}
