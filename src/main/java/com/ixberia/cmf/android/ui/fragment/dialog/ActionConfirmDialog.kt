/*
 * Shows a confirm dialog whose title and text travel in the fragment arguments, written by
 * newInstance and read back in onCreateView. Both buttons end in close, which pops the back stack
 * and then hands true (confirm) or false (cancel) to whatever setCallback stored.
 */
package com.ixberia.cmf.android.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.DialogInfoBinding

/**
 * Asks to confirm an action: shows its name and confirmation text over the screen (added to the
 * activity's content and back stack) and tells the callback whether it was confirmed.
 */
class ActionConfirmDialog : Fragment() {

    /**
     * Kept only on this instance, not in the arguments; while null, close still pops the dialog
     * but the answer goes nowhere.
     */
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * Returns a new dialog rather than setting up this one; onCreateView reads both keys back, and
     * requireArguments throws for a dialog built without this bundle.
     */
    fun newInstance(title: String, text: String) =
        ActionConfirmDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(TEXT, text)
            }
        }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogInfoBinding>(inflater, R.layout.dialog_info, container, false)
        binding.dialogInfoTitleView.text = requireArguments().getString(TITLE)
        binding.dialogInfoTextView.text = requireArguments().getString(TEXT)
        binding.dialogInfoConfirmButton.setOnClickListener { close(true) }
        binding.dialogInfoCancelButton.setOnClickListener { close(false) }
        return binding.root
    }

    /**
     * popBackStack only queues the pop, so the callback runs while the dialog may still be on
     * screen.
     */
    private fun close(confirmed: Boolean) {
        parentFragmentManager.popBackStack()
        callback?.invoke(confirmed)
    }

    companion object {
        private const val TITLE = "title"
        private const val TEXT = "text"
    }
}
