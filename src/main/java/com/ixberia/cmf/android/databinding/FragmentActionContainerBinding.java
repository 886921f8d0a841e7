/*
 * Exposes the action container's emptiness overlay and toolbar as public final fields. The
 * subclass supplies the overlay from slot 2 and the toolbar from slot 1.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixberia.cmf.android.ui.component.EmptinessOverlay;

public abstract class FragmentActionContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay actionContainerEmptinessOverlay;

  @NonNull
  public final Toolbar actionContainerToolbar;

  /**
   * The overlay comes first because parameters are ordered by field name, although the toolbar has
   * the lower slot.
   */
  protected FragmentActionContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptinessOverlay actionContainerEmptinessOverlay,
      Toolbar actionContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainerEmptinessOverlay = actionContainerEmptinessOverlay;
    this.actionContainerToolbar = actionContainerToolbar;
  }
}
