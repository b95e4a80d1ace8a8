/*
 * Forwards focus gains on a text field to the view model: when the field receives focus, a
 * FocusRunnable built from that field and its validator is posted through postFocusAction.
 */
package app.ui.lambdas;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import util.FieldValidator;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final FormViewModel viewModel;
    public final TextInputEditText editText;
    public final FieldValidator validator;

    public EditTextFocusListener(FormViewModel viewModel, TextInputEditText editText, FieldValidator validator) {
        this.viewModel = viewModel;
        this.editText = editText;
        this.validator = validator;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus posts nothing; only a gain of focus triggers the action.
        if (hasFocus) {
            this.viewModel.postFocusAction(new FocusRunnable(this.editText, this.validator, 0));
        }
    }
}
