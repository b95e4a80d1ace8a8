/*
 * Runs two checkout steps in a row. The shipping method screen stores its choice under
 * shipping_method in the checkout preferences and opens the payment method screen. That screen
 * stores payment_method and opens PaymentsFragment. Both draw through ScreenContentLambda with
 * their own selector and use ChooseOne, a radio list over a string array bound to the view model's
 * method state.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.annotation.ArrayRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.PlainScreen
import app.base.show
import app.selbytcryptoexchange.android.R
import repository.PaymentsRepository
import repository.ShippingRepository
import viewmodel.PaymentsViewModel
import viewmodel.ShippingViewModel
import viewmodel.checkout

class ShippingMethodFragment : PlainScreen<ShippingViewModel, ShippingRepository>(ShippingViewModel::class.java, ::ShippingRepository) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selector 6 is passed to ScreenContentLambda with this fragment.
        binding.composeView.show(ScreenContentLambda(this, 6))
    }

    @Composable
    fun content() = ChooseOne(R.array.shipping_methods, viewModel.method, R.string.continue_checkout) {
        // apply writes asynchronously, and the next screen is added right away without waiting for
        // it.
        checkout(requireContext()).edit().putString("shipping_method", it).apply()
        addFragment(PaymentMethodFragment())
    }
}

class PaymentMethodFragment : PlainScreen<PaymentsViewModel, PaymentsRepository>(PaymentsViewModel::class.java, ::PaymentsRepository) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen uses selector 5.
        binding.composeView.show(ScreenContentLambda(this, 5))
    }

    @Composable
    fun content() = ChooseOne(R.array.payment_methods, viewModel.method, R.string.place_order) {
        // The payment choice is saved the same way, before PaymentsFragment is added.
        checkout(requireContext()).edit().putString("payment_method", it).apply()
        addFragment(PaymentsFragment())
    }
}

/** One of [options] to choose; the button goes on with the choice once there is one. */
@Composable
private fun ChooseOne(@ArrayRes options: Int, chosen: MutableState<String>, button: Int, onChosen: (String) -> Unit) = Column(Modifier.padding(16.dp)) {
    // The chosen value is the option's text. If two entries in the array are identical, both show
    // as selected.
    for (option in stringArrayResource(options)) {
        // Tapping the row and tapping its radio button both set the same choice.
        Row(Modifier.fillMaxWidth().clickable { chosen.value = option }) {
            RadioButton(chosen.value == option, { chosen.value = option })
            Text(option, Modifier.padding(12.dp))
        }
    }
    // An empty value counts as no choice, so the button stays disabled until an option is picked.
    // The starting value comes from the view model's state.
    Button({ onChosen(chosen.value) }, enabled = chosen.value.isNotEmpty()) { Text(stringResource(button)) }
}
