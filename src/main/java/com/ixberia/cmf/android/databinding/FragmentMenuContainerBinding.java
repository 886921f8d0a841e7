/*
 * Holds typed references to the ten views of the menu container layout: toolbar, title, filter row
 * with its open-dialog button, selected filter chips and no-filter text, the list, a progress bar,
 * a floating action button and an EmptinessOverlay. The concrete binding locates these views and
 * passes them to the constructor, which keeps each in a final field. Callers then drive the list,
 * filters and loading state through these fields without searching the hierarchy.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixberia.cmf.android.ui.component.EmptinessOverlay;

public abstract class FragmentMenuContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay menuContainerEmptinessOverlay;

  @NonNull
  public final FloatingActionButton menuContainerFab;

  @NonNull
  public final ImageButton menuContainerFilterOpenDialogButton;

  @NonNull
  public final LinearLayout menuContainerFilterRoot;

  @NonNull
  public final ChipGroup menuContainerFilterSelectedChipLayout;

  @NonNull
  public final TextView menuContainerNoFilterSelectedTextView;

  @NonNull
  public final ProgressBar menuContainerProgressBar;

  @NonNull
  public final RecyclerView menuContainerRecyclerView;

  @NonNull
  public final TextView menuContainerTitle;

  @NonNull
  public final Toolbar menuContainerToolbar;

  /**
   * Takes the views in the alphabetical order of the field names and stores each once; the binding
   * component, root and local field count go to ViewDataBinding unchanged, so any subclass must
   * cast its slots to match this parameter order.
   */
  protected FragmentMenuContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptinessOverlay menuContainerEmptinessOverlay, FloatingActionButton menuContainerFab,
      ImageButton menuContainerFilterOpenDialogButton, LinearLayout menuContainerFilterRoot,
      ChipGroup menuContainerFilterSelectedChipLayout,
      TextView menuContainerNoFilterSelectedTextView, ProgressBar menuContainerProgressBar,
      RecyclerView menuContainerRecyclerView, TextView menuContainerTitle,
      Toolbar menuContainerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContainerEmptinessOverlay = menuContainerEmptinessOverlay;
    this.menuContainerFab = menuContainerFab;
    this.menuContainerFilterOpenDialogButton = menuContainerFilterOpenDialogButton;
    this.menuContainerFilterRoot = menuContainerFilterRoot;
    this.menuContainerFilterSelectedChipLayout = menuContainerFilterSelectedChipLayout;
    this.menuContainerNoFilterSelectedTextView = menuContainerNoFilterSelectedTextView;
    this.menuContainerProgressBar = menuContainerProgressBar;
    this.menuContainerRecyclerView = menuContainerRecyclerView;
    this.menuContainerTitle = menuContainerTitle;
    this.menuContainerToolbar = menuContainerToolbar;
  }
}
