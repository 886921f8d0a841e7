/*
 * Builds a registration form: onCreateView inflates the layout, fills the gender dropdown from the
 * salutations array and wires up the register button. On click, all eight fields are read as
 * strings and each is checked by validateFields, which also sets or clears that field's error
 * text. Only when no check failed is a LoadingDialog shown and submitRegistration started in an IO
 * coroutine. When that call returns, the coroutine switches to the main thread to dismiss the
 * dialog, as long as the activity is still present and not finishing.
 */
package com.ixberia.cmf.android.ui.fragment.splash

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentRegisterBinding
import com.ixberia.cmf.android.ui.fragment.dialog.LoadingDialog
import com.ixberia.cmf.mp.model.enums.content.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterFragment : Fragment() {
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentRegisterBinding

    companion object {
        /**
         * The !! cannot fail here, because simpleName is null only for anonymous classes.
         */
        val TAG = RegisterFragment::class.simpleName!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false)

        val genderListItems = resources.getStringArray(R.array.salutations)
        val genderListAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, genderListItems)
        genderListAdapter.addAll()

        // The cast requires the layout's gender field to be an AutoCompleteTextView; any other
        // view type throws ClassCastException here.
        val genderListView = binding.registerGenderInput.editText as AutoCompleteTextView
        genderListView.setAdapter(genderListAdapter)

        binding.registerButton.setOnClickListener {
            /* Get all inputted user data */
            val firstName       = binding.registerFirstNameInput.editText?.text.toString()
            val lastName        = binding.registerLastNameInput.editText?.text.toString()
            val email           = binding.registerEmailInput.editText?.text.toString()
            val phoneNumber     = binding.registerPhoneNumberInput.editText?.text.toString()
            // The enum's name is passed on, not the displayed text, so the submitted value does
            // not depend on the salutation wording in the resources.
            val gender          = Gender.NEUTRAL.getEnumByValueString(binding.registerGenderInput.editText?.text.toString()).name
            val additionalInfo  = binding.registerAdditionalInput.editText?.text.toString()
            val prefixTitle     = binding.registerTitlePrefixInput.editText?.text.toString()
            val suffixTitle     = binding.registerTitleSuffixInput.editText?.text.toString()

            /* Validate the data */
            val validationResults = ArrayList<Boolean>()
            // Every result is collected before it is checked, with no early exit, so every invalid
            // field shows its error at once, not just the first one.
            validationResults.add(validateFields(binding.registerFirstNameInput, true))
            validationResults.add(validateFields(binding.registerLastNameInput, true))
            validationResults.add(validateFields(binding.registerEmailInput, true))
            validationResults.add(validateFields(binding.registerPhoneNumberInput))
            validationResults.add(validateFields(binding.registerGenderInput, true))
            validationResults.add(validateFields(binding.registerAdditionalInput))
            validationResults.add(validateFields(binding.registerTitlePrefixInput))
            validationResults.add(validateFields(binding.registerTitleSuffixInput))

            /* If validation was successful, start registration */
            if(!validationResults.contains(false)) {
                /* Create the LoadingDialog */
                val loadingDialog = LoadingDialog()
                // The dialog is added over android.R.id.content with a back-stack entry, so Back
                // pops it like any other transaction.
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, loadingDialog)
                    .addToBackStack(null)
                    .commit()

                /* Register User async */
                CoroutineScope(Dispatchers.IO + Job()).launch {
                    // The field values were captured as plain strings before launch, so the IO
                    // thread never touches the views.
                    submitRegistration(
                        fragment = this@RegisterFragment,
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        phoneNumber = phoneNumber,
                        gender = gender,
                        prefixTitles = prefixTitle,
                        suffix = suffixTitle,
                        additionalInfo = additionalInfo,
                        loadingDialog = loadingDialog
                    )

                    /* Close the LoadingDialog on the main thread while the activity is still alive */
                    withContext(Dispatchers.Main) {
                        // activity is null once the fragment is detached, which makes the
                        // comparison false and skips the dismissal.
                        if (activity?.isFinishing == false) {
                            loadingDialog.dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * Returns false on a failed check and, as a side effect, sets the matching error on
     * fieldLayout. Each branch clears the old error first, so a corrected field loses its stale
     * message.
     */
    private fun validateFields(fieldLayout: TextInputLayout, fieldRequired: Boolean = false): Boolean {
        var result = true

        // The match compares the whole inputType value, so an email field carrying any extra flag
        // falls through to the plain required-only branch.
        when (fieldLayout.editText?.inputType) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> {
                fieldLayout.error = null
                if(fieldLayout.editText?.text.toString().isEmpty() && fieldRequired) {
                    result = false
                    fieldLayout.error = getString(R.string.text_input_error_required)
                }
                else if(!Patterns.EMAIL_ADDRESS.matcher(fieldLayout.editText?.text.toString()).matches()) {
                    result = false
                    fieldLayout.error = getString(R.string.text_input_error_email_invalid)
                }
            }
            InputType.TYPE_CLASS_PHONE -> {
                fieldLayout.error = null
                if(fieldLayout.editText?.text.toString().isEmpty() && fieldRequired) {
                    result = false
                    fieldLayout.error = getString(R.string.text_input_error_required)
                }
                else if(fieldLayout.editText?.text.toString().isNotEmpty()) {
                    // Spaces are removed first. For example, "+43 660 1234567" becomes
                    // "+436601234567": a plus sign, a non-zero digit and then 4 to 14 more digits,
                    // which matches.
                    Regex("^\\+[1-9][0-9]{4,14}\$").apply {
                        if (!matches(fieldLayout.editText?.text.toString().replace(" ", ""))) {
                            result = false
                            fieldLayout.error = getString(R.string.text_input_error_phone_invalid)
                        }
                    }
                }
            }
            else -> {
                fieldLayout.error = null
                // Any other input type is only checked for emptiness, and only when fieldRequired
                // is true.
                if(fieldLayout.editText?.text.toString().isEmpty() && fieldRequired) {
                    result = false
                    fieldLayout.error = getString(R.string.text_input_error_required)
                }
            }
        }
        return result
    }
}
