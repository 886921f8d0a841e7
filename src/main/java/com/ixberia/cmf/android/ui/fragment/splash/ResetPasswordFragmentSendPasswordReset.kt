package com.ixberia.cmf.android.ui.fragment.splash

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.fragment.dialog.LoadingDialog
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.ixberia.cmf.mp.model.http.ParameterInfo
import com.ixberia.cmf.mp.rest.api.GenericFormUrlEncodedPostImpl
import com.ixberia.cmf.rest.ResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

/**
 * Asks the server to mail a password reset to the e-mail address resetKey and closes the loading
 * dialog. On success a toast says so and the login shows again; on failure the e-mail field shows
 * the error.
 */
suspend fun sendPasswordReset(
    fragment: ResetPasswordFragment,
    resetKey: String,
    loadingDialog: LoadingDialog
) {
    val result = GenericFormUrlEncodedPostImpl(
        fullUrl = fragment.getString(R.string.base_url) + "/rest/v2.0/users/password-reset/",
        token = null,
        bodyParams = listOf(ParameterInfo("email", ParameterType.Text, value = resetKey)),
        deserializationStrategy = RestResult.serializer(JsonElement.serializer())
    ).requestRestResult()

    withContext(Dispatchers.Main) {
        loadingDialog.dismiss()
        if (result.resultCode == ResultCode.OK.resultCode) {
            Toast.makeText(fragment.requireContext(), R.string.reset_password_sent, Toast.LENGTH_LONG).show()
            fragment.parentFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fragment.binding.resetPasswordEmailLayout.error = fragment.getString(R.string.reset_password_failed)
        }
    }
}
