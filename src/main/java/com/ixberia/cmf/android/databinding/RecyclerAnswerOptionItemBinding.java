/*
 * Holds the view handles of one answer option item: a CheckBox, a MaterialCardView, an ImageView
 * and a TextView, each in a public final field of a ViewDataBinding subclass. A concrete subclass
 * finds these views and passes them to the constructor, which stores them once. After that,
 * callers read or change the views through the fields.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class RecyclerAnswerOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox recyclerAnswerOptionItemCheckBox;

  @NonNull
  public final MaterialCardView recyclerAnswerOptionItemRoot;

  @NonNull
  public final ImageView recyclerAnswerOptionItemSolution;

  @NonNull
  public final TextView recyclerAnswerOptionItemText;

  /**
   * Each parameter has a different view type, so an argument passed in the wrong position fails to
   * compile. _localFieldCount goes to ViewDataBinding as the count of observed fields.
   */
  protected RecyclerAnswerOptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox recyclerAnswerOptionItemCheckBox,
      MaterialCardView recyclerAnswerOptionItemRoot, ImageView recyclerAnswerOptionItemSolution,
      TextView recyclerAnswerOptionItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerAnswerOptionItemCheckBox = recyclerAnswerOptionItemCheckBox;
    this.recyclerAnswerOptionItemRoot = recyclerAnswerOptionItemRoot;
    this.recyclerAnswerOptionItemSolution = recyclerAnswerOptionItemSolution;
    this.recyclerAnswerOptionItemText = recyclerAnswerOptionItemText;
  }
}
