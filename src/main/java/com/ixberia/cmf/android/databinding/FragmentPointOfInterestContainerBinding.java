/*
 * Abstract binding base that holds its layout's RecyclerView and EmptinessOverlay as final fields.
 * The constructor sets them once, after passing component, root and field count to
 * ViewDataBinding.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixberia.cmf.android.ui.component.EmptinessOverlay;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPointOfInterestContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay pointOfInterestContainerEmptinessOverlay;

  @NonNull
  public final RecyclerView pointOfInterestContainerRecyclerView;

  /**
   * Both views arrive already cast by the subclass, and this parameter order dictates the order of
   * those casts.
   */
  protected FragmentPointOfInterestContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptinessOverlay pointOfInterestContainerEmptinessOverlay,
      RecyclerView pointOfInterestContainerRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointOfInterestContainerEmptinessOverlay = pointOfInterestContainerEmptinessOverlay;
    this.pointOfInterestContainerRecyclerView = pointOfInterestContainerRecyclerView;
  }
}
