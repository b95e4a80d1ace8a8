/*
 * Lets the user edit the profile's name and e-mail. It fills both states from the login
 * preferences, then shows content through EditProfileComposeLambda, first with selector 1 and
 * again with 0 each time networkManager reports a change. Each field shows its value lambda above
 * an embedded TextInputEditText, which writes back into the state and records itself with its
 * validator in inputs. Saving validates every recorded editor, stops if any has an error, and
 * otherwise writes the trimmed values and finishes the activity. The save button is disabled while
 * offline.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import app.base.PlainScreen
import app.base.TEXT_COLOR
import app.base.show
import app.selbytcryptoexchange.android.R
import com.google.android.material.textfield.TextInputEditText
import repository.FieldEditorRepository
import state.PaymentState
import util.FieldValidator
import viewmodel.FieldEditorViewModel

/** Edit profile: the signed-in user's name and e-mail; saving stores them. */
class EditProfileStyles : PlainScreen<FieldEditorViewModel, FieldEditorRepository>(FieldEditorViewModel::class.java, ::FieldEditorRepository) {
    @JvmField
    var textColor = TEXT_COLOR
    private val name = mutableStateOf("")
    private val email = mutableStateOf("")
    /**
     * Starts true, so saving is enabled until the network observer reports otherwise.
     */
    private val online = mutableStateOf(true)
    /**
     * Keyed by the state object, so each field has one entry. An editor created later for the same
     * state replaces the earlier entry.
     */
    private val inputs = HashMap<MutableState<String>, Pair<TextInputEditText, FieldValidator>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val login = PaymentState.login(requireContext())
        // A missing key gives an empty field instead of null.
        name.value = login.getString("name", null) ?: ""
        email.value = login.getString("email", null) ?: ""
        binding.composeView.show(EditProfileComposeLambda(this, 1))
        // Each report updates online and calls show again, this time with selector 0.
        networkManager.observe(viewLifecycleOwner) {
            online.value = it
            binding.composeView.show(EditProfileComposeLambda(this, 0))
        }
    }

    @Composable
    fun Content() = Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.edit_profile), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.name))
        EditProfileTextLambda(this@EditProfileStyles, name).invoke(currentComposer, 0)
        Input(name, FieldValidator())
        Text(stringResource(R.string.email))
        EditProfileSecondTextLambda(this@EditProfileStyles, email).invoke(currentComposer, 0)
        // The e-mail field's validator is built with email = true, while the name field uses the
        // defaults.
        Input(email, FieldValidator(email = true))
        if (!online.value) Text(stringResource(R.string.offline), color = MaterialTheme.colors.error)
        Button({ save() }, enabled = online.value) { Text(stringResource(R.string.save)) }
        TextButton({ addFragment(BottomSheetFragment.newInstance("delete")) }) { Text(stringResource(R.string.delete_title)) }
    }

    /** The field's editor: focusing it validates it, and its text is the value shown above. */
    @Composable
    private fun Input(state: MutableState<String>, validator: FieldValidator) = AndroidView({ context ->
        TextInputEditText(context).apply {
            // The text is set only in the factory, so the editor starts with the stored value.
            // From then on, the editor drives the state, not the other way round.
            setText(state.value)
            onFocusChangeListener = EditTextFocusListener(viewModel, this, validator)
            // This is registered after setText, so the initial text does not fire it.
            doAfterTextChanged { state.value = it.toString() }
            inputs[state] = this to validator
        }
    }, Modifier.fillMaxWidth())

    /** Shows every field's error; stores the profile and closes when there is none. */
    private fun save() {
        // FocusRunnable sets or clears each editor's error from its validator, so every failing
        // field shows its message at the same time.
        inputs.values.forEach { (input, validator) -> FocusRunnable(input, validator, 0).run() }
        // Any editor with an error stops the save, and nothing is written.
        if (inputs.values.any { it.first.error != null }) return
        // Values are trimmed, so " a b " is stored as "a b".
        PaymentState.login(requireContext()).edit().putString("name", name.value.trim()).putString("email", email.value.trim()).apply()
        // Closes the whole activity, not just this fragment.
        requireActivity().finish()
    }
}
