/*
 * Draws a sign-in form in Compose from three state fields. The button validates the email, then
 * the password, and only then asks LoginViewModel to log in. The view model's result LiveData
 * decides the outcome: a Failure puts its message in the error state shown under the fields, and
 * any other result calls signedIn. signedIn chooses the next screen. Outside HomeActivity the
 * activity finishes. When the caller set onResult, that callback decides. Otherwise this screen
 * closes and ApiData's last used fragment is put back.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.base.PlainScreen
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.network.ApiData
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.ui.activities.HomeActivity
import repository.LoginRepository
import util.FieldValidator
import viewmodel.LoginViewModel

/** The sign-in screen: after a sign-in, back to the screen that asked for it. */
class MainEntryFragment : PlainScreen<LoginViewModel, LoginRepository>(LoginViewModel::class.java, ::LoginRepository) {
    /** Told true after a sign-in, instead of reopening the last screen. */
    var onResult: ((Boolean) -> Any?)? = null
    /**
     * The form fields are held as Compose state, so typing and errors redraw the form without
     * calling setContent again.
     */
    private val email = mutableStateOf("")
    private val password = mutableStateOf("")
    /**
     * An empty string means no error, and Form hides the error line in that case.
     */
    private val error = mutableStateOf("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent { Form() }
        viewModel.result.observe(viewLifecycleOwner) {
            // A Failure without an error body falls back to the generic network message. Any
            // result that is not a Failure counts as a successful sign-in.
            if (it is Resource.Failure) error.value = it.errorBody?.message ?: getString(R.string.error_network) else signedIn()
        }
    }

    @Composable
    private fun Form() = Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.sign_in_title), style = MaterialTheme.typography.h6)
        TextField(email.value, { email.value = it }, label = { Text(stringResource(R.string.email)) })
        TextField(password.value, { password.value = it }, label = { Text(stringResource(R.string.password)) },
            visualTransformation = PasswordVisualTransformation())
        if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colors.error)
        Button({ signIn() }) { Text(stringResource(R.string.sign_in)) }
    }

    private fun signIn() {
        // The password is checked only when the email passes, so at most one error is shown, and
        // the email error comes first. error returns a string resource id, or null when the field
        // is valid.
        val invalid = FieldValidator(email = true).error(email.value) ?: FieldValidator().error(password.value)
        // The email is validated as typed but sent trimmed. The password is sent exactly as
        // entered.
        if (invalid != null) error.value = getString(invalid) else viewModel.login(email.value.trim(), password.value)
    }

    private fun signedIn() {
        val activity = requireActivity()
        val result = onResult
        when {
            // Hosted outside HomeActivity, a sign-in simply ends that activity.
            activity !is HomeActivity -> activity.finish()
            // A caller-supplied callback takes over navigation, and this screen does not close
            // itself here.
            result != null -> result(true)
            else -> {
                activity.closeFragment(this)
                // The saved fragment is added again only if it is not already attached, which
                // avoids adding the same fragment twice.
                ApiData.getInstance().lastUsedFragment?.let { if (!it.isAdded) activity.addFragment(it, true) }
            }
        }
    }
}
