/*
 * Shows a title and a progress bar. newInstance stores the title on this instance, and
 * onCreateView reads it. While the view exists, updateProgress writes to the bar through the kept
 * binding.
 */
package com.ixberia.cmf.android.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.DialogProgressBinding

/**
 * A titled progress bar (0 to 100) over a scrim, added by callers to android.R.id.content.
 */
class ProgressDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogProgressBinding? = null

    /**
     * Sets this instance's own arguments and returns it, so call it before the dialog is added.
     */
    fun newInstance(title: String): ProgressDialog {
        arguments = bundleOf(TITLE_KEY to title)
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DialogProgressBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_progress, container, false)
        binding.dialogProgressTitleView.text = requireArguments().getString(TITLE_KEY)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, updateProgress does nothing instead of writing to views that are gone.
        binding = null
    }

    fun updateProgress(progress: Int) {
        // ProgressBar clamps the value to its range.
        binding?.dialogProgressProgressBar?.progress = progress
    }

    companion object {
        private const val TITLE_KEY = "title"
    }
}
