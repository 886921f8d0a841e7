/*
 * Binds the credit card container layout, a CoordinatorLayout root holding guidelines, cards, a
 * toolbar, a floating action button and a loading overlay. The static table gives each of 23 view
 * ids its own slot, and mapBindings fills a 24-slot array from the inflated root. The private
 * constructor casts each slot to its widget type and passes it to the base class fields. No
 * variables or observed fields exist, so the rebind cycle started by invalidateAll only clears the
 * dirty flag.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCreditCardContainerBindingImpl extends FragmentCreditCardContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a distinct slot from 1 to 23, and slot 0 stays reserved for the root. The
        // count passed to mapBindings below must stay one above the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_toolbar, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_guideline_1, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_guideline_2, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_guideline_3, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_guideline_4, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_guideline_5, 6);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_guideline_6, 7);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_guideline_7, 8);
        // guideline10 sits at slot 9 but is passed last to the base constructor, because argument
        // order follows that constructor's parameter list rather than the slot numbers.
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.guideline10, 9);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_main_card, 10);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_credit_background_stroke_view, 11);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_credit_background_view, 12);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_value_layout, 13);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_credit_view, 14);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_crad_container_currency_view, 15);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_no_card_available_helper_view, 16);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_last_update_view, 17);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_qr_card, 18);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_qr_layout, 19);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_qr_view, 20);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_transfer_action_fab, 21);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_loading_overlay, 22);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.credit_card_container_loading_overlay_progress_bar, 23);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentCreditCardContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 covers slot 0 for the root and slots 1 to 23 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCreditCardContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first argument, bindings[11], is the view registered under the
        // background stroke id, while the toolbar at slot 1 is passed near the end. Each cast must
        // match the widget in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            );
        // The CoordinatorLayout root is held here rather than in the base class. Its tag is
        // cleared before setRootTag stores this binding on the root view.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags are read under the instance lock, so a value set by invalidateAll on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, reporting it as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since the layout has no expressions to write into its views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end
    */
}
