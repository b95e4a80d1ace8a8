/*
 * Places an order and runs the countdown to pay for it. When the view is created, the cart lines
 * are read on the IO dispatcher and sent, with the saved checkout, to
 * PaymentsViewModel.createOrder. The order LiveData then reports the result. A Success empties the
 * cart, starts the first PaymentTimer and shows the countdown text from PaymentState.timerText.
 * setTimerVisible(false) hides the countdown and starts two more timers, and finishRedirect clears
 * the back stack and opens My orders. Every timer started here is kept so that onDestroyView can
 * cancel it.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.base.AppScreen
import app.base.price
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.databinding.FragmentPaymentsBinding
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.product.Order
import app.selbytcryptoexchange.android.ui.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.PaymentsRepository
import state.PaymentState
import viewmodel.PaymentsViewModel
import viewmodel.checkout
import viewmodel.orderBody

/**
 * Places the order from the cart and the saved checkout, then gives five minutes to pay; when they
 * are over, redirects to My orders.
 */
class PaymentsFragment : AppScreen<PaymentsViewModel, FragmentPaymentsBinding, PaymentsRepository>(
    PaymentsViewModel::class.java, FragmentPaymentsBinding::inflate, ::PaymentsRepository
) {
    private val timerVisible = mutableStateOf(false)
    /**
     * Holds every timer that start has launched, so none outlives the view.
     */
    private val timers = ArrayList<PaymentTimer>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent { Payment() }
        viewModel.order.observe(viewLifecycleOwner) {
            // Only a placed order moves on. A Failure is shown by Payment and leaves the cart as
            // it was.
            if (it !is Resource.Success) return@observe
            // The cart is cleared only after the server confirms the order, on the IO dispatcher.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { database.cartDao().clear() }
            start(PaymentTimer(this, 0))
            timerVisible.value = true
        }
        // The observer is registered even when access is refused, but no order is requested then.
        if (!isAccessAllowed(requireContext(), this)) return
        viewLifecycleOwner.lifecycleScope.launch {
            val lines = withContext(Dispatchers.IO) { database.cartDao().all() }
            // The cart lines, not the cart state at the time of the response, make up the order
            // body, together with the checkout stored for this context.
            viewModel.createOrder(token, storeId, orderBody(checkout(requireContext()), lines))
        }
    }

    override fun onDestroyView() {
        // The timers are cancelled before super tears the view down, so none calls back into a
        // destroyed view.
        timers.forEach { it.cancel() }
        super.onDestroyView()
    }

    private fun start(timer: PaymentTimer) {
        // Recorded before starting, so a timer is cancellable from the moment it runs.
        timers.add(timer)
        timer.start()
    }

    /** Hidden when the time to pay is over, which starts the redirect. */
    fun setTimerVisible(visible: Boolean) {
        timerVisible.value = visible
        // Showing the countdown only updates the state. Hiding it is the signal that the time to
        // pay is over.
        if (visible) return
        start(PaymentTimer(this, 2))
        // Mode 2 starts before mode 1, and both are tracked like the first timer.
        start(PaymentTimer(this, 1))
    }

    fun finishRedirect() = (requireActivity() as HomeActivity).run {
        clearBackStack()
        // The back stack is cleared first, so My orders becomes the only screen and back does not
        // return to the payment.
        addFragment(MyOrdersFragment(), false)
    }

    @Composable
    private fun Payment() = Column(Modifier.padding(16.dp)) {
        when (val order = viewModel.order.value) {
            null -> Text(stringResource(R.string.placing_order))
            is Resource.Failure -> Text(order.errorBody?.message ?: stringResource(R.string.error_network))
            is Resource.Success -> (order.value as Order).let { Text(stringResource(R.string.order_placed, it.id, price(it.total))) }
        }
        // The countdown text is read from the shared PaymentState state, so it redraws whenever
        // that text changes.
        if (timerVisible.value) Text(stringResource(R.string.pay_within, PaymentState.timerText.value))
    }
}
