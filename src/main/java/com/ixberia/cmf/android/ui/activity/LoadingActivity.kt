/*
 * Chooses the launch path in onCreate. The token branch shows the progress bar, runs the device
 * update request on Dispatchers.IO inside lifecycleScope and only then switches activity, while
 * the other branch adds the login fragment just once.
 */
package com.ixberia.cmf.android.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.ActivityLoadingBinding
import com.ixberia.cmf.android.ui.fragment.splash.LoginFragment
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.model.device.Device
import com.ixberia.cmf.mp.rest.api.UpdateDeviceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launcher: with a stored token it updates the device and opens MainActivity, otherwise it
 * shows the login.
 */
class LoadingActivity : AppCompatActivity() {

    lateinit var binding: ActivityLoadingBinding

    /**
     * A new Device is built on each read from the ANDROID_ID secure setting, so it needs
     * contentResolver and works only once the activity is attached.
     */
    val device: Device
        get() = Device(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loading)
        val token = CurrentUserProviderImpl().token
        if (token != null) {
            binding.loadingActivityProgressBar.visibility = View.VISIBLE
            lifecycleScope.launch {
                // The request's result is not inspected. startMainActivity runs once the request
                // returns, and the coroutine is cancelled if the activity is destroyed first.
                withContext(Dispatchers.IO) { UpdateDeviceImpl(getString(R.string.base_url), token, device).requestRestResult() }
                startMainActivity()
            }
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.loading_activity_fragment_container, LoginFragment())
                .commit()
        }
    }

    fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes this activity, so Back from MainActivity does not return to the loading
        // screen.
        finish()
    }
}
