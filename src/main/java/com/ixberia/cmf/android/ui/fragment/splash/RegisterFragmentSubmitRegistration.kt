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
 * Asks the server to create the user; it sends the password by e-mail. On success a toast says so
 * and the login shows again (the loading dialog goes with the form); on failure a toast says so
 * and the form stays for the caller to close the dialog. When a rotation has detached the form or
 * saved its state, the form and the dialog stay too, for the caller to close the dialog.
 */
suspend fun submitRegistration(
    fragment: RegisterFragment,
    firstName: String,
    lastName: String,
    email: String,
    phoneNumber: String,
    gender: String,
    prefixTitles: String,
    suffix: String,
    additionalInfo: String,
    loadingDialog: LoadingDialog
) {
    val context = fragment.requireContext().applicationContext
    val result = GenericFormUrlEncodedPostImpl(
        fullUrl = fragment.getString(R.string.base_url) + "/rest/v2.0/users/register/",
        token = null,
        bodyParams = mapOf(
            "firstName" to firstName,
            "lastName" to lastName,
            "email" to email,
            "phoneNumber" to phoneNumber,
            "gender" to gender,
            "prefixTitles" to prefixTitles,
            "suffix" to suffix,
            "additionalInfo" to additionalInfo
        ).map { (key, value) -> ParameterInfo(key, ParameterType.Text, value = value) },
        deserializationStrategy = RestResult.serializer(JsonElement.serializer())
    ).requestRestResult()

    withContext(Dispatchers.Main) {
        if (result.resultCode == ResultCode.OK.resultCode) {
            Toast.makeText(context, R.string.register_success, Toast.LENGTH_LONG).show()
            if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                loadingDialog.dismiss()
                fragment.parentFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } else {
            Toast.makeText(context, R.string.register_failed, Toast.LENGTH_LONG).show()
        }
    }
}
