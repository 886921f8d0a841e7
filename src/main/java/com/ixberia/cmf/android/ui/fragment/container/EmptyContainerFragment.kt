package com.ixberia.cmf.android.ui.fragment.container

import androidx.fragment.app.Fragment
import com.ixberia.cmf.android.R

/**
 * The screen of container types that have no screen of their own, and the navigation graph's
 * start destination.
 */
class EmptyContainerFragment : Fragment(R.layout.fragment_empty_container)
