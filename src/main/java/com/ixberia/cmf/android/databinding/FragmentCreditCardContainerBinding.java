/*
 * Abstract data-binding base for the fragment_credit_card_container layout. It holds twenty-three
 * of the layout's views, including seven numbered guidelines plus guideline10, as public final
 * fields that a subclass supplies through the protected constructor. The static inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, while bind wraps a view already
 * inflated from it. Overloads without a component argument first fetch DataBindingUtil's default
 * component and pass it on. Nothing here reads or changes the views after construction, so each
 * field keeps the view it was given for the binding's lifetime.
 */
package com.ixberia.cmf.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentCreditCardContainerBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView creditCardContainerCreditBackgroundStrokeView;

  @NonNull
  public final ShapeableImageView creditCardContainerCreditBackgroundView;

  @NonNull
  public final TextView creditCardContainerCreditView;

  /**
   * The seven numbered guidelines share their type with guideline10, so only constructor position
   * tells them apart.
   */
  @NonNull
  public final Guideline creditCardContainerGuideline1;

  @NonNull
  public final Guideline creditCardContainerGuideline2;

  @NonNull
  public final Guideline creditCardContainerGuideline3;

  @NonNull
  public final Guideline creditCardContainerGuideline4;

  @NonNull
  public final Guideline creditCardContainerGuideline5;

  @NonNull
  public final Guideline creditCardContainerGuideline6;

  @NonNull
  public final Guideline creditCardContainerGuideline7;

  @NonNull
  public final TextView creditCardContainerLastUpdateView;

  @NonNull
  public final ConstraintLayout creditCardContainerLoadingOverlay;

  @NonNull
  public final ProgressBar creditCardContainerLoadingOverlayProgressBar;

  @NonNull
  public final MaterialCardView creditCardContainerMainCard;

  @NonNull
  public final TextView creditCardContainerNoCardAvailableHelperView;

  @NonNull
  public final MaterialCardView creditCardContainerQrCard;

  @NonNull
  public final ConstraintLayout creditCardContainerQrLayout;

  @NonNull
  public final ImageView creditCardContainerQrView;

  @NonNull
  public final Toolbar creditCardContainerToolbar;

  @NonNull
  public final FloatingActionButton creditCardContainerTransferActionFab;

  @NonNull
  public final ConstraintLayout creditCardContainerValueLayout;

  @NonNull
  public final TextView creditCradContainerCurrencyView;

  @NonNull
  public final Guideline guideline10;

  /**
   * Parameters follow the field declaration order. Eight are Guidelines, four TextViews, three
   * ConstraintLayouts, and two each are ShapeableImageViews and MaterialCardViews. A subclass that
   * passes two same-typed views in swapped order still compiles but binds the wrong views.
   */
  protected FragmentCreditCardContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView creditCardContainerCreditBackgroundStrokeView,
      ShapeableImageView creditCardContainerCreditBackgroundView,
      TextView creditCardContainerCreditView, Guideline creditCardContainerGuideline1,
      Guideline creditCardContainerGuideline2, Guideline creditCardContainerGuideline3,
      Guideline creditCardContainerGuideline4, Guideline creditCardContainerGuideline5,
      Guideline creditCardContainerGuideline6, Guideline creditCardContainerGuideline7,
      TextView creditCardContainerLastUpdateView,
      ConstraintLayout creditCardContainerLoadingOverlay,
      ProgressBar creditCardContainerLoadingOverlayProgressBar,
      MaterialCardView creditCardContainerMainCard,
      TextView creditCardContainerNoCardAvailableHelperView,
      MaterialCardView creditCardContainerQrCard, ConstraintLayout creditCardContainerQrLayout,
      ImageView creditCardContainerQrView, Toolbar creditCardContainerToolbar,
      FloatingActionButton creditCardContainerTransferActionFab,
      ConstraintLayout creditCardContainerValueLayout, TextView creditCradContainerCurrencyView,
      Guideline guideline10) {
    // The base constructor runs first with the binding component, root view and local field count,
    // before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here and cannot change afterwards because it is final.
    this.creditCardContainerCreditBackgroundStrokeView = creditCardContainerCreditBackgroundStrokeView;
    this.creditCardContainerCreditBackgroundView = creditCardContainerCreditBackgroundView;
    this.creditCardContainerCreditView = creditCardContainerCreditView;
    this.creditCardContainerGuideline1 = creditCardContainerGuideline1;
    this.creditCardContainerGuideline2 = creditCardContainerGuideline2;
    this.creditCardContainerGuideline3 = creditCardContainerGuideline3;
    this.creditCardContainerGuideline4 = creditCardContainerGuideline4;
    this.creditCardContainerGuideline5 = creditCardContainerGuideline5;
    this.creditCardContainerGuideline6 = creditCardContainerGuideline6;
    this.creditCardContainerGuideline7 = creditCardContainerGuideline7;
    this.creditCardContainerLastUpdateView = creditCardContainerLastUpdateView;
    this.creditCardContainerLoadingOverlay = creditCardContainerLoadingOverlay;
    this.creditCardContainerLoadingOverlayProgressBar = creditCardContainerLoadingOverlayProgressBar;
    this.creditCardContainerMainCard = creditCardContainerMainCard;
    this.creditCardContainerNoCardAvailableHelperView = creditCardContainerNoCardAvailableHelperView;
    this.creditCardContainerQrCard = creditCardContainerQrCard;
    this.creditCardContainerQrLayout = creditCardContainerQrLayout;
    this.creditCardContainerQrView = creditCardContainerQrView;
    this.creditCardContainerToolbar = creditCardContainerToolbar;
    this.creditCardContainerTransferActionFab = creditCardContainerTransferActionFab;
    this.creditCardContainerValueLayout = creditCardContainerValueLayout;
    this.creditCradContainerCurrencyView = creditCradContainerCurrencyView;
    this.guideline10 = guideline10;
  }

  /**
   * Inflates fragment_credit_card_container via the four-argument overload, filling in the default
   * component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentCreditCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. inflateInternal inflates the layout id, creates
   * the concrete binding and returns it as this type.
   */
  @NonNull
  @Deprecated
  public static FragmentCreditCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreditCardContainerBinding>inflateInternal(inflater, com.ixberia.cmf.android.R.layout.fragment_credit_card_container, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: goes through the two-argument overload with the default component, which
   * passes a null root and false for attaching.
   */
  @NonNull
  public static FragmentCreditCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, the inflated layout gets no parent layout parameters, and the caller must
   * attach getRoot() to a container itself.
   */
  @NonNull
  @Deprecated
  public static FragmentCreditCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreditCardContainerBinding>inflateInternal(inflater, com.ixberia.cmf.android.R.layout.fragment_credit_card_container, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating again, supplying the
   * default component.
   */
  public static FragmentCreditCardContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the inherited ViewDataBinding.bind with the fragment_credit_card_container layout id and
   * casts its ViewDataBinding result to this type.
   */
  @Deprecated
  public static FragmentCreditCardContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCreditCardContainerBinding)bind(component, view, com.ixberia.cmf.android.R.layout.fragment_credit_card_container);
  }
}
