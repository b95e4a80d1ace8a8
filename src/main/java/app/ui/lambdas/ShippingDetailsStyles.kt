/*
 * Shows the saved billing address as labelled rows, with a button that moves checkout on to the
 * shipping-method screen. When the view is created, the billing map is read from the checkout
 * preferences and turned into four label and value pairs. These are handed to the Compose view.
 * Each row shows its label's string and passes the value, wrapped in a new state, to
 * ShippingDetailsTextLambda.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.PlainScreen
import app.base.TEXT_COLOR
import app.selbytcryptoexchange.android.R
import repository.ShippingRepository
import viewmodel.ShippingViewModel
import viewmodel.checkout
import viewmodel.savedBilling

/** Where the order goes: the saved billing address. */
class ShippingDetailsStyles : PlainScreen<ShippingViewModel, ShippingRepository>(ShippingViewModel::class.java, ::ShippingRepository) {
    /**
     * A plain public field because of JvmField, so Java code reads and writes it directly; it
     * starts as TEXT_COLOR.
     */
    @JvmField
    var textColor = TEXT_COLOR

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val address = savedBilling(checkout(requireContext()))
        // Missing keys become empty strings. The name row joins first and last name and trims the
        // result, so with only last_name "Doe" stored it shows "Doe", not " Doe".
        val lines = listOf(
            R.string.billing_first_name to "${address["first_name"] ?: ""} ${address["last_name"] ?: ""}".trim(),
            R.string.billing_address_1 to (address["address_1"] ?: ""),
            R.string.billing_city to (address["city"] ?: ""),
            R.string.billing_country to (address["country"] ?: "")
        )
        binding.composeView.setContent { Details(lines) }
    }

    @Composable
    private fun Details(lines: List<Pair<Int, String>>) = Column(Modifier.padding(16.dp)) {
        for ((label, value) in lines) {
            Text(stringResource(label))
            // The value state is created here on each composition, and the lambda is invoked
            // directly with the current composer inside the Column's scope.
            ShippingDetailsTextLambda(this@ShippingDetailsStyles, mutableStateOf(value)).invoke(currentComposer, 0)
        }
        // Adds ShippingMethodFragment over this screen; nothing on this screen checks that the
        // address is complete first.
        Button({ addFragment(ShippingMethodFragment()) }) { Text(stringResource(R.string.continue_checkout)) }
    }
}
