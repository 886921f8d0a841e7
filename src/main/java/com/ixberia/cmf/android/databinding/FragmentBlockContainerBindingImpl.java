/*
 * Binds the block container layout. Six ids map to slots 1 to 6, and mapBindings returns a
 * seven-slot array with the root at 0. The constructor hands all seven views, root included, to
 * the base class. There is no private root field, so the root is cleared through its public field.
 * A one-bit dirty flag records pending rebinds, and each rebind only clears it because no data is
 * bound.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentBlockContainerBindingImpl extends FragmentBlockContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run in the order ids are added here, from toolbar at 1 to button at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.block_container_toolbar, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.block_container_recycler_view, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.block_container_emptiness_overlay, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.block_container_loading_layout, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.block_container_fab_layout, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.block_container_fab, 6);
    }

    public FragmentBlockContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots means six ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBlockContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. The root at slot 0 goes to
        // blockContainerRootLayout rather than a private field.
        super(bindingComponent, root, 0
            , (com.ixberia.cmf.android.ui.component.EmptinessOverlay) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // blockContainerRootLayout is assigned inside the super call, so this line only works
        // after it. Clearing the tag comes before setRootTag attaches the binding to the root.
        this.blockContainerRootLayout.setTag(null);
        setRootTag(root);
        // The initializer left all bits set, and this narrows the flag to 0x1 before requesting
        // the first rebind.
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
        // There are no variable ids, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to run, clearing the flag is the whole rebind, after which
        // hasPendingBindings returns false.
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
