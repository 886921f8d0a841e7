package com.ixberia.cmf.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentScannerBinding
import com.ixberia.cmf.android.ui.viewModel.ScannerFragmentViewModel
import com.ixberia.cmf.rest.ResultCode

import kotlinx.coroutines.launch

/**
 * Carries out the scan action that the opening screen put into the ScannerFragmentViewModel kept
 * under scanActionParentId, then goes back.
 */
class ScannerFragment : Fragment() {
    lateinit var binding: FragmentScannerBinding
    lateinit var viewModel: ScannerFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(
            requireArguments().getString(SCAN_ACTION_PARENT_ID_KEY)!!, ScannerFragmentViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanner, container, false)
        binding.scannerToolbar.title = viewModel.scanAction.name

        // Stands in for the camera scanner: the scanned text is entered in the text input, and the
        // scan button sends it as a scan of that code would.
        binding.scannerScanButton.setOnClickListener {
            val code = binding.scannerTextInput.editText!!.text.toString()
            binding.scannerScanButton.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.sendScannedCode(code) == ResultCode.OK.resultCode) {
                    findNavController().popBackStack()
                } else {
                    binding.scannerTextInput.error = getString(R.string.action_snackbar_fail)
                    binding.scannerScanButton.isEnabled = true
                }
            }
        }
        return binding.root
    }

    companion object {
        const val SCAN_ACTION_PARENT_ID_KEY = "scanActionParentId"
    }
}
