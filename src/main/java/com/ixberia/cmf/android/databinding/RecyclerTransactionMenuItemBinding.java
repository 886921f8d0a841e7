/*
 * Holds the views of a transaction menu row as public final fields: the root LinearLayout and
 * three TextViews for the title, subtitle and value. RecyclerTransactionMenuItemBindingImpl finds
 * them by id and passes them to the constructor, which stores each one after setting up the data
 * binding base.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerTransactionMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout recyclerTransactionMenuItemRoot;

  @NonNull
  public final TextView recyclerTransactionMenuItemSubtitle;

  @NonNull
  public final TextView recyclerTransactionMenuItemTitle;

  @NonNull
  public final TextView recyclerTransactionMenuItemValue;

  /**
   * There are three TextView parameters in a row, so the subclass must pass them in subtitle,
   * title, value order.
   */
  protected RecyclerTransactionMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout recyclerTransactionMenuItemRoot,
      TextView recyclerTransactionMenuItemSubtitle, TextView recyclerTransactionMenuItemTitle,
      TextView recyclerTransactionMenuItemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerTransactionMenuItemRoot = recyclerTransactionMenuItemRoot;
    this.recyclerTransactionMenuItemSubtitle = recyclerTransactionMenuItemSubtitle;
    this.recyclerTransactionMenuItemTitle = recyclerTransactionMenuItemTitle;
    this.recyclerTransactionMenuItemValue = recyclerTransactionMenuItemValue;
  }
}
