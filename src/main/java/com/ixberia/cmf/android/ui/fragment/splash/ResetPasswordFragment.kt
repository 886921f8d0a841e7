/*
 * Shows a password-reset screen with a single email field. The toolbar's navigation icon goes
 * back, and the send button rejects a blank or malformed email by showing an error on the field.
 * For valid input it adds a LoadingDialog and calls sendPasswordReset on the IO dispatcher,
 * passing the dialog along; this fragment never dismisses the dialog itself.
 */
package com.ixberia.cmf.android.ui.fragment.splash

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentResetPasswordBinding
import com.ixberia.cmf.android.ui.fragment.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetPasswordFragment : Fragment() {

    /**
     * Set in onCreateView; the click listeners read it only after it is assigned.
     */
    lateinit var binding : FragmentResetPasswordBinding

    companion object {
        @JvmStatic
        fun newInstance() = ResetPasswordFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false)
        /* Toolbar navigation goes back */
        binding.resetPasswordToolbar.setNavigationOnClickListener {
            // This gives the toolbar arrow the same behavior as the system Back button.
            requireActivity().onBackPressed()
        }

        binding.resetPasswordSentButton.setOnClickListener {
            /* Clear errors */
            binding.resetPasswordEmailLayout.error = null
            // A missing editText produces the text "null", which then fails the email pattern
            // below.
            val email = binding.resetPasswordEmailLayout.editText?.text.toString()

            // isBlank also catches input made only of spaces, such as "   ", and reports it as
            // empty rather than as an invalid email.
            if(email.isBlank()){
                binding.resetPasswordEmailLayout.error = getString(R.string.feedback_container_empty_error)
                return@setOnClickListener
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.resetPasswordEmailLayout.error = getString(R.string.text_input_error_email_invalid)
                return@setOnClickListener
            }

            /* Create the LoadingDialog */
            val loadingDialog = LoadingDialog()
            // The dialog is added with a back-stack entry, so Back removes it.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, loadingDialog)
                .addToBackStack(null)
                .commit()

            // The email is passed as resetKey, and the dialog is handed over with it.
            CoroutineScope(Dispatchers.IO).launch {
                sendPasswordReset(
                    fragment = this@ResetPasswordFragment,
                    resetKey = email,
                    loadingDialog = loadingDialog
                )
            }
        }

        return binding.root
    }
}
