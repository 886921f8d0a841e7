package com.ixberia.cmf.android.ui.recycler.viewHolder

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.component.BlockFragment

class FragmentViewHolder<T : BlockFragment>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        private const val TAG = "FragmentViewHolder"
    }

    private var currentFragment: T? = null
    private var currentFragView: FrameLayout? = null

    // Setting current Fragment
    fun bindItem(item: T){
        this.currentFragment = item
    }

    // Creating new fragment view and adding fragment to that view
    fun onViewAttached() {
        if (this.currentFragment != null) {
            val container = itemView.findViewById<FrameLayout>(R.id.recycler_fragment_main)
            this.currentFragView = FrameLayout(itemView.context).also {
                it.id = this.currentFragment!!.hashCode()
                it.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }
            container.addView(this.currentFragView)
            if (this.currentFragView != null && this.currentFragment != null) {
                if ((itemView.context as FragmentActivity).supportFragmentManager.fragments.contains(this.currentFragment)) {
                    ((itemView.context as FragmentActivity).supportFragmentManager.beginTransaction()
                        .remove(this.currentFragment!!)).commitNowAllowingStateLoss()
                }
                try {
                    this.currentFragment?.let { fragment ->
                        this.currentFragView?.let { fragView ->
                            (itemView.context as FragmentActivity).supportFragmentManager.beginTransaction()
                                .add(fragView.id, fragment)
                                .commitNowAllowingStateLoss()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    // Removing fragment from fragment view and deleting fragment view from container layout
    fun onViewDetached() {
        val fragmentContainer = itemView.findViewById<FrameLayout>(R.id.recycler_fragment_main)
        currentFragment.let { fragment ->
            if (fragment != null) {
                if (fragment.isAdded) {
                    try {
                        (itemView.context as FragmentActivity).runOnUiThread {
                            val transaction = (itemView.context as FragmentActivity).supportFragmentManager.beginTransaction()
                            transaction.remove(currentFragment!!).commitNowAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        fragmentContainer.removeView(this.currentFragView)
    }

}
