/*
 * Declares the view references for the composite resource block layout, an image and a title. The
 * generated subclass passes both in after inflation. The class holds no variables, so callers
 * reach the views only through these final fields.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCompositeResourceBlockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView compositeResourceBlockImageView;

  @NonNull
  public final TextView compositeResourceBlockTitleView;

  protected FragmentCompositeResourceBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView compositeResourceBlockImageView,
      TextView compositeResourceBlockTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compositeResourceBlockImageView = compositeResourceBlockImageView;
    this.compositeResourceBlockTitleView = compositeResourceBlockTitleView;
  }
}
