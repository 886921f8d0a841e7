/*
 * Exposes the chat container's emptiness overlay, list and toolbar as public final fields. The
 * subclass supplies them from slots 3, 2 and 1, and the constructor stores them after passing the
 * binding state to ViewDataBinding.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixberia.cmf.android.ui.component.EmptinessOverlay;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChatContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay chatContainerEmptinessOverlay;

  @NonNull
  public final RecyclerView chatContainerRecyclerView;

  @NonNull
  public final Toolbar chatContainerToolbar;

  /**
   * The overlay, list and toolbar parameters follow field-name order, which is the reverse of
   * their slot numbers.
   */
  protected FragmentChatContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptinessOverlay chatContainerEmptinessOverlay, RecyclerView chatContainerRecyclerView,
      Toolbar chatContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainerEmptinessOverlay = chatContainerEmptinessOverlay;
    this.chatContainerRecyclerView = chatContainerRecyclerView;
    this.chatContainerToolbar = chatContainerToolbar;
  }
}
