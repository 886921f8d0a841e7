package com.ixberia.cmf.android.ui.component;

import com.ixberia.cmf.mp.model.content.block.Block;

/**
 * A fragment that shows one block (or inline action) of a block container in a FragmentAdapter row.
 */
public abstract class BlockFragment extends CmFragment {

    /** The block shown, or null for a fragment that shows no block. */
    public abstract Block getBlock();

    public abstract void onDetachedFromRecycler();
}
