/*
 * Holds typed references to the card, icon, progress bar and title of the leaf resource block
 * layout, set once through the constructor by the concrete binding. The card is also the layout's
 * root, which the subclass reads from slot 0.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FragmentLeafResourceBlockBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView leafResourceBlockCard;

  @NonNull
  public final ImageView leafResourceBlockIconView;

  @NonNull
  public final ProgressBar leafResourceBlockProgressBar;

  @NonNull
  public final TextView leafResourceBlockTitleView;

  /**
   * Stores the views passed in by the subclass; the binding component, root and local field count
   * go to ViewDataBinding unchanged.
   */
  protected FragmentLeafResourceBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView leafResourceBlockCard,
      ImageView leafResourceBlockIconView, ProgressBar leafResourceBlockProgressBar,
      TextView leafResourceBlockTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leafResourceBlockCard = leafResourceBlockCard;
    this.leafResourceBlockIconView = leafResourceBlockIconView;
    this.leafResourceBlockProgressBar = leafResourceBlockProgressBar;
    this.leafResourceBlockTitleView = leafResourceBlockTitleView;
  }
}
