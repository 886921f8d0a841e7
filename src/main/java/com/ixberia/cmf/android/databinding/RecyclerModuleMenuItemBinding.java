/*
 * Holds the views of a module menu row as public final fields set once on construction: an image,
 * a title, a subtitle and the root LinearLayout. RecyclerModuleMenuItemBindingImpl finds them and
 * passes them here, together with the arguments the data binding base needs.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RecyclerModuleMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView recyclerModuleMenuItemImage;

  @NonNull
  public final LinearLayout recyclerModuleMenuItemRoot;

  @NonNull
  public final TextView recyclerModuleMenuItemSubtitle;

  @NonNull
  public final TextView recyclerModuleMenuItemTitle;

  /**
   * _localFieldCount is passed on unchanged, and the subclass passes 0 because it observes no
   * fields.
   */
  protected RecyclerModuleMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView recyclerModuleMenuItemImage,
      LinearLayout recyclerModuleMenuItemRoot, TextView recyclerModuleMenuItemSubtitle,
      TextView recyclerModuleMenuItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerModuleMenuItemImage = recyclerModuleMenuItemImage;
    this.recyclerModuleMenuItemRoot = recyclerModuleMenuItemRoot;
    this.recyclerModuleMenuItemSubtitle = recyclerModuleMenuItemSubtitle;
    this.recyclerModuleMenuItemTitle = recyclerModuleMenuItemTitle;
  }
}
