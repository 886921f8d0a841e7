package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChatContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatContainerEmptinessOverlay;

  @NonNull
  public final RecyclerView chatContainerRecyclerView;

  @NonNull
  public final Toolbar chatContainerToolbar;

  protected FragmentChatContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chatContainerEmptinessOverlay, RecyclerView chatContainerRecyclerView,
      Toolbar chatContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainerEmptinessOverlay = chatContainerEmptinessOverlay;
    this.chatContainerRecyclerView = chatContainerRecyclerView;
    this.chatContainerToolbar = chatContainerToolbar;
  }
}
