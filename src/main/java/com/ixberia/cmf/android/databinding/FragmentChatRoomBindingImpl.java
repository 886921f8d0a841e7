/*
 * Binds the chat room layout. Nine ids map to slots 1 to 9, and mapBindings returns a ten-slot
 * array whose slot 0 is the root CoordinatorLayout. The constructor casts the nine children into
 * the base fields, keeps the root privately and tags it with this binding. A single dirty bit
 * marks a pending rebind. No variables or expressions exist, so invalidateAll and executeBindings
 * only set and clear that bit.
 */
package com.ixberia.cmf.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChatRoomBindingImpl extends FragmentChatRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are array slots in the order ids are added, from toolbar at 1 to scroll-down
        // button at 9. Index 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_toolbar, 1);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_recycler_view, 2);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_cite_layout, 3);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_cite_text_view, 4);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_send_message_indicator, 5);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_attach_button, 6);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_write_message_view, 7);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_send_button, 8);
        sViewsWithIds.put(com.ixberia.cmf.android.R.id.chat_room_scroll_down_fab, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentChatRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the nine ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the parameter of the same field. For example, slot 6 is cast
        // to ImageButton as the attach button, and slot 8 as the send button. A layout type change
        // breaks the matching cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        // The root CoordinatorLayout is held only here, since no public field covers slot 0. Its
        // tag is cleared before setRootTag attaches the binding.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the flag from all ones to 0x1 and queues the first rebind.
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
        // With no variables declared, every id returns true and nothing changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind only clears the flag, because no expression writes to any of the nine views.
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
