/*
 * Connects a ScrollView-rooted form layout to FragmentRegisterBinding. mapBindings fills a
 * ten-slot array: the root goes in slot 0, and sViewsWithIds places eight text input layouts and
 * one button in slots 1 to 9. The private constructor casts those slots into the base fields. No
 * variables or observed fields exist, so the rebind cycle only sets and clears mDirtyFlags:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of the ids here, not the base's alphabetical parameter order; the
        // gender input gets slot 1 and the button slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_gender_input, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_title_prefix_input, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_first_name_input, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_last_name_input, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_title_suffix_input, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_email_input, 6);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_phone_number_input, 7);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_additional_input, 8);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.register_button, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus nine mapped ids, so adding an id needs both a new slot here and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast out of index order to fit the base's alphabetical parameters: the
        // additional input is bindings[8], the button bindings[9], the email bindings[6], and so
        // on. Swapping two TextInputLayout slots would still compile and run but bind the wrong
        // input.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is all this does.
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
