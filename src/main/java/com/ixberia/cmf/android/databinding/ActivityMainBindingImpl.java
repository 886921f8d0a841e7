/*
 * Concrete binding for activity_main with no variables and no observable fields. It only locates
 * the eleven id-bearing views plus the root and hands them to the base class. The constructor maps
 * the view tree once into a twelve-slot array, then marks the binding dirty and requests a rebind.
 * From then on the lock-guarded mDirtyFlags tracks whether executeBindings has run since the last
 * invalidation.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Null because no included layouts are placed by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view
        // read into mboundView0, so mapped slots run from 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.main_activity_outdated_android_view, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.main_activity_loading_overlay, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.main_nav_host, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.bottom_navigation, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.overflow_menu_root, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.overflow_menu_profile_root_layout, 6);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.overflow_menu_profile_image_view, 7);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.overflow_menu_full_name_view, 8);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.overflow_menu_edit_profile_button, 9);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.overflow_divider, 10);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.overflow_menu_recycler, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings walks the tree under root and fills a twelve-element array: one slot for the
     * root plus one for each of the eleven ids mapped above.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array by slot. For example, bottom_navigation is mapped to 4, so bindings[4] is
     * cast to BottomNavigationView and passed as the base's first view argument. The 0 tells the
     * base there are no observable local fields.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root layout's own tag. setRootTag then records this binding on the root view
        // so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value of mDirtyFlags
        // with 0x1L and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings and the clear
        // in executeBindings, which may run on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since a local field count of 0 leaves no watched fields
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty bits, as no binding expressions appear here to evaluate. After
        // this, hasPendingBindings reports false until the next invalidateAll.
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
