/*
 * Connects an inflated CoordinatorLayout-rooted layout to its abstract binding. mapBindings walks
 * the view tree and fills an eleven-slot array: the root goes in slot 0, and sViewsWithIds places
 * ten id-bearing views in slots 1 through 10. The private constructor then casts each slot into
 * the base class's view fields. There are no variables or observed fields, so the rebind cycle
 * only moves mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings zeroes it,
 * and hasPendingBindings reports true in between.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMenuContainerBindingImpl extends FragmentMenuContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the cast applied to that slot in the private
        // constructor; for example the fab id goes to slot 10, which is cast to
        // FloatingActionButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_toolbar, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_title, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_filter_root, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_no_filter_selected_text_view, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_filter_selected_chip_layout, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_filter_open_dialog_button, 6);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_progress_bar, 7);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_recycler_view, 8);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_emptiness_overlay, 9);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.menu_container_fab, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentMenuContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is root slot 0 plus the ten mapped ids, so it must stay larger than the
        // highest slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMenuContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the emptiness
        // overlay at slot 9 comes first and the toolbar at slot 1 comes last. The 0 passed as the
        // local field count means no fields are observed.
        super(bindingComponent, root, 0
            , (com.ixberia.cmf.android.ui.component.EmptinessOverlay) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then attaches this binding to the same root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings and hasPendingBindings also read or
        // write under this monitor.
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
