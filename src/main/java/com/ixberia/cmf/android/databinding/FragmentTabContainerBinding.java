/*
 * Gives a screen made of a TabLayout, a ViewPager2 and an EmptinessOverlay typed view handles, as
 * a subclass of the data binding library's ViewDataBinding. A concrete subclass finds the three
 * views and passes them to the constructor, which stores each one once in a public final field.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixberia.cmf.android.ui.component.EmptinessOverlay;

public abstract class FragmentTabContainerBinding extends ViewDataBinding {
  @NonNull
  public final EmptinessOverlay tabContainerEmptinessOverlay;

  @NonNull
  public final TabLayout tabContainerTabLayout;

  @NonNull
  public final ViewPager2 tabContainerViewPager;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields it must
   * track.
   */
  protected FragmentTabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptinessOverlay tabContainerEmptinessOverlay, TabLayout tabContainerTabLayout,
      ViewPager2 tabContainerViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainerEmptinessOverlay = tabContainerEmptinessOverlay;
    this.tabContainerTabLayout = tabContainerTabLayout;
    this.tabContainerViewPager = tabContainerViewPager;
  }
}
