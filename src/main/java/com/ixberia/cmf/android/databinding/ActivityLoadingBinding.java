/*
 * Holds typed references to the loading screen's fragment container and progress bar. The
 * implementation subclass finds these views and passes them to the protected constructor. The
 * constructor stores them as final public fields, so callers can use them without looking the
 * views up.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView loadingActivityFragmentContainer;

  @NonNull
  public final ProgressBar loadingActivityProgressBar;

  protected ActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView loadingActivityFragmentContainer,
      ProgressBar loadingActivityProgressBar) {
    // The super call must come first; after it, each view is stored exactly as it was passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingActivityFragmentContainer = loadingActivityFragmentContainer;
    this.loadingActivityProgressBar = loadingActivityProgressBar;
  }
}
