/*
 * Collects the block container's views as public final fields: the toolbar, list, emptiness
 * overlay, loading layout, button layout and its floating button. The CoordinatorLayout root is
 * also exposed as a field. The subclass casts each from the bindings array and passes them here
 * after the binding state goes to ViewDataBinding.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixberia.cmf.android.ui.component.EmptinessOverlay;

public abstract class FragmentBlockContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay blockContainerEmptinessOverlay;

  @NonNull
  public final FloatingActionButton blockContainerFab;

  @NonNull
  public final LinearLayout blockContainerFabLayout;

  @NonNull
  public final ConstraintLayout blockContainerLoadingLayout;

  @NonNull
  public final RecyclerView blockContainerRecyclerView;

  /**
   * Unlike the other layouts' roots, this one has a public field. It holds slot 0, the same view
   * that serves as the binding root.
   */
  @NonNull
  public final CoordinatorLayout blockContainerRootLayout;

  @NonNull
  public final Toolbar blockContainerToolbar;

  /**
   * Arguments follow field-name order: overlay slot 3, button slot 6, button layout slot 5,
   * loading layout slot 4, list slot 2, root slot 0 and toolbar slot 1.
   */
  protected FragmentBlockContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptinessOverlay blockContainerEmptinessOverlay,
      FloatingActionButton blockContainerFab, LinearLayout blockContainerFabLayout,
      ConstraintLayout blockContainerLoadingLayout, RecyclerView blockContainerRecyclerView,
      CoordinatorLayout blockContainerRootLayout, Toolbar blockContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockContainerEmptinessOverlay = blockContainerEmptinessOverlay;
    this.blockContainerFab = blockContainerFab;
    this.blockContainerFabLayout = blockContainerFabLayout;
    this.blockContainerLoadingLayout = blockContainerLoadingLayout;
    this.blockContainerRecyclerView = blockContainerRecyclerView;
    this.blockContainerRootLayout = blockContainerRootLayout;
    this.blockContainerToolbar = blockContainerToolbar;
  }
}
