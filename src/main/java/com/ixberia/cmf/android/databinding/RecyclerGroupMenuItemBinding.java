/*
 * Holds the views of a group menu row as public final fields: an image, a title, a subtitle and
 * the root LinearLayout. RecyclerGroupMenuItemBindingImpl finds the views and passes them through
 * this constructor, which stores each one after the data binding base is set up.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RecyclerGroupMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView recyclerGroupMenuItemImage;

  @NonNull
  public final LinearLayout recyclerGroupMenuItemRoot;

  @NonNull
  public final TextView recyclerGroupMenuItemSubtitle;

  @NonNull
  public final TextView recyclerGroupMenuItemTitle;

  /**
   * The view parameters are in alphabetical order by field name, and callers must match it,
   * because swapping the two TextViews would still compile.
   */
  protected RecyclerGroupMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView recyclerGroupMenuItemImage, LinearLayout recyclerGroupMenuItemRoot,
      TextView recyclerGroupMenuItemSubtitle, TextView recyclerGroupMenuItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerGroupMenuItemImage = recyclerGroupMenuItemImage;
    this.recyclerGroupMenuItemRoot = recyclerGroupMenuItemRoot;
    this.recyclerGroupMenuItemSubtitle = recyclerGroupMenuItemSubtitle;
    this.recyclerGroupMenuItemTitle = recyclerGroupMenuItemTitle;
  }
}
