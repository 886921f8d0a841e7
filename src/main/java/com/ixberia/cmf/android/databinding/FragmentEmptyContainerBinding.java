/*
 * Exposes the empty container layout's toolbar and its EmptinessOverlay component as final fields.
 * The generated subclass fills them from the views it maps after inflation. The class declares no
 * binding variables.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixberia.cmf.android.ui.component.EmptinessOverlay;

public abstract class FragmentEmptyContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay emptyContainerEmptinessOverlay;

  @NonNull
  public final Toolbar emptyContainerToolbar;

  protected FragmentEmptyContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptinessOverlay emptyContainerEmptinessOverlay,
      Toolbar emptyContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainerEmptinessOverlay = emptyContainerEmptinessOverlay;
    this.emptyContainerToolbar = emptyContainerToolbar;
  }
}
