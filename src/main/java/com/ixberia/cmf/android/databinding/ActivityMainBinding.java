/*
 * Abstract data-binding base for the activity_main layout, exposing eleven of its views as public
 * final fields that a subclass fills through the protected constructor. Every static inflate and
 * bind overload ends in one of two library calls. inflateInternal inflates activity_main and
 * builds the binding. The inherited bind wraps a view that is already inflated. Overloads without
 * a component argument fetch DataBindingUtil's default component first and pass it on.
 */
package com.ixberia.cmf.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout mainActivityLoadingOverlay;

  @NonNull
  public final ConstraintLayout mainActivityOutdatedAndroidView;

  @NonNull
  public final FragmentContainerView mainNavHost;

  @NonNull
  public final View overflowDivider;

  @NonNull
  public final ImageButton overflowMenuEditProfileButton;

  @NonNull
  public final TextView overflowMenuFullNameView;

  @NonNull
  public final ShapeableImageView overflowMenuProfileImageView;

  @NonNull
  public final ConstraintLayout overflowMenuProfileRootLayout;

  @NonNull
  public final RecyclerView overflowMenuRecycler;

  @NonNull
  public final ConstraintLayout overflowMenuRoot;

  /**
   * _localFieldCount tells the library how many observable local fields the subclass tracks. Views
   * must arrive in exactly this parameter order. Several share a type, such as the four
   * ConstraintLayouts, so a swap still compiles but wires the wrong view to a field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ConstraintLayout mainActivityLoadingOverlay,
      ConstraintLayout mainActivityOutdatedAndroidView, FragmentContainerView mainNavHost,
      View overflowDivider, ImageButton overflowMenuEditProfileButton,
      TextView overflowMenuFullNameView, ShapeableImageView overflowMenuProfileImageView,
      ConstraintLayout overflowMenuProfileRootLayout, RecyclerView overflowMenuRecycler,
      ConstraintLayout overflowMenuRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.mainActivityLoadingOverlay = mainActivityLoadingOverlay;
    this.mainActivityOutdatedAndroidView = mainActivityOutdatedAndroidView;
    this.mainNavHost = mainNavHost;
    this.overflowDivider = overflowDivider;
    this.overflowMenuEditProfileButton = overflowMenuEditProfileButton;
    this.overflowMenuFullNameView = overflowMenuFullNameView;
    this.overflowMenuProfileImageView = overflowMenuProfileImageView;
    this.overflowMenuProfileRootLayout = overflowMenuProfileRootLayout;
    this.overflowMenuRecycler = overflowMenuRecycler;
    this.overflowMenuRoot = overflowMenuRoot;
  }

  /**
   * Inflates activity_main under root, attaching it only when attachToRoot is true, by delegating
   * to the four-argument overload with the default component.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. inflateInternal inflates the layout id, creates
   * the concrete binding for it and returns it typed as ActivityMainBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.ixberia.cmf.android.R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, via the two-argument overload and the default
   * component. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null root and false means no parent layout parameters are applied to the inflated
   * layout.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.ixberia.cmf.android.R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main instead of inflating a new one, using the
   * default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the inherited ViewDataBinding.bind with the activity_main layout id and casts the
   * ViewDataBinding it returns down to this type.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, com.ixberia.cmf.android.R.layout.activity_main);
  }
}
