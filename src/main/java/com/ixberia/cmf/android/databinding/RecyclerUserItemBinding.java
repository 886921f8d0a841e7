/*
 * Wraps one inflated row layout, holding typed references to its root, an image view and a name
 * text view. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an existing row view straight to bind. bind looks up each required child by
 * id in a fixed order and builds the binding only when every lookup succeeds; otherwise it throws,
 * naming the first missing view.
 */
package com.ixberia.cmf.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixberia.cmf.android.R;

public final class RecyclerUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView userAdapterImageView;

  @NonNull
  public final TextView userAdapterNameView;

  private RecyclerUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView userAdapterImageView, @NonNull TextView userAdapterNameView) {
    this.rootView = rootView;
    this.userAdapterImageView = userAdapterImageView;
    this.userAdapterNameView = userAdapterNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when asked, attaching is done by the addView call just
    // below.
    View root = inflater.inflate(R.layout.recycler_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerUserItemBinding bind(@NonNull View rootView) {
    // id holds the id of the view being looked up, so it names the missing one on failure.
    int id;
    // Each failed lookup breaks out of this block to the shared error path, so no binding is
    // built.
    missingId: {
      id = R.id.user_adapter_image_view;
      ShapeableImageView userAdapterImageView = ViewBindings.findChildViewById(rootView, id);
      if (userAdapterImageView == null) {
        break missingId;
      }

      id = R.id.user_adapter_name_view;
      TextView userAdapterNameView = ViewBindings.findChildViewById(rootView, id);
      if (userAdapterNameView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RecyclerUserItemBinding((ConstraintLayout) rootView, userAdapterImageView,
          userAdapterNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
