package com.ixberia.cmf.android.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixberia.cmf.android.databinding.DialogLoadingBinding

/**
 * A progress indicator over a scrim. Callers add it to android.R.id.content, so it is shown as a
 * view over the activity rather than as a window, and dismiss() removes it.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogLoadingBinding.inflate(inflater, container, false).root
}
