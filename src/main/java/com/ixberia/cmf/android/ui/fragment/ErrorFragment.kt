package com.ixberia.cmf.android.ui.fragment

import androidx.fragment.app.Fragment
import com.ixberia.cmf.android.R

/**
 * The page shown in place of content that cannot be shown.
 */
class ErrorFragment : Fragment(R.layout.view_emptiness_overlay)
