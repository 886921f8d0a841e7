/*
 * Holds typed references to the eight views of the fragment_inline_action_block layout and creates
 * the binding by inflating that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id, and the concrete binding's constructor
 * then supplies the view references in the order this class's constructor declares. Callers reach
 * the card, header, text, two buttons, switch and done layout through the public final fields
 * instead of searching the view hierarchy.
 */
package com.ixberia.cmf.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FragmentInlineActionBlockBinding extends ViewDataBinding {
  @NonNull
  public final Button inlineActionButton;

  @NonNull
  public final Button inlineActionButtonText;

  @NonNull
  public final MaterialCardView inlineActionCard;

  @NonNull
  public final LinearLayout inlineActionDoneLayout;

  @NonNull
  public final TextView inlineActionDoneTextView;

  @NonNull
  public final TextView inlineActionHeader;

  @NonNull
  public final SwitchCompat inlineActionSwitch;

  @NonNull
  public final TextView inlineActionText;

  /**
   * Stores the views that the subclass has already located, each once, so the fields stay fixed
   * for the binding's life; the binding component, root and local field count go to
   * ViewDataBinding unchanged.
   */
  protected FragmentInlineActionBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button inlineActionButton, Button inlineActionButtonText,
      MaterialCardView inlineActionCard, LinearLayout inlineActionDoneLayout,
      TextView inlineActionDoneTextView, TextView inlineActionHeader,
      SwitchCompat inlineActionSwitch, TextView inlineActionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inlineActionButton = inlineActionButton;
    this.inlineActionButtonText = inlineActionButtonText;
    this.inlineActionCard = inlineActionCard;
    this.inlineActionDoneLayout = inlineActionDoneLayout;
    this.inlineActionDoneTextView = inlineActionDoneTextView;
    this.inlineActionHeader = inlineActionHeader;
    this.inlineActionSwitch = inlineActionSwitch;
    this.inlineActionText = inlineActionText;
  }

  /**
   * Passes the default binding component from DataBindingUtil, so this gives the same result as
   * the four-argument form called with that component.
   */
  @NonNull
  public static FragmentInlineActionBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_inline_action_block under root, attaches it only when attachToRoot is true,
   * and returns the binding typed as this class; component may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentInlineActionBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInlineActionBlockBinding>inflateInternal(inflater, com.ixberia.cmf.android.R.layout.fragment_inline_action_block, root, attachToRoot, component);
  }
}
