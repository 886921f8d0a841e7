/*
 * Holds typed references to the menu block layout's header, title, filter area, no-filter text,
 * selected filter chip group and recycler view. The concrete binding locates the views and passes
 * them to the constructor, which keeps them in final fields, so callers can fill the list and
 * chips without searching the hierarchy.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

public abstract class FragmentMenuBlockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout menuBlockFilterRoot;

  @NonNull
  public final LinearLayout menuBlockHeaderLayout;

  @NonNull
  public final TextView menuBlockNoFilterSelectedTextView;

  @NonNull
  public final RecyclerView menuBlockRecyclerView;

  @NonNull
  public final TextView menuBlockTitle;

  @NonNull
  public final ChipGroup menuItemFilterSelectedChipLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not slot order, so the subclass
   * must cast the right slot for each one; the binding component, root and local field count go to
   * ViewDataBinding.
   */
  protected FragmentMenuBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout menuBlockFilterRoot, LinearLayout menuBlockHeaderLayout,
      TextView menuBlockNoFilterSelectedTextView, RecyclerView menuBlockRecyclerView,
      TextView menuBlockTitle, ChipGroup menuItemFilterSelectedChipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuBlockFilterRoot = menuBlockFilterRoot;
    this.menuBlockHeaderLayout = menuBlockHeaderLayout;
    this.menuBlockNoFilterSelectedTextView = menuBlockNoFilterSelectedTextView;
    this.menuBlockRecyclerView = menuBlockRecyclerView;
    this.menuBlockTitle = menuBlockTitle;
    this.menuItemFilterSelectedChipLayout = menuItemFilterSelectedChipLayout;
  }
}
