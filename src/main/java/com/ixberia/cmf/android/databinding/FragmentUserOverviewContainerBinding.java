/*
 * Gives a screen made of a Toolbar, a RecyclerView and an EmptinessOverlay typed view handles, as
 * a ViewDataBinding subclass. The concrete binding finds these three views and passes them in, and
 * the constructor stores each one in a public final field.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixberia.cmf.android.ui.component.EmptinessOverlay;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentUserOverviewContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay userContainerEmptinessOverlay;

  @NonNull
  public final RecyclerView userContainerRecyclerView;

  @NonNull
  public final Toolbar userContainerToolbar;

  /**
   * The view arguments come in the same order as the fields; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentUserOverviewContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptinessOverlay userContainerEmptinessOverlay,
      RecyclerView userContainerRecyclerView, Toolbar userContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userContainerEmptinessOverlay = userContainerEmptinessOverlay;
    this.userContainerRecyclerView = userContainerRecyclerView;
    this.userContainerToolbar = userContainerToolbar;
  }
}
