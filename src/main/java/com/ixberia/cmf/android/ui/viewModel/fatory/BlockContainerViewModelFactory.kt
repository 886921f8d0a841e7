/*
 * Supplies a ViewModelProvider with BlockContainerViewModel instances built from the activity,
 * container id and nullable module type given at construction, which a no-argument factory could
 * not pass.
 */
package com.ixberia.cmf.android.ui.viewModel.fatory

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.android.ui.viewModel.BlockContainerViewModel

class BlockContainerViewModelFactory(private val activity: Activity, private val containerId: String, private val moduleType : ModuleType?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class falls through to the exception below.
        if (modelClass.isAssignableFrom(BlockContainerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BlockContainerViewModel(activity, containerId, moduleType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
