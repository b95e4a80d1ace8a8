/*
 * Loads the user's orders through MyOrdersViewModel with the session token. It renders
 * viewModel.orders, a state that Compose reads, as one text line per order. The first load happens
 * only when isAccessAllowed passes. Coming back to the screen reloads whenever PaymentState
 * reports a login, so orders appear after a sign-in made elsewhere.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.PlainScreen
import app.base.price
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.product.Order
import repository.MyOrdersRepository
import state.PaymentState
import viewmodel.MyOrdersViewModel

/** The signed-in user's orders, newest first. */
class MyOrdersFragment : PlainScreen<MyOrdersViewModel, MyOrdersRepository>(MyOrdersViewModel::class.java, ::MyOrdersRepository) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent { Orders() }
        // Content is set before the access check, so the loading content shows even when no load
        // is started.
        if (isAccessAllowed(requireContext(), this)) viewModel.load(token)
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
        // Checks the login directly, not through isAccessAllowed, so returning to the screen alone
        // never starts the access-check path again.
        if (PaymentState.isLogin(requireContext())) viewModel.load(token)
    }

    @Composable
    fun progressBarView() = Text(stringResource(R.string.loading_orders))

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Orders() = Column(Modifier.padding(16.dp)) {
        when (val orders = viewModel.orders.value) {
            // No result yet: mode 3 of ScreenContentLambda is invoked directly inside this column,
            // with the current composer.
            null -> ScreenContentLambda(this@MyOrdersFragment, 3).invoke(currentComposer, 0)
            is Resource.Failure -> Text(orders.errorBody?.message ?: stringResource(R.string.error_network))
            is Resource.Success -> {
                val list = orders.value as List<Order>
                // An empty list shows the no-orders line, and the loop after it draws nothing.
                if (list.isEmpty()) Text(stringResource(R.string.no_orders))
                // Each line formats the id, the status and the total, with the total formatted by
                // price.
                for (order in list) Text(stringResource(R.string.order_line, order.id, order.status, price(order.total)))
            }
        }
    }
}
