package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEmptyContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyContainerEmptinessOverlay;

  @NonNull
  public final Toolbar emptyContainerToolbar;

  protected FragmentEmptyContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout emptyContainerEmptinessOverlay,
      Toolbar emptyContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainerEmptinessOverlay = emptyContainerEmptinessOverlay;
    this.emptyContainerToolbar = emptyContainerToolbar;
  }
}
