/*
 * Holds handles for a collapsible menu block: a title TextView, an expand ImageButton, two
 * LinearLayouts and a RecyclerView, all as final fields of a ViewDataBinding subclass. The
 * concrete binding finds the views, passes them in parameter order, and this constructor stores
 * them.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWikiMenuBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView wikiMenuBlockTitleView;

  @NonNull
  public final ImageButton wikiMenuExpandButton;

  @NonNull
  public final LinearLayout wikiMenuItemRoot;

  @NonNull
  public final LinearLayout wikiMenuItemsLayout;

  @NonNull
  public final RecyclerView wikiMenuRecyclerView;

  /**
   * The two LinearLayout parameters share a type, so swapping them would still compile; their
   * order must match the field each one is meant for.
   */
  protected FragmentWikiMenuBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView wikiMenuBlockTitleView, ImageButton wikiMenuExpandButton,
      LinearLayout wikiMenuItemRoot, LinearLayout wikiMenuItemsLayout,
      RecyclerView wikiMenuRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wikiMenuBlockTitleView = wikiMenuBlockTitleView;
    this.wikiMenuExpandButton = wikiMenuExpandButton;
    this.wikiMenuItemRoot = wikiMenuItemRoot;
    this.wikiMenuItemsLayout = wikiMenuItemsLayout;
    this.wikiMenuRecyclerView = wikiMenuRecyclerView;
  }
}
