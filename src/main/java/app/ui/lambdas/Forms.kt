package app.ui.lambdas

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.google.android.material.textfield.TextInputEditText
import util.FieldValidator

/** A form's view model: focus actions run once the focus change is done. */
open class FormViewModel : ViewModel() {
    private val handler = Handler(Looper.getMainLooper())

    fun postFocusAction(action: Runnable) {
        handler.post(action)
    }
}

/** Mode 0 validates the field and shows its error, or clears it. */
class FocusRunnable(private val editText: TextInputEditText, private val validator: FieldValidator, val mode: Int) : Runnable {
    override fun run() {
        editText.error = validator.error(editText.text)?.let { editText.context.getString(it) }
    }
}

/** Restarts the title's marquee whenever its text changes, so a long new title scrolls into view. */
class TextViewUpdater(private val textView: TextView) : android.text.TextWatcher {
    override fun afterTextChanged(text: android.text.Editable?) {
        textView.post(ViewUpdateTask(0, textView, this))
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    companion object {
        @JvmStatic
        fun updateTextView(textView: TextView) {
            textView.isSelected = true
        }
    }
}
