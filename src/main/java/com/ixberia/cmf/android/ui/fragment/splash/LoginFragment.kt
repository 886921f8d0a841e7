/*
 * Shows the login form and swaps in the registration or reset screen, with a back stack entry so
 * Back returns here. logIn reads the fields, disables the button and shows the host activity's
 * progress bar. It then sends the registration request on the IO dispatcher and restores the UI
 * back on the main thread. A returned token is stored and opens the main activity; otherwise the
 * password field shows an error.
 */
package com.ixberia.cmf.android.ui.fragment.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentLoginBinding
import com.ixberia.cmf.android.ui.activity.LoadingActivity
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.rest.api.RegisterDeviceApiImpl
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers the device with the user's name and password; the token it returns is kept, then
 * MainActivity opens. Registration and password reset open from here.
 */
class LoginFragment : Fragment() {

    /**
     * Set in onCreateView and read by logIn.
     */
    lateinit var binding: FragmentLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.loginButton.setOnClickListener { logIn() }
        binding.loginRegisterButton.setOnClickListener { open(RegisterFragment()) }
        binding.loginResetPasswordButton.setOnClickListener { open(ResetPasswordFragment.newInstance()) }
        return binding.root
    }

    private fun open(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.loading_activity_fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun logIn() {
        // Throws if the fragment is hosted by any other activity, since the progress bar, device
        // and startMainActivity come from LoadingActivity.
        val loadingActivity = requireActivity() as LoadingActivity
        val userName = binding.loginUserNameInput.editText?.text.toString()
        val password = binding.loginPasswordInput.editText?.text.toString()
        binding.loginPasswordInput.error = null
        // Disabled until the request returns, so a second tap cannot start a parallel request.
        binding.loginButton.isEnabled = false
        loadingActivity.binding.loadingActivityProgressBar.visibility = View.VISIBLE
        // Tied to the view's lifecycle, so the work is cancelled when the view is destroyed and
        // never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // The network call runs off the main thread; the code after it resumes on the main
            // thread.
            val result = withContext(Dispatchers.IO) {
                RegisterDeviceApiImpl(getString(R.string.base_url), userName, password, loadingActivity.device).requestRestResult()
            }
            loadingActivity.binding.loadingActivityProgressBar.visibility = View.GONE
            binding.loginButton.isEnabled = true
            val token = result.returnObject?.token
            // A missing token counts as failure whatever the result code.
            if (token != null) {
                CurrentUserProviderImpl().token = token
                loadingActivity.startMainActivity()
            } else {
                // A 401 shows the credentials message; any other failure shows the general one.
                binding.loginPasswordInput.error = getString(
                    if (result.resultCode == HttpStatusCode.Unauthorized.value) R.string.login_error_credentials else R.string.login_error
                )
            }
        }
    }
}
