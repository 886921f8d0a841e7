/*
 * Holds the input-confirm dialog's title, recycler view, cancel button and confirm button as
 * public final fields. The implementation subclass supplies these views through the protected
 * constructor. The parameters are ordered confirm button, cancel button, recycler view, title,
 * which is the reverse of their order in the layout, so each argument must go to the parameter of
 * the same name.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogInputConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogInputConfirmButton;

  @NonNull
  public final Button dialogInputConfirmCancelButton;

  @NonNull
  public final RecyclerView dialogInputConfirmRecyclerView;

  @NonNull
  public final TextView dialogInputConfirmTitleView;

  protected DialogInputConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogInputConfirmButton, Button dialogInputConfirmCancelButton,
      RecyclerView dialogInputConfirmRecyclerView, TextView dialogInputConfirmTitleView) {
    // After the base constructor runs, each reference is stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogInputConfirmButton = dialogInputConfirmButton;
    this.dialogInputConfirmCancelButton = dialogInputConfirmCancelButton;
    this.dialogInputConfirmRecyclerView = dialogInputConfirmRecyclerView;
    this.dialogInputConfirmTitleView = dialogInputConfirmTitleView;
  }
}
