/*
 * Concrete binding for the leaf resource block layout, which has no variables, so it only locates
 * views and runs an empty rebind cycle. The public constructor has mapBindings fill a four-slot
 * array from the id table. The private constructor casts the slots into the parent's fields, tags
 * the root and marks the binding dirty. mDirtyFlags, guarded by the object's lock, records whether
 * a rebind is pending.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLeafResourceBlockBindingImpl extends FragmentLeafResourceBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root card, so the three child views take slots 1 to 3; the progress bar is
        // 3 and is read as bindings[3], although it is the third view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.leaf_resource_block_icon_view, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.leaf_resource_block_title_view, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.leaf_resource_block_progress_bar, 3);
    }

    public FragmentLeafResourceBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLeafResourceBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root here is the card itself, so its tag is cleared through leafResourceBlockCard
        // before setRootTag records the binding.
        this.leafResourceBlockCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind, which hasPendingBindings reports until executeBindings
                // resets the flags.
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
        // Accepts any variable id and reports success, since the layout has nothing to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
