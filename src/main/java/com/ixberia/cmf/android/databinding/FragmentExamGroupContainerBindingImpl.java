/*
 * Binds the exam group start layout. The static table assigns ten view ids to slots 1 to 10, and
 * mapBindings fills an eleven-slot array with the LinearLayout root at index 0. The private
 * constructor casts each slot and hands it to the base class fields. The layout declares no
 * variables or observed fields, so invalidateAll only schedules a rebind whose executeBindings
 * resets the dirty flag.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentExamGroupContainerBindingImpl extends FragmentExamGroupContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order the ids are listed here, from the toolbar at 1 to the start
        // button at 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_toolbar, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_title, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_num_tries, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_min_percentage_needed, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_time_per_question, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_info_text, 6);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_unlocked_layout, 7);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_chronometer, 8);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_start_group_unlock_progressbar, 9);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.exam_group_start_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExamGroupContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven covers the root in slot 0 plus the ten mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentExamGroupContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: the info text from slot 6 comes
        // first, then the button from slot 10 and the chronometer from slot 8. A mismatched view
        // type at any id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.Chronometer) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on it.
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
            // Reads the flag under the same lock that the writers take.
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
        // No observable fields were registered, so changes are ignored.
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
