/*
 * Holds the views of a news menu row as public final fields: an image, a title, a subtitle and the
 * root LinearLayout. RecyclerNewsMenuItemBindingImpl finds the views by id and passes them to the
 * constructor, which stores each one once the data binding base has been set up.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RecyclerNewsMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView recyclerNewsMenuItemImage;

  @NonNull
  public final LinearLayout recyclerNewsMenuItemRoot;

  @NonNull
  public final TextView recyclerNewsMenuItemSubtitle;

  @NonNull
  public final TextView recyclerNewsMenuItemTitle;

  /**
   * Both TextViews have the same type, so only the parameter order keeps the subtitle and the
   * title apart.
   */
  protected RecyclerNewsMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView recyclerNewsMenuItemImage, LinearLayout recyclerNewsMenuItemRoot,
      TextView recyclerNewsMenuItemSubtitle, TextView recyclerNewsMenuItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerNewsMenuItemImage = recyclerNewsMenuItemImage;
    this.recyclerNewsMenuItemRoot = recyclerNewsMenuItemRoot;
    this.recyclerNewsMenuItemSubtitle = recyclerNewsMenuItemSubtitle;
    this.recyclerNewsMenuItemTitle = recyclerNewsMenuItemTitle;
  }
}
