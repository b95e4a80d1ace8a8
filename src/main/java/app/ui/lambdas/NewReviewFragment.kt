/*
 * A review form: the star buttons and the text field write Compose state, and submit validates the
 * text before posting it with the rating through ReviewsViewModel in the view lifecycle scope. A
 * failed post keeps the screen open with its error shown. A successful one closes the screen
 * through HomeActivity.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.base.PlainScreen
import app.base.show
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.ui.activities.HomeActivity
import kotlinx.coroutines.launch
import repository.ReviewsRepository
import util.FieldValidator
import viewmodel.ReviewsViewModel

/** A new review of a product (argument product_id): a rating and a text; then back to the reviews. */
class NewReviewFragment : PlainScreen<ReviewsViewModel, ReviewsRepository>(ReviewsViewModel::class.java, ::ReviewsRepository) {
    /**
     * The rating starts at 5 stars and only changes through the star buttons, so it always stays
     * between 1 and 5.
     */
    private val rating = mutableStateOf(5)
    private val text = mutableStateOf("")
    /**
     * An empty string means no error, and the error text is hidden in that case.
     */
    private val error = mutableStateOf("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form is shown through mode 4 of ScreenContentLambda and not by calling content
        // directly.
        binding.composeView.show(ScreenContentLambda(this, 4))
        isAccessAllowed(requireContext(), this)
    }

    @Composable
    fun content() = Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.write_review), style = MaterialTheme.typography.h6)
        Row {
            for (stars in 1..5) TextButton({ rating.value = stars }) {
                // Stars up to the rating are highlighted. For example, a rating of 3 colours stars
                // 1–3 and leaves 4 and 5 gray.
                Text("★", color = if (stars <= rating.value) Color(0xFFF9A825) else Color.Gray)
            }
        }
        TextField(text.value, { text.value = it }, label = { Text(stringResource(R.string.review)) })
        if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colors.error)
        Button({ submit() }) { Text(stringResource(R.string.submit)) }
    }

    private fun submit() {
        // Only the review text is validated. The rating always holds a value from the buttons.
        val invalid = FieldValidator().error(text.value)
        if (invalid != null) {
            error.value = getString(invalid)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // post suspends and returns its Resource here, so no observer is needed. product_id
            // must be an Int argument, or requireArguments().getInt returns 0 for a missing key.
            val result = viewModel.post(token, requireArguments().getInt("product_id"), rating.value, text.value.trim())
            // A failure without an error body falls back to the generic network message. The text
            // stays in the field so the user can try again.
            if (result is Resource.Failure) error.value = result.errorBody?.message ?: getString(R.string.error_network)
            else (requireActivity() as HomeActivity).closeFragment(this@NewReviewFragment)
        }
    }
}
