/*
 * Concrete binding for the inline action block layout, which declares no variables or expressions,
 * so it finds the views once and then runs an empty rebind cycle. The public constructor has
 * mapBindings walk the root and fill a nine-slot array from the id-to-index table. The private
 * constructor then casts each slot into the parent's fields, tags the root and marks the binding
 * dirty. Afterwards invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the object's lock.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentInlineActionBlockBindingImpl extends FragmentInlineActionBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // ids take 1 to 8. The numbers must match the casts in the private constructor:
        // inline_action_button is 5 and is read as bindings[5], although it is the first view
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_card, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_header, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_text, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_button_text, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_button, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_switch, 6);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_done_layout, 7);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.inline_action_done_text_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInlineActionBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the eight id slots plus root slot 0; sIncludes is null because no layout
        // is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentInlineActionBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag on the root view before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag bit keeps hasPendingBindings true until executeBindings
                // clears it; requestRebind asks ViewDataBinding to schedule that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and reported as set, and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the flags to zero, which ends the
        // pending state.
        synchronized(this) {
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
